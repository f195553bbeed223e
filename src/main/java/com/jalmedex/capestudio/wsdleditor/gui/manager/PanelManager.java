/*
 * Shows, inside one content panel, the editing view that matches whatever object is selected. WSDL
 * model objects go to panels built once in the constructor and reused. Schema and schema-fragment
 * contents get a new panel each time, and tree folder types get an HTML help page read from disk.
 * setCurrentPanel is the entry point: it first unregisters the previous panel's controller from
 * the WSDL manager, then dispatches by type, and the WSDL path registers the new panel's
 * controller as a change listener. Child objects such as inputs, parts or ports are shown on their
 * parent's panel, and getPanelValue applies the same child-to-parent mapping without touching any
 * panel.
 */
package com.jalmedex.capestudio.wsdleditor.gui.manager;

import com.jalmedex.capestudio.common.gui.tree.SchemaFragmentTreeNode;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLFragmentContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.wsdleditor.gui.controller.BindingOperationPanelController;
import com.jalmedex.capestudio.wsdleditor.gui.controller.BindingPanelController;
import com.jalmedex.capestudio.wsdleditor.gui.controller.DefinitionPanelController;
import com.jalmedex.capestudio.wsdleditor.gui.controller.HTTPBindingOperationPanelController;
import com.jalmedex.capestudio.wsdleditor.gui.controller.ImportPanelController;
import com.jalmedex.capestudio.wsdleditor.gui.controller.MessagePanelController;
import com.jalmedex.capestudio.wsdleditor.gui.controller.OperationPanelController;
import com.jalmedex.capestudio.wsdleditor.gui.controller.PortTypePanelController;
import com.jalmedex.capestudio.wsdleditor.gui.controller.ServicePanelController;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BasePanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BindingOperationPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.BindingPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.DefinitionPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.HTMLInfoPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.HTTPBindingOperationPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.ImportPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.MessagePanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.OperationPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.PortTypePanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.SchemaFragmentPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.SchemaPanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.ServicePanel;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.UnsupportedBindingOperationPanel;
import com.jalmedex.capestudio.wsdleditor.model.tree.FolderType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBinding;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingInput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSBindingOutput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSDefinition;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSFault;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSImport;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSInput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOperation;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSOutput;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSParameter;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPart;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPort;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSService;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSWSDLBase;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressImpl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This manager is in charge of the panels used to edit the selected object.
 *
 * Responsible for:
 * - Swapping current panel depending on the WSDL Object selected to edit
 * - Supplying the correct panel based on the WSDL Object selected to edit
 * - Passing WSDL object for that panel to edit
 * - Setting up the controller that will be used by that panel
 */
