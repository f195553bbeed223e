package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.gui.xhtml.XHTMLUtils;
import com.jalmedex.capestudio.wsdleditor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.wsdleditor.gui.view.panel.PortTypePanel;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.IManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.PortTypeManipulator;
import com.jalmedex.capestudio.wsdleditor.manipulation.model.PortTypeManipulatorImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSPortType;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

//========== PortTypePanelController Class Definition ===========================

public class PortTypePanelController extends BaseController
{
	/**
	* Class logger.
	**/
	private static final Logger logger = LogControl.getLogger(PortTypePanelController.class);

	/**
	 * Every documentation change goes through this manipulator, not straight to the port type.
	 */
	private PortTypeManipulator _manipulator;


//== Constructor =============================================================

public PortTypePanelController(InstanceManager instanceManager, PortTypePanel panel)
{
	super(instanceManager, panel);

	_manipulator = new PortTypeManipulatorImpl();
}


//== Public Implementation =====================================================

public IManipulator getManipulator()
{
	return _manipulator;
}

/* (non-Javadoc)
 * @see com.jalmedex.capestudio.wsdleditor.gui.controller.BaseController#processChangeEvent(com.jalmedex.capestudio.common.event.ChangeEvent)
 */
protected boolean processChangeEvent(ChangeEvent e)
{
	// The base class is asked first; only events it leaves unhandled are mirrored here.
	if(!super.processChangeEvent(e))
	{
		//
		//	No-one else was able to handle this event with regards to
		//	undo and redo, so we must.
		//
		Change change = e.getChange();

		// Since we are mirroring a change here, prevent return data from modifying the model.
		//
		this.removeControllers();

		boolean processed = false;
		if(e.getSource() instanceof CSPortType)
		{
			this.processPortTypeUndoRedo(change);
			processed = true;
		}

		// Reactivate the controllers that prevent return data from modifying the model.
		//
		this.addControllers();

		return processed;
	}
	else
	{
		return true;
	}
}


//== Private Implementation ==================================================

private void processPortTypeUndoRedo(Change change)
{
	// The operation is read but no port type operation changes the view yet; handled events still
	// report true.
	WSDLChangeOperation operation = (WSDLChangeOperation)change.getChangeOperation();
}


//== Documentation Editing =====================================================

protected void updateDocumentation()
{
	if (_panel == null)
	{
		return;
	}
	PortTypePanel panel = (PortTypePanel)_panel;

	setUpdating(true);

	String text = panel.getDocumentationComponent().getText();
	// The editor holds an XHTML document; only the body content is stored as documentation.
	text = XHTMLUtils.getBodyText(text);

	if (PortTypePanelController.logger.isDebugEnabled())
	{
		PortTypePanelController.logger.debug("Documentation Changed : " + text);
	}
	// The text is written without any check for a change, so each call goes through the
	// manipulator.
	_manipulator.setDocumentation((CSPortType)panel.getWSDLObject(), text);

	setUpdating(false);
}

}
//========== End of File =======================================================
