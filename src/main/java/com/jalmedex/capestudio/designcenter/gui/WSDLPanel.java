/*
 * Shows a list of WSDL entries under a bold title, with the entries taken from a WSDLList model
 * built from the supplied Vector. FileRenderer picks an icon for each row: a local entry whose
 * file exists, a local entry whose file is gone (grey, and flagged missing on the entry itself),
 * or a remote entry. Right-click popups, double-click opening and single-click selection all go
 * through the optional InstanceManager. Icons are loaded on first need and cached in panel fields
 * that every render call shares.
 */
package com.jalmedex.capestudio.designcenter.gui;

import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.launcher.FileType;
import com.jalmedex.capestudio.designcenter.gui.manager.InstanceManager;
import com.jalmedex.capestudio.designcenter.gui.popup.WSDLPopupMenu;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceBundle;
import com.jalmedex.capestudio.designcenter.gui.util.DesignCenterResourceDefaults;
import com.jalmedex.capestudio.designcenter.gui.wsdl.WSDL;
import com.jalmedex.capestudio.designcenter.gui.wsdl.WSDLList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

/**
 * Panel which holds a list of WSDL files and allows addition/removal of them.
 */

public class WSDLPanel extends JPanel {

    /**
     * Wraps _list and also serves as the invoker component when popup menus are shown.
     */
    private JScrollPane _outputPane;
    private JList _list;
    /**
     * Backing data for _list; addWSDL and removeWSDL change it directly.
     */
    private WSDLList _wsdlList;

    // Reference to InstanceManager so we can open files
    private InstanceManager _instanceManager;

    /**
     * Resolved once per panel at construction, with two leading spaces as indent before the bundle
     * text.
     */
    private String WSDL_PANEL_LABEL = "  " + DesignCenterResourceBundle.getHandle().getResourceString("WSDL_PANEL_LABEL");

    /**
     * Null until FileRenderer first draws a row of the matching kind, then reused for every later
     * row of that kind.
     */
    private Icon icon_local;
    private Icon icon_local_missing;
    private Icon icon_remote;


    /**
     * With no manager, popups are still built (with a null manager), but double-click opening and
     * single-click project selection are skipped.
     */
    public WSDLPanel(Vector wsdlFilelist) {
    	this(wsdlFilelist,null);
    }

    public WSDLPanel(Vector wsdlFilelist, InstanceManager instanceManager) {
    	_wsdlList = new WSDLList(wsdlFilelist);
    	_instanceManager = instanceManager;
    	// Must run after both fields are set: createListPanel reads _wsdlList, and the popup
    	// listener captures _instanceManager.
    	jbInit();
    }

    /**
     * Initialize the panel.
     */
    private void jbInit() {

        // create the scroll panel containing the list.
        _outputPane = createListPanel();

        // A zero minimum size lets an enclosing layout shrink both the scroll pane and the label
        // to nothing.
        Dimension dim = new Dimension(0, 0);
        _outputPane.setMinimumSize(dim);

        // Add a mouse listener to the list so we can add a popup.
        wsdlMouseListener ml = new wsdlMouseListener(this, _instanceManager);
        // The list ends up with two mouse listeners: this one for popups and the listMouseListener
        // added in createListPanel for clicks.
        _list.addMouseListener(ml);

        JLabel wsdlLabel = new JLabel();
        wsdlLabel.setMinimumSize(dim);
        DesignCenterResourceBundle resourceBundle = DesignCenterResourceBundle.getHandle();
	    Font labelFont = resourceBundle.getResourceFont("FONT_DIALOG_BOLD", DesignCenterResourceDefaults.FONT_DIALOG_BOLD);
	    wsdlLabel.setFont(labelFont);
        wsdlLabel.setForeground(Color.black);
        wsdlLabel.setText(WSDL_PANEL_LABEL);

        this.setLayout(new BorderLayout());
        this.add(wsdlLabel, BorderLayout.NORTH);
        this.add(_outputPane, BorderLayout.CENTER);

        this.add(_outputPane);
    }

    public void addWSDL(WSDL newWSDL){
    	_wsdlList.addWSDLFile(newWSDL);
    }

    public void removeWSDL(String wsdlLocation){
    	_wsdlList.removeWSDLFile(wsdlLocation);
    }

    public InstanceManager getInstanceManager(){
    	return _instanceManager;
    }

    /**
     * Create the scroll panel containing the WSDL List
     */
    protected JScrollPane createListPanel() {
        // Also assigns the _list field, which jbInit uses right after this method returns.
        _list = new JList(_wsdlList);
        _list.setCellRenderer(new FileRenderer(this));
        // Single selection lets the popup and click handlers treat getSelectedValue as the one
        // entry acted on.
        _list.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        _list.addMouseListener(new listMouseListener(this, _list));

        ToolTipManager.sharedInstance().registerComponent(_list);

        // Scroll panel contains the list
        JScrollPane fileScrollpane = null;
        fileScrollpane = new JScrollPane(_list);
        fileScrollpane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        fileScrollpane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        return fileScrollpane;
    }

    /**
     * Clears only the on-screen selection; whatever was recorded in the project by a click stays
     * as it was.
     */
    public void clearSelection() {
		_list.getSelectionModel().clearSelection();
	}

    /**
     * Renderer for the WSDL ListCellRenderer
     */
    protected static class FileRenderer extends DefaultListCellRenderer {

        private final WSDLPanel wsdlPanel;

        protected FileRenderer(WSDLPanel wsdlPanel) {
            this.wsdlPanel = wsdlPanel;
        }