public class PanelManager extends JPanel implements
		com.jalmedex.capestudio.editor.gui.manager.PanelManager {
    
        /**
         * Debug messages below are wrapped in isDebugEnabled checks so their string building is
         * skipped when debug logging is off.
         */
        private static final Logger logger = LogControl.getLogger( PanelManager.class );

        /**
         * Used as the container.
         * This container will have the specific "information panels" within itself.
         */
        private JPanel contentPanel = new JPanel();
        
        /**
         * a link to the model that this manager is managing
         */
        private InstanceManager instanceManager;

	/**
	 * Layout of this component; jbInit places contentPanel at its centre.
	 */
	private BorderLayout thisBorderLayout = new BorderLayout();

	/**
	 * Layout of contentPanel; each shown panel is added at CENTER so it fills the whole area.
	 */
	private BorderLayout contentBorderLayout = new BorderLayout();
	
	/**
	 * The panel now shown, or null when the area is blank. removeCurrentListener uses it to find
	 * the controller to unregister, and swapWSDLPanel and lookupPanel compare against it.
	 */
	private JPanel currentPanel;
	
	/*
	 * Binding Panels
	 */
	private BindingPanel bindingPanel;
	/**
	 * Shared by SOAP binding operations and by binding inputs and outputs, which lookupPanel shows
	 * against their parent operation.
	 */
	private BindingOperationPanel bindingOperationPanel;
	/**
	 * Chosen only when the parent binding's type is HTTP_BINDING.
	 */
	private HTTPBindingOperationPanel httpBindingOperationPanel;
	/**
	 * Used for binding operations whose binding is neither SOAP nor HTTP. It is the only preloaded
	 * panel that takes the WSDL manager in its constructor, and setupControllers gives it no
	 * controller.
	 */
	private UnsupportedBindingOperationPanel unsupportedBindingOperationPanel;
	/*
	 * Definition Panels
	 */
	private DefinitionPanel definitionPanel;
	private ImportPanel importPanel;
	/**
	 * Message Panels
	 */
	private MessagePanel messagePanel;
	/*
	 * PortType Panels
	 */
	private OperationPanel operationPanel;
	private PortTypePanel portTypePanel;
	/*
	 * Service Panels
	 */
	private ServicePanel servicePanel;

        /**
         * Schemas
         */
        private SchemaFragmentPanel schemaFragmentPanel;
        /**
         * Both schema panels are rebuilt on every selection rather than preloaded, and their swap
         * paths add no change listener.
         */
        private SchemaPanel schemaPanel;

	/**
	 * One instance serves every folder selection; its text is replaced each time a folder is
	 * shown.
	 */
	private HTMLInfoPanel htmlInfoPanel;

	/**
	 * When set, requests to change the current panel are ignored
	 */
	private boolean ignoreChanges;
	
	/*
	 *   Names of the HTML help files
	 */
	private static final String HELP_FILE_NAME_BINDING = "binding.html";
	/**
	 * Each help file name is appended to HELP_INFO_DIRECTORY in swapFolderPanel to form the path
	 * that is opened.
	 */
	private static final String HELP_FILE_NAME_IMPORT = "import.html";
	private static final String HELP_FILE_NAME_MESSAGE = "message.html";
	private static final String HELP_FILE_NAME_PORTTYPE = "portType.html";
	private static final String HELP_FILE_NAME_SERVICE = "service.html";
	private static final String HELP_FILE_NAME_TYPE = "types.html";

	/*
	 *   Help file directory, up from home directory
	 */
	private static final String HELP_INFO_DIRECTORY =
		PropertyUtils.getCSHome() + 
		File.separator + 
		"conf" +
		File.separator +
		"wsdleditor" +
		File.separator +
		"info" +
		File.separator;
	
	/**
	 * Constructor
	 *
	 * Loads all of the panels once, sets up their controllers and
	 * initialises the content panel which will hold the current panel.
	 */
	public PanelManager(InstanceManager instanceManager) {

        // Must be assigned first: preloadPanels reads the WSDL manager from it, and
        // setupControllers passes it to every controller.
        this.instanceManager = instanceManager;

        preloadPanels();

        // Runs after preloadPanels because each controller is built around an existing panel
        // instance.
        setupControllers();

		// A layout failure is logged rather than rethrown, so construction still completes with
		// all panels and controllers in place.
		try {
			jbInit();

		} catch (Exception ex) {
			logger.error("Exception Generating "+this.getClass().getName(), ex);
		}
	}
    
    /**
     * Returns null when nothing is shown, including right after removeCurrentListener.
     */
    public JPanel getCurrentPanel() {
        return currentPanel;
    }

    /**
     * While true, setCurrentPanel returns at once, so the shown panel and its listener
     * registration stay as they are.
     */
    public void ignoreChanges( boolean value ) {
        if( logger.isDebugEnabled() ) {
            logger.debug("Setting ignoring changes to : "+value);
        }
        ignoreChanges = value;
    }
    
	public void setCurrentPanel( Object obj ) {

        if( ignoreChanges ) return;

        if( logger.isDebugEnabled() ) {
            logger.debug("Setting current panel to : "+obj);
        }

        // Runs before dispatch so the old controller stops receiving model changes. It sets
        // currentPanel to null, so the "same panel" check in swapWSDLPanel does not match after
        // this call.
        removeCurrentListener();

        // CSWSDLBase is tested first, so an object that matched several of these types would take
        // the WSDL path.
        if (obj instanceof CSWSDLBase) {
			swapWSDLPanel((CSWSDLBase)obj);
		} else if (obj instanceof XMLSchemaContent) {
			swapPanel((XMLSchemaContent)obj);
        } else if (obj instanceof SchemaFragmentContent) {
            swapPanel((SchemaFragmentContent)obj);
        } else if ( obj instanceof FolderType ) {
            swapFolderPanel((FolderType) obj);
		} else {
            if( logger.isDebugEnabled() && obj != null ) {
                logger.debug("Unknown Object Class while setting current panel : "+obj.getClass().getName());
            }
			// Reached for null as well as for unknown types, so both leave the area blank.
			removeContentPanel();
		}
    }

    /**
     * A controller is unregistered only when the current panel is a BasePanel; otherwise
     * currentPanel is simply cleared. contentPanel keeps its child, so the old panel stays visible
     * until the next swap removes it.
     */
    public void removeCurrentListener() {

        if( currentPanel != null ) {
            if( currentPanel instanceof BasePanel ) {
                instanceManager.getWSDLDataManager().getWSDLManager().removeChangeListener(
                    ((BasePanel)currentPanel).getController());
            }
            currentPanel = null;
        }
    }

	/**
	 * Every caller empties contentPanel first, so it holds exactly one child and that child
	 * matches currentPanel.
	 */
	private void addContentPanel(JPanel panel) {
		currentPanel = panel;
		contentPanel.add(panel, BorderLayout.CENTER);
        // Undoes the hiding done in removeContentPanel.
        contentPanel.setVisible(true);
	}

	/**
	 * Clears the display and currentPanel but does not unregister any controller; that is left to
	 * removeCurrentListener.
	 */
	private void removeContentPanel() {
        contentPanel.setVisible(false);
		contentPanel.removeAll();
		currentPanel = null;
	}
     
    private void swapPanel( XMLSchemaContent schemaContent ) {

        if( schemaContent == null ) {
            removeContentPanel();
            return;
        }

        // A fresh panel per selection means nothing from a previously shown schema carries over.
        schemaPanel = new SchemaPanel( instanceManager );

        schemaPanel.setupPanel( schemaContent );
        
        removeContentPanel();
        addContentPanel(schemaPanel);
    }

    /**
     * A fragment counts as valid when the current tree still has a node whose user object is this
     * exact instance. A false result makes swapPanel look for a same-named replacement.
     */
    private boolean checkFragmentValidity( SchemaFragmentContent fragment ) {

        Object node = instanceManager.getTreeManager().getCurrentTree().getNodeFromUserObject( fragment );

        if( node == null ) {
            if( logger.isDebugEnabled() ) {
                logger.debug("The User Object Node is null : "+fragment.getName());
            }
            return false;
        }

        return true;
    }

    /**
     * Returns the first fragment node whose name equals fragment's name. If there is no match, it
     * returns null.
     */
    private SchemaFragmentContent findUpdatedFragment( SchemaFragmentContent fragment ) {

        // Non-fragment nodes are skipped. If several fragments share a name, the first one in the
        // flattened iteration order is returned.
        Iterator iter = instanceManager.getTreeManager().getCurrentTree().getFlattenedNodes().iterator();
        
        Object tempNode = null;
        SchemaFragmentContent tempFragment = null;
        
        while (iter.hasNext()) {

            tempNode = iter.next();
            if (tempNode instanceof SchemaFragmentTreeNode) {

                // The cast assumes that every SchemaFragmentTreeNode holds a
                // SchemaFragmentContent; any other user object would throw ClassCastException.
                tempFragment = (SchemaFragmentContent) ((SchemaFragmentTreeNode)tempNode).getUserObject();

                // fragments are matched by name rather than by instance
                if (fragment.getName().compareTo(tempFragment.getName()) == 0) {
                    return tempFragment;
                }
            }
        }

        return null;
    }

    private void swapPanel( SchemaFragmentContent fragment ) {

        if( fragment == null ) {
            removeContentPanel();
            return;
        }

        // A stale instance is exchanged for the tree's fragment of the same name. For example, a
        // selection of fragment Address that the tree no longer holds is swapped for the tree's
        // current Address fragment, which is then selected in the tree.
        if( !checkFragmentValidity( fragment ) ) {

            // Yields null when no fragment with the same name remains (see findUpdatedFragment).
            fragment = findUpdatedFragment( fragment );

            if( fragment == null ) {
                removeContentPanel();
                return;
            }

            // Try to select the new fragment...
            instanceManager.getTreeManager().getCurrentTree().selectUserObject( fragment );
        }

        // Built after any replacement above, so the panel edits the fragment that the tree
        // actually holds.
        schemaFragmentPanel = new SchemaFragmentPanel( instanceManager );

        schemaFragmentPanel.setupPanel( fragment );

        removeContentPanel();
        addContentPanel( schemaFragmentPanel );
    }
    
	/**
	 * The old content is cleared first, so a null folder or a help file that cannot be read leaves
	 * the area blank.
	 */
	private void swapFolderPanel (FolderType value) {
   
		removeContentPanel();
	
		if (value == null) {
			return;
		}
	
		String htmlContent = null;
		String filename = null;
	
		// A folder type outside these six leaves filename null, and the path built below then ends
		// with the text null.
		if (value.equals(FolderType.BINDINGS)) {
			filename = HELP_FILE_NAME_BINDING;
				
		} else if (value.equals(FolderType.IMPORTS)) {
			filename = HELP_FILE_NAME_IMPORT;
			
		} else if (value.equals(FolderType.MESSAGES)) {
			filename = HELP_FILE_NAME_MESSAGE;
			
		} else if (value.equals(FolderType.PORTTYPES)) {
			filename = HELP_FILE_NAME_PORTTYPE;
			
		} else if (value.equals(FolderType.SERVICES)) {
			filename = HELP_FILE_NAME_SERVICE;
			
		} else if (value.equals(FolderType.TYPES)) {
			filename = HELP_FILE_NAME_TYPE;
		}
		try {
			// The help file is parsed as an XML DOM and its root element is turned back into text
			// through XMLFragmentContent. Any exception during this is swallowed and leaves
			// htmlContent null.
			XMLFragmentContent fragment =
				new XMLFragmentContent (
					new XMLContent (
						XMLOpener.openDOMFile (
							HELP_INFO_DIRECTORY + filename)).
						getDOM().getDocumentElement());
				htmlContent = fragment.toString();
		} catch (Exception e) {
    }       
	
		// Loading failed, and the area stays blank because removeContentPanel already ran at the
		// top.
		if (htmlContent == null) {
			return;
		}
       
		// The shared panel's text is replaced before it is shown; no change listener is registered
		// for it.
		htmlInfoPanel.setText (htmlContent);
		addContentPanel (htmlInfoPanel);
	}
  
	private void swapWSDLPanel (CSWSDLBase value) {

		if (value == null) {
			removeContentPanel();
			return;
		}

		// lookupPanel also loads the value, or its parent, into the panel before returning, so the
		// panel already holds the new object here.
		JPanel panel = lookupPanel (value);

		if (panel != null && panel == currentPanel) {
			return;
		}

		// A null panel means this object type has no editor, so the old panel is cleared rather
		// than left on show.
		if (panel == null) {
			if( logger.isDebugEnabled() ) {
				logger.debug("There is no panel implemented for this object: "+
							   value);
			}
			removeContentPanel();
			return;
		}

		if( logger.isDebugEnabled() ) {
			if(currentPanel != null)
				logger.debug("Switching panel from "
							 + currentPanel.getClass().getName()
							 + " to "+ panel.getClass().getName());
			else
				logger.debug("Switching panel from blank panel to "
							 + panel.getClass().getName());
			
		}

		// The old content is removed before the new controller is registered. On the next
		// selection, removeCurrentListener in setCurrentPanel undoes this registration.
		removeContentPanel();

		if (panel instanceof BasePanel) {
			instanceManager.getWSDLDataManager().getWSDLManager().addChangeListener(
				((BasePanel)panel).getController());
		}

		addContentPanel(panel);
	}
    
	/**
	 * Nests contentPanel at the centre of this component, so panel swaps only change
	 * contentPanel's children and never this component's own.
	 */
	private void jbInit() throws Exception {
		this.setLayout(thisBorderLayout);
		this.add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(contentBorderLayout);
	}
    
    /**
     * Creates the panels that are reused for every object of their kind.
     */
	private void preloadPanels() {
		bindingPanel = new BindingPanel();
		bindingOperationPanel = new BindingOperationPanel();
		httpBindingOperationPanel = new HTTPBindingOperationPanel();
		// Reads the WSDL manager through instanceManager here, so instanceManager must be non-null
		// when the panels are preloaded.
		unsupportedBindingOperationPanel = new UnsupportedBindingOperationPanel (instanceManager.getWSDLDataManager().getWSDLManager());
		
		definitionPanel = new DefinitionPanel();
		importPanel = new ImportPanel();
		
		messagePanel = new MessagePanel();
		
		operationPanel = new OperationPanel();
		portTypePanel = new PortTypePanel();
		
		servicePanel = new ServicePanel();

		htmlInfoPanel = new HTMLInfoPanel();
	}
    
    /**
     * Each controller gets the instance manager and its own panel. The unsupported binding
     * operation panel and htmlInfoPanel are not given one here.
     */
    private void setupControllers() {
        bindingPanel.addController( new BindingPanelController( instanceManager, bindingPanel ) );
		
		bindingOperationPanel.addController( new BindingOperationPanelController( instanceManager, bindingOperationPanel ) );

		httpBindingOperationPanel.addController( new HTTPBindingOperationPanelController( instanceManager, httpBindingOperationPanel ) );

        definitionPanel.addController( new DefinitionPanelController( instanceManager, definitionPanel ) );
		
		importPanel.addController( new ImportPanelController( instanceManager, importPanel ) );

        messagePanel.addController( new MessagePanelController( instanceManager, messagePanel ) );
		
		operationPanel.addController( new OperationPanelController( instanceManager, operationPanel ) );

        portTypePanel.addController( new PortTypePanelController( instanceManager, portTypePanel ) );

        servicePanel.addController( new ServicePanelController( instanceManager, servicePanel ) );
    }

    /**
     * Picks the panel by the object's type. For a child object it replaces value with the object
     * the panel edits: binding inputs and outputs, operation inputs, outputs, parameters and
     * faults, message parts and service ports become their parent. The chosen panel is then set up
     * with that value.
     */
    private JPanel lookupPanel( CSWSDLBase value ) {
		
		JPanel panel = null;
		
		if( logger.isDebugEnabled() ) {
			logger.debug("Looking up panel for: " + value.getClass().getName());
		}
		
		if (value instanceof CSBinding) {
			panel = bindingPanel;
		} else if (value instanceof CSBindingInput) {
			panel = bindingOperationPanel;
			value = value.getParent();
		} else if (value instanceof CSBindingOperation) {
			
			// Assumes the operation's parent is a CSBinding. SOAP uses the shared binding
			// operation panel, HTTP uses its own panel, and any other type uses the unsupported
			// panel.
			int bindingType = ((CSBinding)value.getParent()).getBindingType();
			
			if (bindingType != CSBinding.SOAP_BINDING) {
				// HTTP binding
				if (bindingType == CSBinding.HTTP_BINDING) {
					panel = httpBindingOperationPanel;
				// Any other binding type
				} else {
					// This branch sets up and returns at once, skipping the already-displayed
					// check and the BasePanel setup below.
					unsupportedBindingOperationPanel.setupPanel ((CSBindingOperation)value);
					return unsupportedBindingOperationPanel;
				}
				
			} else {
					panel = bindingOperationPanel;
			}
			
		} else if (value instanceof CSBindingOutput) {
			panel = bindingOperationPanel;
			value = value.getParent();
		} else if (value instanceof CSDefinition) {
			panel = definitionPanel;
		} else if (value instanceof CSImport) {
			panel = importPanel;
		} else if (value instanceof CSMessage) {
			panel = messagePanel;
		} else if (value instanceof CSOperation) {
			panel = operationPanel;
		} else if (value instanceof CSInput) {
			panel = operationPanel;
			value = value.getParent();
		} else if (value instanceof CSOutput) {
			panel = operationPanel;
			value = value.getParent();
		} else if (value instanceof CSParameter) {
			panel = operationPanel;
			value = value.getParent();
		} else if (value instanceof CSFault) {
			panel = operationPanel;
			value = value.getParent();
		} else if (value instanceof CSPart) {
			panel = messagePanel;
			value = value.getParent();
		} else if (value instanceof CSPort) {
			panel = servicePanel;
			value = value.getParent();
		} else if (value instanceof CSPortType) {
			panel = portTypePanel;
		} else if (value instanceof CSService) {
			panel = servicePanel;	
		} else if (value instanceof CSSOAPAddressImpl) {
			panel = servicePanel;
			// A SOAP address sits under a port, which sits under a service, so going up two
			// parents yields the service shown on the service panel.
			value = value.getParent().getParent();
		} else {
            if( logger.isDebugEnabled() ) {
                logger.debug("Panel for editing value : " + value.getClass().
                             getName() + " does not exist");
            }
  			// Returning null makes swapWSDLPanel clear the display.
  			return null;
		}
        
        if( logger.isDebugEnabled() ) {
            logger.debug("Selected panel: "+ panel.getClass().getName() );
            logger.debug("Selected value: "+ value.getClass().getName() +
                         ", " + value.toString() );
        }
        
        // If the shown BasePanel already edits this exact instance, setupPanel is skipped so that
        // its fields are not reloaded.
        if( currentPanel instanceof BasePanel &&
            ((BasePanel)currentPanel).getWSDLObject() == value ) {

            if( logger.isDebugEnabled() ) {
                logger.debug("Value is already on display, no need to reinit panel.");
            }

            return panel;
        }

		
		// Only BasePanel subclasses are loaded with the value; the returned panel then shows it.
		if (panel instanceof BasePanel) {
			((BasePanel)panel).setupPanel(value);
		}
		return panel;
	}
    
    /**
     * Maps a selected object to the object whose panel shows it, using the same parent rules as
     * lookupPanel but without choosing or setting up a panel. Null input and unknown types both
     * give null. A binding operation maps to itself whatever its binding type.
     */
    public CSWSDLBase getPanelValue( CSWSDLBase value ) {

        if( value == null ) {
            return null;
        }

        if( logger.isDebugEnabled() ) {
            logger.debug("Getting panel object for: " + value.getClass().getName());
        }

       if (value instanceof CSBinding) {
            return value;
        } else if (value instanceof CSBindingInput) {
            return value.getParent();
        } else if (value instanceof CSBindingOperation) {

            return value;
            
        } else if (value instanceof CSBindingOutput) {
            return value.getParent();
        } else if (value instanceof CSDefinition) {
            return value;
        } else if (value instanceof CSImport) {
            return value;
        } else if (value instanceof CSMessage) {
            return value;
        } else if (value instanceof CSOperation) {
            return value;
        } else if (value instanceof CSInput) {
            return value.getParent();
        } else if (value instanceof CSOutput) {
            return value.getParent();
        } else if (value instanceof CSParameter) {
            return value.getParent();
        } else if (value instanceof CSFault) {
            return value.getParent();
        } else if (value instanceof CSPart) {
            return value.getParent();
        } else if (value instanceof CSPort) {
            return value.getParent();
        } else if (value instanceof CSPortType) {
            return value;
        } else if (value instanceof CSService) {
            return value;
        } else if (value instanceof CSSOAPAddressImpl) {
            // Goes from a SOAP address up through its port to the service.
            return value.getParent().getParent();
        } else {
            if( logger.isDebugEnabled() ) {
                logger.debug("Panel object for: " + value.getClass().getName() +
                             " does not exist");
            }
            return null;
        }
    }

	public static void main(String[] args) {

		// Builds the manager with no instance manager and shows it alone in a 500 by 500 test
		// frame.
		PanelManager panelManager = new PanelManager( null );
		JFrame frame = ComponentUtils.createTestMainFrame(panelManager.getClass().getName(), 500, 500, panelManager);
		frame.setVisible(true);
	 }
}
