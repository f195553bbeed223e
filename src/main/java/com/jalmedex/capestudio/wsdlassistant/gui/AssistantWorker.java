package com.jalmedex.capestudio.wsdlassistant.gui;

/**
 * Base class for running Generators in the WSDLAssistantMainFrame.
 * <b>Important:</b> The execute method cannot be called from the
 * Swing Event Dispatching thread (in particular, it cannot be
 * called directly from an action listener.)
 * <br><br>
 * <code>
 * Problem: 
 * <br><br>
 * Running a generator (FileBasedGenerator) from within 
 * an ActionListener will result in problems with updating the GUI, as the 
 * toolkit is “frozen” by running in the Swing Event Dispatching Thread.
 * <br>
 * </code>
 * The AssistantWorker class contains the logic to move the running of the Generator
 * out of the event dispatching thread.
 */
abstract class AssistantWorker {
  
    public abstract void execute();
    
	public void start() {
		new Thread() {
			
	        public void run() {
	            execute();
	        }
	    }.start();
	}
}