        /**
         * Expects every value to be a WSDL; any other type fails the casts below. The super call
         * runs first so selection colours and font are set, then the foreground is overridden,
         * including on selected rows.
         */
        public Component getListCellRendererComponent(
                JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // Set the icon for the wsdl.
            String name = value.toString();

            //see if wsdl is local or remote file.
            if(((WSDL)value).isLocal()){
                // Existence is checked on every repaint, so a file deleted or restored on disk
                // shows its new state the next time the row is drawn.
                boolean exists = new File(((WSDL)value).getLocation()).exists();
                if(exists){
                    if(wsdlPanel.icon_local== null){
                        wsdlPanel.icon_local = ResourceUtils.getImageIcon("local_wsdl.gif");
                    }
                    setIcon(wsdlPanel.icon_local);
                    setForeground(Color.black);
                }
                else{
                    if(wsdlPanel.icon_local_missing == null){
                        wsdlPanel.icon_local_missing = ResourceUtils.getImageIcon("local_wsdl_cross.gif");
                    }
                    // Setting the missing flag here is what makes the double-click handler refuse
                    // to open the entry, so an entry is only flagged once its row has been
                    // painted.
                    setIcon(wsdlPanel.icon_local_missing);
                    setForeground(Color.gray);
                    ((WSDL)value).setMissing(true);
                }
            }
            else{
                if(wsdlPanel.icon_remote == null){
                    wsdlPanel.icon_remote = ResourceUtils.getImageIcon("remote_wsdl.gif");
                }
                setIcon(wsdlPanel.icon_remote);
                setForeground(Color.black);
            }
            setText(name);
            return this;

        }
    }


    /**
     * Inner Class to show the popup menu for the list item under the mouse
     */
    private class wsdlMouseListener implements MouseListener {
        private WSDLPanel _parent;
		private InstanceManager _instanceManager;

        public wsdlMouseListener(WSDLPanel parent, InstanceManager instanceManager) {
            _parent = parent;
            _instanceManager = instanceManager;
        }

        /**
         * Popup handling runs on both release and press because the popup trigger comes on press
         * on some platforms and on release on others. Any Shift, Ctrl or Alt modifier suppresses
         * it.
         */
        public void mouseReleased(java.awt.event.MouseEvent e) {
            if (!e.isShiftDown() && !e.isControlDown() && !e.isAltDown()) {
                if (e.isPopupTrigger()) {
                    // Set list selection to index of item at point.
                    int selected = _list.locationToIndex(e.getPoint());
                    _list.setSelectedIndex(selected);
                    WSDL wsdlObj = (WSDL)_list.getSelectedValue();
                    WSDLPopupMenu popMenu = new WSDLPopupMenu(_parent, wsdlObj, _instanceManager);
                    popMenu.show(_outputPane, e.getX(), e.getY());
                }
            }
        }

        public void mousePressed(java.awt.event.MouseEvent e) {
            if (!e.isShiftDown() && !e.isControlDown() && !e.isAltDown()) {
            	if (e.isPopupTrigger()) {
                    // Set list selection to index of item at point.
                    int selected = _list.locationToIndex(e.getPoint());
                    _list.setSelectedIndex(selected);
                    WSDL wsdlObj = (WSDL)_list.getSelectedValue();
                    WSDLPopupMenu popMenu = new WSDLPopupMenu(_parent, wsdlObj, _instanceManager);
                    popMenu.show(_outputPane, e.getX(), e.getY());
                }
            }
        }

        public void mouseEntered(java.awt.event.MouseEvent e) {

        }

        public void mouseExited(java.awt.event.MouseEvent e) {

        }

        public void mouseClicked(java.awt.event.MouseEvent e) {
        }
    }

      /**
       * Static, so it reaches the panel's private fields only through the wsdlPanel reference.
       */
      protected static class listMouseListener extends MouseAdapter {
    	  JList mlList;
          private final WSDLPanel wsdlPanel;

          public listMouseListener(WSDLPanel wsdlPanel, JList list) {
              this.wsdlPanel = wsdlPanel;
              mlList = list;
          }

          public void mouseClicked(java.awt.event.MouseEvent e) {

              // A double click first delivers a click with count 1, so the single-click branch
              // below has already run for the same gesture.
              if (e.getClickCount() == 2) {
                  // Open the file when we double click on it
                  if(wsdlPanel._instanceManager != null){
	                  int index = mlList.locationToIndex(e.getPoint());
	                  // A negative index only happens on an empty list, where there is nothing to
	                  // open.
	                  if (index >= 0) {
	                      WSDL wsdlObject = (WSDL)mlList.getModel().getElementAt(index);
	                      if(!wsdlObject.isMissing()){
		                      String location = wsdlObject.getLocation();
		                      wsdlPanel._instanceManager.executeFileAction(location);
	                      }
	                  }
                  }
              }

              // Reads the selection from wsdlPanel._list, which is the same JList as mlList for
              // the listener created in createListPanel.
              if(e.getClickCount() == 1 && wsdlPanel._instanceManager != null){

                  wsdlPanel._instanceManager.getMainPanel().clearSelections("wsdl");
                  WSDL selectedFile = (WSDL) wsdlPanel._list.getSelectedValue();
                  if (selectedFile != null) {
                      wsdlPanel._instanceManager.getProject().
                              setFileSelected(FileType.WSDL, selectedFile.toString());

                      // Clearing the WSAR and XSLT selections leaves the project with just this
                      // WSDL as its selected file.
                      wsdlPanel._instanceManager.getProject().
                              setFileSelected(FileType.WSAR, null);

                      wsdlPanel._instanceManager.getProject().
                              setFileSelected(FileType.XSLT, null);


                  }
              }
          }
    }

}
