/*
 * Answers the generation task's file-conflict questions on the console. On the first event it
 * takes the task from the event source and picks the prompt suffix, and each later call rereads
 * the task's overwrite policy. directoryExists only logs that policy and agrees. overwriteFile
 * decides for each file and, under PROMPT, asks on standard input. An ALL or KEEPIMPL answer is
 * written back to the task so later files skip the prompt, while YES and NO settle only the
 * current file.
 */
package com.jalmedex.capestudio.wsdlassistant.cmdline;

import com.jalmedex.capestudio.common.task.event.StudioTaskEvent;
import com.jalmedex.capestudio.common.task.event.StudioTaskFileEvent;
import com.jalmedex.capestudio.common.task.event.StudioTaskListener;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class AssistantCommandLineListener implements StudioTaskListener {

  private static final Logger logger = 
    LogControl.getLogger(AssistantCommandLineListener.class);


  /**
   * Maps an upper-cased reply, either the full word or its first letter, to the canonical reply;
   * for example "k" becomes "K" and maps to KEEPIMPL.
   */
  private static final Map fileOverwriteReplies;
  private static final String YES = "YES";
  private static final String NO = "NO";
  private static final String ALL = "ALL";
  private static final String KEEPIMPL = "KEEPIMPL";
  /**
   * Used when the reply matches no key, so an unclear answer keeps the existing file.
   */
  private static final String FILE_OVERWRITE_DEFAULT = NO;

  static {
    // Create a Map of valid answers to file overwrite prompts.
    Map replies = new HashMap(11);
    replies.put(YES, YES);
    replies.put("Y", YES);
    replies.put(NO, NO);
    replies.put("N", NO);
    replies.put(ALL, ALL);
    replies.put("A", ALL);
    replies.put(KEEPIMPL, KEEPIMPL);
    replies.put("K", KEEPIMPL);

    // Make the Map immutable.
    fileOverwriteReplies = Collections.unmodifiableMap(replies);
  }

  /**
   * Set from the first file event's source and reused for the rest of this listener's life.
   */
  private WSDLAssistantTask task = null;
  private WSDLAssistantTask.OverwritePolicy overwrite = null;
  private String overwriteOptions = null;
  /**
   * One reader over System.in serves every prompt, so text buffered after one answer is still
   * there for the next.
   */
  private BufferedReader br = null;


  public AssistantCommandLineListener() {
    br = new BufferedReader(new InputStreamReader(System.in));
  }

  public boolean directoryExists(StudioTaskFileEvent tge) {
	  
    // discover command line options and consequent behaviour
    if (task==null) {
      setTaskConstants(tge);
    }
    // Reread on every call because overwriteFile may have replaced the task's policy.
    overwrite = task._getOverwrite();

    if (overwrite.equals(WSDLAssistantTask.OverwritePolicy.CLEAN)) {
      logger.debug("output directory will be cleaned before generation");
    } else if (overwrite.equals(WSDLAssistantTask.OverwritePolicy.ALL)) {
      logger.info("conflicting files in output directory will be overwritten");
    } else if (overwrite.equals(WSDLAssistantTask.OverwritePolicy.KEEPIMPL)) {
      logger.info("conflicting implementation files in output directory will "
          + "be retained - others will be overwritten");
    } else {
      logger.info("prompt for overwrite decision for each conflicting file");
    }

    // Always true whatever the policy: the directory is accepted and the policy is only logged.
    return true;
  }

  public boolean overwriteFile(StudioTaskFileEvent tge) {

    // discover command line options and consequent behavior
    if (task==null) {
      setTaskConstants(tge);
    }
    overwrite = task._getOverwrite();

    // prompt for behavior if so requested
    // answering ALL or KEEPIMPL changes the policy set in the task,
    // so later conflicting files are no longer prompted for
    if (overwrite.equals(WSDLAssistantTask.OverwritePolicy.PROMPT)) {
      String qstr = "Overwrite '" + tge.getFile() + "' ? ";
      String reply = readInput(qstr + overwriteOptions);
      // end of input falls back to the default reply
      String cleanReply = reply == null ? null : (String) fileOverwriteReplies.get(reply.toUpperCase());
      // A reply with no entry, such as "maybe" (upper-cased to "MAYBE"), leaves cleanReply null
      // and falls to the default.
      if( cleanReply == null )
          cleanReply = FILE_OVERWRITE_DEFAULT;
      if (cleanReply.equals(YES)) {
    	  return true;
      }
      else if (cleanReply.equals(NO)) {
    	  return false;
      }
      else if (cleanReply.equals(ALL)) {
    	  // ALL and KEEPIMPL do not return here; they fall through, the new policy is stored, and
    	  // it is applied to this same file below.
    	  overwrite = WSDLAssistantTask.OverwritePolicy.ALL;
      }
      else if (cleanReply.equals(KEEPIMPL)) {
    		  overwrite = WSDLAssistantTask.OverwritePolicy.KEEPIMPL;
      }
	  logger.debug("setting new overwrite policy on task = [" + overwrite.toString() + "]");
      // Storing the choice on the task is what stops later calls from prompting, since each call
      // rereads the policy at its start.
      task._setOverwrite(overwrite);
    } // end PROMPT option

    // perform behavior according to the "overwrite" policy
    // previously set or established by the user during this task's
    // listener cycle
    if (overwrite.equals(WSDLAssistantTask.OverwritePolicy.ALL)) {
      return true;
    } else if (overwrite.equals(WSDLAssistantTask.OverwritePolicy.KEEPIMPL)) {
      // Under KEEPIMPL an existing implementation file is kept (false) and any other file is
      // overwritten (true).
      return !task.isImplFile(tge.getFile(), tge.getFileType());
    } else {
      // Any other policy, CLEAN included, declines the overwrite.
      return false;
    }
  }

  public void taskCompleted(StudioTaskEvent tge) {
  }

  public void taskPaused(StudioTaskEvent tge) {
  }

  public void taskStarted(StudioTaskEvent tge) {
  }

  public void writingFile(StudioTaskFileEvent tge) {
    //ignore
  }

  public void setReferenceFrame(JFrame frame) {
  }

  public void setReferenceDialog(JDialog dialog) {
  }

  /**
   * Prints the prompt on its own line and returns the reply line, or null at end of input; a read
   * failure ends the JVM with status 20.
   */
  private String readInput(String prompt) {

    String input = null;
    System.out.println(prompt);
    try {
      input = br.readLine();
    } catch (IOException ioe) {
      System.out.println("IO error trying read to command line input !");
      System.exit(20);
    }
    return input;
  }

  private void setTaskConstants(StudioTaskFileEvent event) {
    // The event source must be a WSDLAssistantTask or the cast throws ClassCastException.
    task = (WSDLAssistantTask) event.getSource();

    // The Keepimpl choice is offered in the prompt only when the task supports it.
    if (task.supportsKeepImplOption()) {
      overwriteOptions = "( Yes / No / All / Keepimpl ):";
    } else {
      overwriteOptions = "( Yes / No / All ):";
    }
    return;
  }
}
