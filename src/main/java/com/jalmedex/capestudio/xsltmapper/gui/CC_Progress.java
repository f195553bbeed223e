/*
 * Runs the creation of a new mapping from wizard choices, or the reopening of a saved XSLT, on a
 * worker thread behind a modal dialog. Show picks the job and labels, then blocks in show();
 * this_componentShown starts a CustomThread whose run calls NewMapping or OpenXSLT. Each job
 * builds a RulesManager and a SchemaWalker into static CapeStudioLive fields, fills the parent
 * frame's source and result trees and generates the XSLT. It returns early at checkpoints once
 * boolCancel is set or the dialog is hidden. The worker's finally calls Close, which closes or
 * finishes the mapping and disposes the dialog, so Show returns boolCancel.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.common.gui.toolbar.ToolBarAnimatedPagesButton;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.xsltmapper.domwalker.SchemaWalker;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.rules.RulesManager;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Fields are package-visible and shared with the nested worker thread, which reaches the parent
 * frame, the file store and the progress bar through its dialog reference.
 */
public class CC_Progress extends javax.swing.JDialog implements ActionListener
{
    /**
     * Taken from the parent frame. NewMapping writes the source and result DOM contents and the
     * current directory into it. OpenXSLT reads the source, result and XSLT content from it. Show
     * reads the saved XSLT file afterwards to update the DynamicMenu entry at index 0.
     */
    final FileStore _fileStore;

    /**
     * Cancel and failure flag shared by the event thread and the worker. cancel() sets it from the
     * button or from closing the window, each job sets it when a stage throws, and run sets it on
     * an unchecked exception. NewMapping clears it after a successful XSLT_Generate. Close reads
     * it to choose between CloseMapping and the reload path, and Show returns it, so true means
     * the job was cancelled or failed.
     */
    boolean boolCancel = false;

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel_MAIN = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel_CENTER = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    /**
     * Stage values are plain percentages against the 0 to 100 range that Show applies. The jobs
     * raise the bar in steps up to 95, and Close carries it from 96 to 100.
     */
    JProgressBar jProgressBar1 = new JProgressBar();

        /**
         * Reset to 0 and 100 on every Show call and then copied into the progress bar, so the
         * numbers passed to setValue read as percentages.
         */
        int m_min  = 0;
        int m_max  = 100;
        /**
         * Created in this_componentShown, interrupted by cancel and cleared in Close. The shown
         * job code never tests the interrupt status; it stops at its boolCancel checkpoints.
         */
        CC_Progress.CustomThread runner = null; //handle to the worker thread

    /**
     * Assigned as the constructor's last step, after layout and positioning. If jbInit or
     * InitResources throws, the catch logs the exception and this field stays null.
     */
    MainFrame parent;

    /**
     * Positional wizard results read by NewMapping. Entries 0 to 5 describe the source: DOM
     * content, File, root-element List, port type String, operation List and Integer message type.
     * Entries 6 to 11 describe the result in the same order, 12 is the endpoint URL List, 13 is a
     * Boolean saying whether the source is a URL, and 15 and 16 are the full source and result
     * names. Entry 14 is not read here, and OpenXSLT ignores the list.
     */
    List wizardList;

        /**
         * Job codes for custom_thread_method_call. With NO_CALL, or any other value, neither the
         * switch in Show nor the one in run matches. The title and label then stay "...", no work
         * is done, and Close takes the success path.
         */
        public static final int NO_CALL = 0;
        public static final int NEW_MAPPING = 1;
        public static final int OPEN_XSLT = 2;
    /**
     * Set by Show before show() blocks, so it is already in place when the worker reads it in run.
     */
    int custom_thread_method_call = 0;

    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel6 = new JPanel();
    JButton jButton_Cancel = new JButton();
    JPanel jPanel7_flow = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();

    /**
     * Started in this_componentShown once the worker is running, and stopped in Close.
     */
    ToolBarAnimatedPagesButton busyIndicator = new ToolBarAnimatedPagesButton();

    JPanel jPanel8 = new JPanel();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout7 = new BorderLayout();
    JLabel jLabel1 = new JLabel();

