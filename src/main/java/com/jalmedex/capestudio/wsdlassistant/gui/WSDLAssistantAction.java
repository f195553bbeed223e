/*
 * Runs one WSDL generation for a tool model: on the first call it picks GenJSPTask for
 * WSDL_2_WEB_CLIENT and GenJavaTask for any other value. Every call copies the model into the
 * task, attaches a new AssistantGuiListener, runs init and then execute, and removes the listener
 * in a finally block. setTask and setOutputDialog take effect only when called before perform.
 */
package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.wsdlassistant.GenJSPTask;
import com.jalmedex.capestudio.wsdlassistant.GenJavaTask;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.ToolAction;
import com.jalmedex.tools.ToolModel;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.apache.tools.ant.BuildException;

public class WSDLAssistantAction implements ToolAction
{

    private static final Logger logger = LogControl.getLogger(WSDLAssistantAction.class);

    private WSDLAssistantTask task = null;
    private JFrame parentFrame = null;
    private JDialog outputDialog = null;

    public boolean perform(ToolModel model)
        throws BuildException
    {

        String generationType = (String) model.get("GENERATION_TYPE");

        // The task class is chosen only while no task is set; after the first run, or after
        // setTask, GENERATION_TYPE no longer changes which task runs.
        if (task == null)
        {
            if ("WSDL_2_WEB_CLIENT".equals(generationType))
            {
                task = new GenJSPTask();
            }
            else
            {
                task = new GenJavaTask();
            }
        }

        task.updateTaskWithModel(model);

        logger.debug("setup WSDLAssistant task listener...");
        AssistantGuiListener taskListener = new AssistantGuiListener();

        // A dialog given through setOutputDialog is passed to each new listener before
        // registration.
        if (outputDialog != null) {
            taskListener.setReferenceDialog(outputDialog);
        }

        task.registerStudioTaskListener(taskListener); // watch what task does!

        try
        {
            task.init();
            task.execute();
        }
        catch (BuildException be)
        {
            throw be;
        }
        finally
        {
            // Runs whether execute succeeds or throws, so a reused task does not collect listeners
            // from earlier runs.
            if (taskListener != null)
            {
                logger.debug("remove WSDLAssistant task listener");
                WSDLAssistantTask wsdlTask = task;
                wsdlTask.unregisterStudioTaskListener(taskListener); // unregister listener
            }
        }

        // Returns true whenever init and execute finish; a BuildException from either goes to the
        // caller instead.
        return true;
    }

    public WSDLAssistantTask getTask()
    {
        return task;
    }

    public void setTask(WSDLAssistantTask inTask)
    {
        this.task = inTask;
    }


    public void setParentFrame(JFrame parentFrame)
    {
        this.parentFrame = parentFrame;
    }

    public void setOutputDialog(JDialog outputDialog)
    {
        this.outputDialog = outputDialog;
    }
}