    /**
     * Builds the components, then sizes the dialog and centres it over the owner frame. No work
     * starts here; that waits for Show and this_componentShown.
     */
    public CC_Progress(MainFrame parent)
    {
        super(parent);

        _fileStore=parent.getFileStore();

        // Needed so processWindowEvent receives window events, including WINDOW_CLOSING, which it
        // turns into a cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            jbInit();
            InitResources();

            // pack realises the layout, and then the fixed 500 by 130 size replaces the packed
            // size.
            pack();
            setSize(500, 130);

//Center the dialog over the parent
            Point pnt = parent.getLocation();
            // screenSize holds the parent frame's size, so the dialog is centred on the frame, not
            // on the screen. Example: a frame at (100, 50) sized 800 by 600 and a dialog of 500 by
            // 130 give x = (800-500)/2+100 = 250 and y = (600-130)/2+50 = 285. A dialog larger
            // than the frame is clamped only for this sum, which puts it at the frame's edge on
            // that axis.
            Dimension screenSize = parent.getSize();
            Dimension frameSize = getSize();
            if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
            if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
            setLocation((screenSize.width - frameSize.width) / 2 + pnt.x,
            (screenSize.height - frameSize.height) / 2 + pnt.y);

            this.parent = parent;
        }
        catch(Exception e)
        {
                                CapeStudioLive.GenerateLogInfo(e, "CC_Progress - constructor", "CC_Progress - constructor", 1);
        }
    }

    /**
     * Runs after jbInit, so the resource text replaces the literal "Cancel" set there.
     */
    void InitResources()
    {
        jButton_Cancel.setText(CapeStudioLive.resources.getString("CC_Progress.jButton_Cancel"));
        jButton_Cancel.setToolTipText(CapeStudioLive.resources.getString("CC_Progress.jButton_Cancel_Tooltip"));
    }

    /**
     * Builds the component tree and resets boolCancel. The dialog is made modal so that show() in
     * Show blocks the caller until Close disposes it. The "..." title and label are placeholders
     * that Show replaces for the two known jobs.
     */
    private void jbInit() throws Exception
    {
        boolCancel = false;
        this.setModal(true);
        this.setTitle("...");
        this.addComponentListener(new CCProgressClosure(this));
        this.getContentPane().setLayout(borderLayout1);
        jPanel_MAIN.setLayout(borderLayout2);
        jPanel_CENTER.setLayout(borderLayout4);
        jPanel_CENTER.setBorder(CapeStudioLive.border_TLBR);
        jProgressBar1.setBackground(Color.white);
        jProgressBar1.setFont(new java.awt.Font("Dialog", 1, 14));
        jProgressBar1.setForeground(new Color(102, 102, 153));
        jProgressBar1.setDoubleBuffered(true);
        jPanel5.setLayout(borderLayout3);
        jButton_Cancel.setText("Cancel");
        jButton_Cancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButton_Cancel_actionPerformed(e);
            }
        });
        jPanel7_flow.setLayout(borderLayout5);
        jPanel3.setLayout(borderLayout6);
        jPanel3.setBorder(CapeStudioLive.border_TB);
        jPanel1.setLayout(borderLayout7);
        jLabel1.setForeground(new Color(102, 103, 153));
        jLabel1.setText("...");
        // The label sits north, the progress bar in the centre, the busy indicator east, and the
        // Cancel button at the east end of the south panel.
        this.getContentPane().add(jPanel_MAIN, BorderLayout.CENTER);
        jPanel_MAIN.add(jPanel_CENTER, BorderLayout.CENTER);
        jPanel_CENTER.add(jPanel5, BorderLayout.SOUTH);
        jPanel5.add(jPanel6, BorderLayout.NORTH);
        jPanel5.add(jButton_Cancel, BorderLayout.EAST);
        jPanel_CENTER.add(jPanel7_flow, BorderLayout.EAST);
        jPanel7_flow.add(busyIndicator, BorderLayout.CENTER);
        jPanel7_flow.add(jPanel8, BorderLayout.WEST);
        jPanel_CENTER.add(jPanel3, BorderLayout.CENTER);
        jPanel3.add(jProgressBar1, BorderLayout.CENTER);
        jPanel_CENTER.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jLabel1, BorderLayout.WEST);
    }

    //Overridden so the process is cancelled when the window is closed
    protected void processWindowEvent(WindowEvent e)
    {
        // Turns WINDOW_CLOSING into a cancel. The superclass handler is never called, so no window
        // event is passed on and closing the window does not hide the dialog; it stays until the
        // worker reaches Close.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            cancel();
        }
    }

    /**
     * Called on the event thread, from the Cancel button or from closing the window. It only sets
     * the flag and updates the UI. The worker notices the flag at its next checkpoint and returns,
     * and its finally runs Close, which then sees the flag and calls CloseMapping. Disabling the
     * button keeps a second click from repeating this.
     */
    void cancel()
    {
           //we cancel the whole project
           boolCancel = true;
           jButton_Cancel.setEnabled(false);
           jLabel1.setForeground(Color.black);
           jLabel1.setText("Please, wait the process is being cancelled ...");

           // Since the jobs poll boolCancel, the interrupt matters only to calls inside a stage
           // that respond to interrupts.
           runner.interrupt();
    }
    /**
     * Empty: the dialog is declared an ActionListener but is not registered on any component here;
     * the Cancel button uses its own anonymous listener.
     */
    public void actionPerformed(ActionEvent e)
    {
    }

        /**
         * Runs on the worker thread from run's finally block, after the job ends, fails or is
         * cancelled. It stops the busy indicator, then either closes the mapping or finishes the
         * trees and reports undefined nodes. Last it disposes the dialog, which lets the modal
         * show() in Show return.
         */
        public void Close()
        {
                try
                {
                        // Drops the reference to the worker; Close itself runs on that thread,
                        // which then finishes normally.
                        runner=null;
                }
                catch(Exception te2)
                {
                                                        CapeStudioLive.GenerateLogInfo(te2, "CC_Progress.Close() - cancel - trying to kill the main thread ", "CC_Progress.Close() - cancel - trying to kill the main thread ", 1);
                }

                busyIndicator.stop();

                try
                {
                        // A flag set by cancel or by a failed stage discards the partial mapping
                        // through CloseMapping. Otherwise the trees are reloaded and expanded.
                        if(boolCancel)
                        {
                                CapeStudioLive.GenerateLogInfo(null, "CC_Progress.Close()", "CC_Progress.Close():Execution Cancelled", 5);

                                parent.CloseMapping();
                        }
                        else
                        {
                                // run switched redraw off on both trees before the work, so it is
                                // switched back on before each Reload.
                                parent.jTree_Source.boolRedraw = true;
                                parent.jTree_Source.Reload();

                                // Bar values 96, 98, 99 and 100 continue from the job's final 95
                                // while the trees are reloaded, each followed by updateUI on the
                                // main panel.
                                jProgressBar1.setValue(96);
                                jPanel_MAIN.updateUI();

                                parent.jTree_Source.ExpandTree();

                                // cancel can set the flag on the event thread while the source
                                // tree reloads, so it is tested again. This branch closes the
                                // mapping and disposes at once, returning before the shared
                                // close-out after the try block.
                                if(boolCancel)
                                {
                                        CapeStudioLive.GenerateLogInfo(null, "CC_Progress", "CC_Progress:Execution Cancelled", 5);

                                        parent.CloseMapping();

                                                                                CapeStudioLive.GenerateLogInfo(null, "CC_Progress", "CC_Progress process finished OK", 5);
                                  parent.jButton_Toolbar_Open.updateUI();
                                  parent.jButton_Toolbar_OpenPrevious.updateUI();

                                        this.dispose();
                                        return;
                                }
                                else
                                {
                                        jProgressBar1.setValue(98);
                                        jPanel_MAIN.updateUI();

                                        // The result tree gets the same redraw, Reload and expand
                                        // sequence as the source tree, and then ShowZoom runs.
                                        parent.jTree_Result.boolRedraw = true;
                                        parent.jTree_Result.Reload();

                                        jProgressBar1.setValue(99);
                                        jPanel_MAIN.updateUI();

                                        parent.jTree_Result.ExpandTree();
                                        parent.ShowZoom();

                                        jProgressBar1.setValue(100);
                                        //show undefined nodes
                                        if (!parent.jTree_Source.vectorUndefinedNodes.isEmpty() || ! parent.jTree_Result.vectorUndefinedNodes.isEmpty())
                                        {

                                                // Builds one message that lists the undefined nodes
                                                // of both trees, each name on its own line after
                                                // four spaces, and then the fixed advice paragraphs.
                                                // Example: two source nodes A and B and none in the
                                                // result give the source header, then the lines for
                                                // A and B, then the advice. i starts at 0 from its
                                                // declaration for the first loop and is reset for
                                                // the second.
                                                String str = "";
                                                int max = 0;
                                                int i = 0;

                                                if (!parent.jTree_Source.vectorUndefinedNodes.isEmpty())
                                                {
                                                        max = parent.jTree_Source.vectorUndefinedNodes.size();
                                                        str += "Definitions cannot be found for the following source tree nodes:\n";
                                                        for (; i < max; i++)
                                                                str += "\n    " + (String) parent.jTree_Source.vectorUndefinedNodes.get(i);
                                                }

                                                if (!parent.jTree_Result.vectorUndefinedNodes.isEmpty())
                                                {
                                                        max = parent.jTree_Result.vectorUndefinedNodes.size();
                                                        str += "Definitions cannot be found for the following result tree nodes:\n";
                                                        for (i = 0; i < max; i++)
                                                                str += "\n    " + (String) parent.jTree_Result.vectorUndefinedNodes.get(i);
                                                }

                                                str += "\n\nIf the definitions for these nodes are contained in separate schema files, ";
                                                str += "copy those schemas into the schemas sub-directory of the installation directory ";
                                                str += "and reload the files. ";
                                                str += "\n\nYou can still create a mapping however, the nodes listed above will remain disabled.";

                                                // The message box is owned by this dialog and is
                                                // shown before dispose, while the dialog still
                                                // exists; the same text is also logged.
                                                CC_MsgBox mb = new CC_MsgBox(this);
                                                mb.Show(CapeStudioLive.resources.getString("CC_Progress.str1"), str, 13);

                                                                                                CapeStudioLive.GenerateLogInfo(null, "Nodes definition cannot be found", str, 5);
                            }

                                }//else

                        }//else
                }
                catch(Exception te4)
                {
                                                        // An Exception from either branch is logged here and
                                                        // control falls through to the close-out below, so
                                                        // dispose is still reached and Show can return.
                                                        CapeStudioLive.GenerateLogInfo(te4, "CC_Progress - cancel - trying to Close the Mapping ", "CC_Progress - cancel - trying to Close the Mapping ", 1);
                }

                                // Reached after both the cancelled and the successful path, except
                                // for the early return above.
                                CapeStudioLive.GenerateLogInfo(null, "CC_Progress", "CC_Progress process finished OK", 5);

        parent.jButton_Toolbar_Open.updateUI();
        parent.jButton_Toolbar_OpenPrevious.updateUI();

                this.dispose();
        }

        /**
         * Sets the job and the dialog text, blocks in the modal show() while the worker runs, and
         * on success refreshes the saved-XSLT menu entry and the template menus. For NEW_MAPPING,
         * wizardList must follow the layout described at its field; for OPEN_XSLT, the file store
         * must already hold source, result and XSLT content. Returns true when the job was
         * cancelled or failed.
         */
        public boolean Show(List wizardList, int methodCall)
        {
                m_min = 0;
                m_max = 100;
                this.custom_thread_method_call = methodCall;
                this.wizardList = wizardList;

                // No default case: for other codes the title and label keep the "..." set in
                // jbInit.
                switch (custom_thread_method_call)
                {
                case NEW_MAPPING:
                        this.setTitle(CapeStudioLive.resources.getString("CC_Progress.DIALOG_TITLE_CREATE"));
                        jLabel1.setText(CapeStudioLive.resources.getString("CC_Progress.INFO_LABEL_CREATE"));
                        break;

                case OPEN_XSLT:
                        this.setTitle(CapeStudioLive.resources.getString("CC_Progress.DIALOG_TITLE_LOAD"));
                        jLabel1.setText(CapeStudioLive.resources.getString("CC_Progress.INFO_LABEL_LOAD"));
                        break;
                }


                jProgressBar1.setMinimum(m_min);
                jProgressBar1.setMaximum(m_max);

                                    // Blocks here until Close disposes the dialog; all the work
                                    // happens while this call waits.
                                    this.show();

                                    // Only a job that ends with the flag clear updates the menus.
                                    // DynamicMenu slot 0 gets the saved XSLT path when one exists,
                                    // then the templates are reloaded, the template items are
                                    // initialised with 5, and the templates menu is updated.
                                    if(!boolCancel)
                                    {
                                        if(_fileStore.getSavedXSLTFile()!=null)
                                            DynamicMenu.UpdateSelectedItem(0, _fileStore.getSavedXSLTFile().getAbsolutePath());

                            parent.ReloadTemplates();

                            DynamicMenu.InitTemplateItems(5);
                                                        parent.UpdateTemplatesMenu();
                                    }

                return boolCancel;
    }

    void jButton_Cancel_actionPerformed(ActionEvent e)
    {
       cancel();
    }
    /**
     * Starts the job: a new CustomThread at maximum priority, then the busy indicator. Show must
     * have set custom_thread_method_call and wizardList first, since the thread reads them as soon
     * as it runs.
     */
    void this_componentShown(ComponentEvent e) 
    {
                //run the work on a separate thread once the dialog is shown
            this.runner = new CustomThread(this);
            this.runner.setPriority(Thread.MAX_PRIORITY);
            this.runner.start();

            busyIndicator.start();
            this.jPanel_MAIN.updateUI();
    }

    /**
     * Worker that performs the selected job. It holds no state beyond the dialog and reaches the
     * parent frame, the file store and the progress bar through it.
     */
    static class CustomThread extends Thread
    {
        private final CC_Progress dialog;

        CustomThread(CC_Progress dialog)
        {
            this.dialog = dialog;
        }

        /**
         * Dispatches on the job code with tree redraw switched off; Close switches it back on. The
         * finally block makes Close run whether the job completes, returns at a checkpoint or
         * throws, so the modal dialog is released.
         */
        public void run()
        {
            dialog.parent.jTree_Result.MainToolbarButtons();
            dialog.parent.jTree_Source.boolRedraw = false;
            dialog.parent.jTree_Result.boolRedraw = false;

            try
            {
            switch (dialog.custom_thread_method_call)
            {
            case NEW_MAPPING:
                NewMapping();
                break;
            case OPEN_XSLT:
                OpenXSLT();
                break;
            }
            }
            catch (RuntimeException re)
            {
                // Checked failures are handled inside each job. An unchecked one that escapes,
                // such as a bad cast of a wizardList entry, is logged and marks the job cancelled,
                // so Close discards the mapping.
                CapeStudioLive.GenerateLogInfo(re, "CC_Progress - worker thread:Exception", "CC_Progress - worker thread:Exception", 1);
                dialog.boolCancel = true;
            }
            finally
            {
            dialog.Close();
            }
        }

        /**
         * Builds a mapping from the wizard results. Bar steps: 5 at start, 10 after reading the
         * list, 20 after the RulesManager, 25 after the SchemaWalker, 30 after the source labels,
         * 35 after processSource, 55 after the source tree, 70, 75 after the result labels, 80
         * after processResult, 90 after the result tree, and 95 before XSLT_Generate. Every
         * return, including one from a failed stage, leads through run's finally to Close.
         */
        void NewMapping()
        {
            dialog.jProgressBar1.setValue(5);

            // Checkpoint repeated between stages. It stops the job when cancel has set the flag or
            // the dialog is no longer showing, without changing the flag itself.
            if (dialog.boolCancel || !dialog.isShowing())
            {
                return;
            }
            else
            {
                    // These casts follow the positional layout of wizardList. A wrong type or a
                    // short list throws a RuntimeException, which run catches.
                    DOMContent sourceDOMContent = (DOMContent) dialog.wizardList.get(0);
                    File sourceFile = (File) dialog.wizardList.get(1);
                    List sourceXSDrootElement = (List) dialog.wizardList.get(2);
                    String sourceWSDLPortType = (String) dialog.wizardList.get(3);
                    List sourceWSDLoperation = (List) dialog.wizardList.get(4);
                    int sourceMessageType = ((Integer) dialog.wizardList.get(5)).intValue();

                    DOMContent resultDOMContent = (DOMContent) dialog.wizardList.get(6);
                    File resultFile = (File) dialog.wizardList.get(7);
                    List resultXSDrootElement = (List) dialog.wizardList.get(8);
                    String resultWSDLPortType = (String) dialog.wizardList.get(9);
                    List resultWSDLoperation = (List) dialog.wizardList.get(10);
                    int resultMessageType = ((Integer) dialog.wizardList.get(11)).intValue();
                    List resultEndpointURLs = (List) dialog.wizardList.get(12);

                    boolean boolSourceURL = ((Boolean)dialog.wizardList.get(13)).booleanValue();
                    String sourceFullName = (String)dialog.wizardList.get(15);
                    String resultFullName = (String)dialog.wizardList.get(16);

                    // The SOAP endpoint controls depend only on whether the result is WSDL; for
                    // WSDL the combo is filled from wizard entry 12.
                    if (resultDOMContent instanceof WSDLContent)
                    {
                        //populate the combo box with the endpoint URLs
                        dialog.parent.enableSoapEndpointComponents(true);
                        dialog.parent.setSoapEndpointComboContents(resultEndpointURLs);
                    }
                    else //otherwise just disable the endpoint window
                    {
                        dialog.parent.enableSoapEndpointComponents(false);
                    }

                    // The contents are stored before the RulesManager is built, because its
                    // constructor call reads them back through the file store.
                    dialog._fileStore.setSourceDOMContent(sourceDOMContent);
                    dialog._fileStore.setResultDOMContent(resultDOMContent);

                    //make the file path for the XSLT file selection the same as the last file
                    if (resultFile != null)
                        dialog._fileStore.setCurrentDirectory(resultFile);

                    //WSDL content maps from operations, schemas from root elements without a port type
                    List mapFrom = null;
                    // A WSDL side maps from the chosen operations and keeps its port type; a
                    // schema side maps from root elements, and its port type is forced to null.
                    // Example: an XSD source and a WSDL result pass sourceXSDrootElement with a
                    // null port type, and resultWSDLoperation with the chosen result port type.
                    if (sourceDOMContent instanceof WSDLContent)
                    {
                        mapFrom = sourceWSDLoperation;
                    }
                    else
                    {
                        mapFrom = sourceXSDrootElement;
                        sourceWSDLPortType = null;
                    }

                    List mapTo = null;
                    if (resultDOMContent instanceof WSDLContent)
                    {
                        mapTo = resultWSDLoperation;
                    }
                    else
                    {
                        mapTo = resultXSDrootElement;
                        resultWSDLPortType = null;
                    }

                    dialog.jProgressBar1.setValue(10);
                    //init the rules manager

                    if (dialog.boolCancel || !dialog.isShowing())
                    {
                        return;
                    }
                    else
                        try
                        {
                            // Cleared first, so a failing constructor leaves null in this static
                            // field rather than the manager of an earlier mapping.
                            CapeStudioLive.rulesManager = null;

                            // Both full names go through relativeToProject before they reach the
                            // RulesManager, together with the lists and port types chosen above
                            // and each side's message type.
                            CapeStudioLive.rulesManager = new RulesManager(
                                dialog._fileStore.relativeToProject(sourceFullName),
                                dialog._fileStore.getSourceDOMContent(),
                                mapFrom,
                                sourceWSDLPortType,
                                sourceMessageType,
                                dialog._fileStore.relativeToProject(resultFullName),
                                dialog._fileStore.getResultDOMContent(),
                                mapTo,
                                resultWSDLPortType,
                                resultMessageType
                            );

                        }
                        catch (com.jalmedex.capestudio.xsltmapper.exception.MapperException me)
                        {
                            // A MapperException and any other Exception show different titles and
                            // texts but end the same way. The flag is set and the job returns, so
                            // Close discards the mapping. The message box is created on the worker
                            // thread, with the dialog as owner.
                            CC_MsgBox mb = new CC_MsgBox(dialog);

                            mb.Show(
                                CapeStudioLive.resources.getString("COMMON.strError"),
                                CapeStudioLive.resources.getString("CC_Progress.str2") + " " + me,
                                10);

                            me.printStackTrace();

                            CapeStudioLive.GenerateLogInfo(me, "CC_Progress - Rules manager creation:MapperException ", "CC_Progress - Rules manager creation:MapperException ", 2);

                            dialog.boolCancel = true;
                            return;
                        }
                        catch (Exception re)
                        {
                        CC_MsgBox mb = new CC_MsgBox(dialog);
                            re.printStackTrace();

                        mb.Show(
                            CapeStudioLive.resources.getString("COMMON.strGeneralError"),
                            CapeStudioLive.resources.getString("CC_Progress.str3") + " " + re,
                            10);

                            CapeStudioLive.GenerateLogInfo(re, "CC_Progress - Rules manager creation:Exception ", "CC_Progress - Rules manager creation:Exception ", 1);

                            dialog.boolCancel = true;
                            return;
                        }

                    dialog.jProgressBar1.setValue(20);

                    if (dialog.boolCancel || !dialog.isShowing())
                    {
                        return;
                    }
                    else
                    {
                        //generate the schema Walker
                        CapeStudioLive.schemaWalker = null;

                        try
                        {
                            // Built from the RulesManager created above, so it must follow that
                            // stage; the static field was cleared just before, so a failure leaves
                            // it null.
                            CapeStudioLive.schemaWalker = new SchemaWalker(CapeStudioLive.rulesManager);
                        }
                        catch (Exception re)
                        {
                            CC_MsgBox mb = new CC_MsgBox(dialog);
                            mb.Show(
                                CapeStudioLive.resources.getString("COMMON.strGeneralError"),
                                CapeStudioLive.resources.getString("CC_Progress.str4") + " " + re,
                                10);

                            CapeStudioLive.GenerateLogInfo(re, "CC_Progress - Schema Walker creation:Exception", "CC_Progress - Schema Walker creation:Exception", 1);

                            dialog.boolCancel = true;
                            return;
                        }

                        dialog.jProgressBar1.setValue(25);
                        //Build the 2 Trees

                        if (dialog.boolCancel || !dialog.isShowing())
                        {
                            return;
                        }
                        else
                        {
                            //generate the source tree

                            try
                            {
                                //set all labels and tooltips here
                                if (!boolSourceURL)
                                    dialog.parent.jLabel_Source_File.setText(sourceFile.getName());
                                else
                                {
                                    // For a URL source the label shows URL.getFile, the path plus
                                    // any query. A malformed name throws and is caught below as a
                                    // general error. A file source shows only the file name, and
                                    // the tooltips carry the full name.
                                    dialog.parent.jLabel_Source_File.setText((new URL(sourceFullName)).getFile());
                                }
                                dialog.parent.jLabel_Source_File.setToolTipText(sourceFullName);

                                dialog.parent.jLabel_Source_Icon.setToolTipText(sourceFullName);

                                dialog.jProgressBar1.setValue(30);

                                if (dialog.boolCancel || !dialog.isShowing())
                                {
                                    return;
                                }
                                else
                                {
                                    // The source tree is cleared before processSource, and
                                    // BuildTheTree follows it, because the tree is built from the
                                    // walker's processed source.
                                    dialog.parent.jTree_Source.ClearAll();

                                    CapeStudioLive.schemaWalker.processSource();

                                    dialog.jProgressBar1.setValue(35);

                                    if (dialog.boolCancel || !dialog.isShowing())
                                    {
                                        return;
                                    }
                                    else
                                    {
                                        dialog.parent.jTree_Source.BuildTheTree(
                                            dialog.parent.jTree_Source.root,
                                            CapeStudioLive.schemaWalker);

                                        dialog.jProgressBar1.setValue(55);

                                        if (dialog.boolCancel || !dialog.isShowing())
                                        {
                                            return;
                                        }
                                    }//else- build source tree
                                }//else -before build source tree

                            }
                            catch (com.jalmedex.capestudio.xsltmapper.exception.MapperException me)
                            {
                            // Same failure handling as the RulesManager stage, with the
                            // source-tree message texts.
                            CC_MsgBox mb = new CC_MsgBox(dialog);

                                mb.Show(
                                    CapeStudioLive.resources.getString("COMMON.strError"),
                                    CapeStudioLive.resources.getString("CC_Progress.str5") + " " + me,
                                    10);

                                CapeStudioLive.GenerateLogInfo(me, "CC_Progress - Building Source Tree: MapperException", "CC_Progress - Building Source Tree: MapperException", 2);

                                dialog.boolCancel = true;
                                return;
                            }
                            catch (Exception pe)
                            {
                            CC_MsgBox mb = new CC_MsgBox(dialog);

                            mb.Show(
                                CapeStudioLive.resources.getString("COMMON.strGeneralError"),
                                CapeStudioLive.resources.getString("CC_Progress.str6") + " " + pe,
                                10);

                                CapeStudioLive.GenerateLogInfo(pe, "CC_Progress - Building Source Tree: Exception ", "CC_Progress - Building Source Tree: Exception", 1);

                                dialog.boolCancel = true;
                            return;
                            }//catch

                            //generate the result tree

                            dialog.jProgressBar1.setValue(70);

                            if (dialog.boolCancel || !dialog.isShowing())
                            {
                                return;
                            }
                            else
                                try
                                {
                                    // The result labels come from the DOM content's own file name
                                    // and system identifier, not from the wizard names that the
                                    // source side uses.
                                    final String resultSystemId = resultDOMContent.getSystemIdentifier();

                                    dialog.parent.jLabel_Result_File.setText(resultDOMContent.getFilename());
                                    dialog.parent.jLabel_Result_File.setToolTipText(resultSystemId);

                                    dialog.parent.jLabel_Result_Icon.setToolTipText(resultSystemId);

                                    dialog.jProgressBar1.setValue(75);

                                    if (dialog.boolCancel || !dialog.isShowing())
                                    {
                                        return;
                                    }
                                    else
                                    {
                                        // Same clear, process and build order as the source tree,
                                        // using processResult.
                                        dialog.parent.jTree_Result.ClearAll();

                                        CapeStudioLive.schemaWalker.processResult();

                                        dialog.jProgressBar1.setValue(80);

                                        if (dialog.boolCancel || !dialog.isShowing())
                                        {
                                            return;
                                        }
                                        else
                                        {
                                            dialog.parent.jTree_Result.BuildTheTree(
                                                dialog.parent.jTree_Result.root,
                                                CapeStudioLive.schemaWalker);

                                            dialog.jProgressBar1.setValue(90);

                                            if (dialog.boolCancel || !dialog.isShowing())
                                            {
                                                return;
                                            }
                                        }//else- build result tree
                                    }//else -before build result tree

                                }
                                catch (MapperException me)
                                {
                            CC_MsgBox mb = new CC_MsgBox(dialog);

                                    mb.Show(
                                        CapeStudioLive.resources.getString("COMMON.strError"),
                                        CapeStudioLive.resources.getString("CC_Progress.str7") + " " + me,
                                        10);

                                    CapeStudioLive.GenerateLogInfo(me, "CC_Progress - Building Result Tree: MapperException", "CC_Progress - Building Result Tree: MapperException", 2);

                                    dialog.boolCancel = true;
                                    return;
                                }
                                catch (Exception pe)
                                {
                                    CC_MsgBox mb = new CC_MsgBox(dialog);
                                    mb.Show(
                                        CapeStudioLive.resources.getString("COMMON.strGeneralError"),
                                        CapeStudioLive.resources.getString("CC_Progress.str7") + " " + pe,
                                        10);

                                    CapeStudioLive.GenerateLogInfo(pe, "CC_Progress - Building Result Tree - exception", "CC_Progress - Building Result Tree - exception", 1);

                                    dialog.boolCancel = true;
                                    return;
                                } //catch

                            dialog.jProgressBar1.setValue(95);

                            if (dialog.boolCancel || !dialog.isShowing())
                            {
                                return;
                            }
                            else
                            {
                                //create a new mapping here

                                if (!dialog.boolCancel && dialog.isShowing())
                                {
                                    // Generation runs only after both trees are built and the last
                                    // checkpoint has passed.
                                    dialog.parent.XSLT_Generate();

                                                                        CapeStudioLive.GenerateLogInfo(null, "CC_Progress", "CC_Progress: New Mapping: Created OK", 5);

                                                                        // Leaves the flag false, so Close takes the reload
                                                                        // path and Show reports success.
                                                                        dialog.boolCancel = false;
                                }//if
                                else
                                    return;
                            }//else
                        }//else - generate schema model
                    }//else - generate schema walker
            }

        }//newmapping

        /**
         * Reopens a saved XSLT from the source, result and XSLT content already in the file store.
         * Bar steps: 5, 10 before the RulesManager, 20 before the SchemaWalker, 25, 35 between
         * processing and building the source tree, 50, 60 after the result labels, 70 after
         * processResult, then 95 before XSLT_Generate. It sets CapeStudioLive.schemaInUse at the
         * start and clears it on each error return and on the successful finish.
         */
        void OpenXSLT()
        {
            CapeStudioLive.schemaInUse = true;

                        dialog.jProgressBar1.setValue(5);

                        if(dialog.boolCancel || !dialog.isShowing())
                        {
                            return;
                        }
                        else
                        {
                                        try
                                        {
                                                dialog.jProgressBar1.setValue(10);
                                                if(dialog.boolCancel || !dialog.isShowing())
                                                {
                                                        return;
                                                }
                                                else
                                                {
                                                        CapeStudioLive.rulesManager = null;

                                                        // This constructor takes the XSLT's DOM as its third
                                                        // argument instead of the wizard choices that
                                                        // NewMapping passes.
                                                        CapeStudioLive.rulesManager = new RulesManager(
                                                            dialog._fileStore.getSourceDOMContent(),
                                                            dialog._fileStore.getResultDOMContent(),
                                                            dialog._fileStore.getXSLTContent().getDOM());

                                                }//else - before initializing the rules manager
                                        }
                                        catch(com.jalmedex.capestudio.xsltmapper.exception.MapperException me)
                                        {
                                                // When the flag is already set, the failure is
                                                // neither shown nor logged; schemaInUse is cleared
                                                // and the job returns either way.
                                                if(!dialog.boolCancel)
                                                {
                            CC_MsgBox mb = new CC_MsgBox(dialog);

                                                        mb.Show(
                                                                CapeStudioLive.resources.getString("CC_Progress.str8"),
                                                                        " "+me,
                                                                        10);

                                                        CapeStudioLive.GenerateLogInfo(me, "CC_Progress - Open XSLT:MapperException", "CC_Progress - Open XSLT:MapperException", 2);

                                                        dialog.boolCancel = true;
                                                }

                                                CapeStudioLive.schemaInUse = false;
                                                return;
                                        }
                                        catch(Exception oe)
                                        {
                            if(!dialog.boolCancel)
                            {
                CC_MsgBox mb = new CC_MsgBox(dialog);

                                mb.Show(
                                    CapeStudioLive.resources.getString("COMMON.strGeneralError"),
                                    " "+oe,
                                10);

                                CapeStudioLive.GenerateLogInfo(oe, "CC_Progress - Open XSLT:Exception ", "CC_Progress - Open XSLT:Exception - MARK 1 ", 1);

                                dialog.boolCancel = true;
                            }

                                CapeStudioLive.schemaInUse = false;
                                return;
                                        }

                                        // Cleared once the RulesManager stage has succeeded, so a
                                        // SchemaWalker failure below leaves null rather than an
                                        // earlier walker.
                                        CapeStudioLive.schemaWalker = null;

                                        dialog.jProgressBar1.setValue(20);

                                        if(dialog.boolCancel || !dialog.isShowing())
                                        {
                                                return;
                                        }
                                        else
                                        {
                                                //generate the schema Walker
                                                try
                                                {
                                                        CapeStudioLive.schemaWalker = new SchemaWalker(CapeStudioLive.rulesManager);
                                                }
                                                catch(Exception re)
                                                {
                            CC_MsgBox mb = new CC_MsgBox(dialog);

                                                        mb.Show(
                                                                CapeStudioLive.resources.getString("COMMON.strGeneralError"),
                                                                " "+re,
                                                                10);

                                                        CapeStudioLive.GenerateLogInfo(re, "CC_Progress - Schema Walker creation:Exception ", "CC_Progress - Schema Walker creation:Exception -MARK 2 ", 1);

                                                        dialog.boolCancel = true;

                                                        CapeStudioLive.schemaInUse = false;
                                                        return;
                                                }


                                                dialog.jProgressBar1.setValue(25);

                                                if(dialog.boolCancel || !dialog.isShowing())
                                                {
                                                        return;
                                                }
                                                else
                                                {
                                                        //generate the source tree

                                                                try
                                                                {
                                                                        //set all source panes
                                                                        final String sourceSystemId = dialog._fileStore.getSourceDOMContent().getSystemIdentifier();

                                                                        // The labels and tooltips come from the source DOM
                                                                        // content held in the file store, since this path
                                                                        // has no wizard names.
                                                                        dialog.parent.jLabel_Source_File.setText(dialog._fileStore.getSourceDOMContent().getFilename());
                                                                        dialog.parent.jLabel_Source_File.setToolTipText(sourceSystemId);

                                                                        dialog.parent.jLabel_Source_Icon.setToolTipText(sourceSystemId);

                                                                        dialog.parent.jTree_Source.ClearAll();

                                                                        CapeStudioLive.schemaWalker.processSource();

                                                                        dialog.jProgressBar1.setValue(35);

                                                                        if(dialog.boolCancel || !dialog.isShowing())
                                                                        {
                                                                                return;
                                                                        }
                                                                        else
                                                                        {
                                                                                dialog.parent.jTree_Source.BuildTheTree(
                                                                                        dialog.parent.jTree_Source.root,
                                                                                        CapeStudioLive.schemaWalker);

                                                                                // The endpoints come from the new RulesManager here,
                                                                                // rather than from wizard entry 12 as in NewMapping.
                                                                                if(dialog._fileStore.getResultDOMContent() instanceof WSDLContent)
                                                                                {
                                                                                    //populate the combo box with the endpoint URLs
                                                                                    dialog.parent.enableSoapEndpointComponents(true);
                                                                                    dialog.parent.setSoapEndpointComboContents(CapeStudioLive.rulesManager.getSOAPEndPoints());
                                                                                }
                                                                                else //otherwise just disable the endpoint window
                                                                                {
                                                                                    dialog.parent.enableSoapEndpointComponents(false);
                                                                                }

                                                                        }//else- build tree

                                                                }
                                                                catch(com.jalmedex.capestudio.xsltmapper.exception.MapperException me)
                                                                {
                                CC_MsgBox mb = new CC_MsgBox(dialog);

                                                                        mb.Show(
                                                                                CapeStudioLive.resources.getString("COMMON.strError"),
                                                                                CapeStudioLive.resources.getString("CC_Progress.str5") + " " + me,
                                                                                10);

                                                                        CapeStudioLive.GenerateLogInfo(me, "CC_Progress - Building Source Tree:MapperException ", "CC_Progress - Building Source Tree:MapperException ", 2);

                                                                        dialog.boolCancel = true;

                                                                        CapeStudioLive.schemaInUse = false;
                                                                        return;
                                                                }
                                                                catch(Exception pe)
                                                                {
                                CC_MsgBox mb = new CC_MsgBox(dialog);

                                                                        mb.Show(
                                                                                CapeStudioLive.resources.getString("COMMON.strGeneralError"),
                                                                                CapeStudioLive.resources.getString("CC_Progress.str6") + " " + pe,
                                                                                10);

                                                                        CapeStudioLive.GenerateLogInfo(pe, "CC_Progress - Building Source Tree:Exception ", null, 1);

                                                                        dialog.boolCancel = true;

                                                                        CapeStudioLive.schemaInUse = false;
                                                                        return;
                                                                } //catch


                                                                //generate the result tree

                                                                try
                                                                {
                                                                        // The result stage starts at 50, and its first
                                                                        // checkpoint sits inside this try.
                                                                        dialog.jProgressBar1.setValue(50);

                                                                        if(dialog.boolCancel || !dialog.isShowing())
                                                                        {
                                                                                return;
                                                                        }
                                                                        else
                                                                        {
                                                                                final String resultSystemId = dialog._fileStore.getResultDOMContent().getSystemIdentifier();

                                                                        dialog.parent.jLabel_Result_File.setText(dialog._fileStore.getResultDOMContent().getFilename());
                                                                                dialog.parent.jLabel_Result_File.setToolTipText(resultSystemId);
                                                                                dialog.parent.jLabel_Result_Icon.setToolTipText(resultSystemId);


                                                                                dialog.jProgressBar1.setValue(60);

                                                                                if(dialog.boolCancel || !dialog.isShowing())
                                                                                {
                                                                                        return;
                                                                                }
                                                                                else
                                                                                {
                                                                                        dialog.parent.jTree_Result.ClearAll();

                                                                                        CapeStudioLive.schemaWalker.processResult();

                                                                                        dialog.jProgressBar1.setValue(70);

                                                                                        if(dialog.boolCancel || !dialog.isShowing())
                                                                                        {
                                                            return;
                                                                                        }
                                                                                        else
                                                                                        {
                                                                                                dialog.parent.jTree_Result.BuildTheTree(
                                                                                                        dialog.parent.jTree_Result.root,
                                                                                                        CapeStudioLive.schemaWalker);

                                                                                        }//else - build tree

                                                                                }//else - before building tree
                                                                        }

                                                                }
                                                                catch(MapperException me)
                                                                {
                                CC_MsgBox mb = new CC_MsgBox(dialog);
                                                                        mb.Show(
                                                                                CapeStudioLive.resources.getString("COMMON.strError"),
                                                                                CapeStudioLive.resources.getString("CC_Progress.str7") + " " + me,
                                                                                10);

                                                                        CapeStudioLive.GenerateLogInfo(me, "CC_Progress - Building Result Tree ", "MapperException", 2);

                                                                        dialog.boolCancel = true;

                                                                        CapeStudioLive.schemaInUse = false;

                                                                        return;
                                                                }
                                                                catch(Exception pe)
                                                                {
                                                                        pe.printStackTrace();
                                CC_MsgBox mb = new CC_MsgBox(dialog);

                                                                        mb.Show(
                                                                                CapeStudioLive.resources.getString("COMMON.strGeneralError"),
                                                                                CapeStudioLive.resources.getString("CC_Progress.str9") + " " + pe,
                                                                                10);

                                                                        CapeStudioLive.GenerateLogInfo(pe, "CC_Progress - Building Result Tree ", "Exception", 1);

                                                                        dialog.boolCancel = true;

                                                                        CapeStudioLive.schemaInUse = false;
                                                                        return;
                                                                } //catch

                                                            dialog.jProgressBar1.setValue(95);

                                                            if(dialog.boolCancel || !dialog.isShowing())
                                                            {
                                                                    return;
                                                            }
                                                            else
                                                            {
                                                                // The reopened XSLT is regenerated, then the Save
                                                                // toolbar button and jMenuItem5 are disabled before
                                                                // the final check.
                                                                dialog.parent.XSLT_Generate();
                                                                dialog.parent.jButton_Toolbar_Save.setEnabled(false);
                                                                dialog.parent.jMenuItem5.setEnabled(false);
                                                                // schemaInUse is cleared on this return only while
                                                                // the dialog is still showing and the flag is clear.
                                                                if(!dialog.boolCancel && dialog.isShowing())
                                                                {
                CapeStudioLive.schemaInUse = false;

                                                                        return;
                                                                }
                                                            }

                                                }//else - set source tree
                                        }//else - generate schema
                        }

        }//openxslt
    }//custom thread
}
