package com.jalmedex.tools;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * <p>
 * A panel of buttons for a dialog, such as the <em>OK</em> and <em>Cancel</em>
 * buttons.  This panel does not require you to provide any components - all
 * the buttons are managed by this panel.  To create a button bar like the one
 * below, with <em>Help</em> on the left side of the bar and the <em>OK</em>
 * and <em>Cancel</em> buttons on the right side:<br>
 * </p>
 * <table border=0><tr><td>&nbsp;</td><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td></tr>
 * <tr><td>
 * <b><i><font color="#336699">Help</font></i></b>
 * </td><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td><td><table border=1 cellpadding=2><tr>
 * <td>OK</td><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td>
 * <td>Cancel</td></tr></table></td></tr>
 * <tr><td>&nbsp;</td></tr></table>
 *
 * Then create a button bar like the following:
 * <blockquote>
 * <pre>
 * JButton[] btns = {
 *    new JButton("OK"),
 *    new JButton("Cancel"),
 *    new JButton("Help")
 * };
 * int[] align = {
 *    ButtonBar.ALIGN_RIGHT,
 *    ButtonBar.ALIGN_RIGHT,
 *    ButtonBar.ALIGN_LEFT
 * };
 * int[] where = {
 *    ButtonBar.AFTER,
 *    ButtonBar.AFTER,
 *    ButtonBar.BEFORE
 * };
 * ButtonBar bar = new ButtonBar(new Dimension(4, 4));
 * bar.add(btns, align, where);
 * </pre>
 * </blockquote>
 *
 * You can also provide Actions
 * to create the buttons as well.  To create a button bar like the one
 * in the example of the add() method, where only <em>Help</em> and <em>Add</em>
 * are present:<br>
 *
 * <table border=0><tr><td>&nbsp;</td><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td></tr>
 * <tr><td>
 * <b><i><font color="#336699">Help</font></i></b>
 * </td><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td><td><table border=1 cellpadding=2><tr>
 * <td>Add</td></tr></table></td></tr>
 * <tr><td>&nbsp;</td></tr></table>
 *
 * Use this bar:
 * <blockquote>
 * <pre>
 * private ButtonBar bar = new ButtonBar(new Dimension(4, 4));
 * private HelpAction helpAction = ...;
 * private AddAction addAction = ...
 *
 * public YourConstructor() {
 *    Action[] actions = {
 *       helpAction,
 *       addAction
 *    };
 *    int[] align = {
 *       ButtonBar.ALIGN_LEFT,
 *       ButtonBar.ALIGN_RIGHT
 *    };
 *    int[] where = {
 *       ButtonBar.AFTER,
 *       ButtonBar.AFTER
 *    };
 *    bar.add(actions, align, where);
 * }
 *
 * private void add() {
 *    bar.remove(addAction);
 * }
 * </pre>
 * </blockquote>
 *
 * Both JButton and Action lists have been provided.
 * </p>
 * @see javax.swing.Action
 * @see javax.swing.JButton
 */
public class ButtonBar extends JPanel {
   /**
    * Specifies the align to add a button to.
    */
   public static final int ALIGN_LEFT = 0;
   /**
    * Specifies the align to add a button to.
    */
   public static final int ALIGN_RIGHT = 1;
   /**
    * Specifies where in the align to add a button.  For ALIGN_LEFT,
    * BEFORE means
    * to add the button to the beginning of the align.  For ALIGN_RIGHT,
    * BEFORE means to add a button before all the other buttons on the righthand
    * side of the panel.
    */
   public static final int BEFORE = 2;
   /**
    * Specifies where in the align to add a button.  For ALIGN_LEFT,
    * AFTER means
    * to add the button to the end of the align.  For ALIGN_RIGHT,
    * AFTER means to add a button after all the other buttons on the righthand
    * side of the panel or, if this is the first button being added to
    * the panel, simply to add the button.
    */
   public static final int AFTER = 3;

   /**
    * The default amount of space between buttons on the lefthand side of
    * the panel, and between buttons on the righthand side whenever a
    * new button is added.
    */
   private static final Dimension DEFAULT_SPACE = new Dimension(6,6);

   /**
    * A collection of all the actions in this panel
    */
   private Map actions;

   /**
    * A collection of all the spaces in this panel
    */
   private Map spaces;

   /**
    * The size of a button in this panel.  All buttons are kept the same size
    * by default.
    */
   private Dimension buttonsize;

   /**
    * Keep track of whether buttons need to be resized.  The spaces therebetween
    * do not, but all the buttons must, even if just one is added and all the
    * others are not.
    */
   private boolean resizeButtons = false;

   /**
    * The size of an empty space on the panel
    */
   private Dimension space;

   /**
    * The size of an empty space on the panel
    */
   private Dimension spacesize;

   private Box left;
   private Box right;


   /**
    * Creates a new button bar.
    */
   public ButtonBar() {
      this(DEFAULT_SPACE);
   }

   /**
    * Creates a new button bar.
    * @param space The size of the default padding between buttons.
    */
   public ButtonBar(Dimension space) {
		super();

      // The reference width comes from a button with a one-space label; any wider button added
      // later becomes the common size.
      buttonsize = (new JButton(" ")).getPreferredSize();

      // a space is as high as a button plus the padding above and below it
      spacesize =
			new Dimension(space.width, buttonsize.height + 2 * space.height);

      actions = new HashMap();
      spaces = new HashMap();

		left = Box.createHorizontalBox();
		right = Box.createHorizontalBox();

		// leading glue pushes the buttons of the right panel to the right
		Component startglue = Box.createHorizontalGlue();
		// The right box always begins with this glue, which the BEFORE logic must step over when
		// rebuilding.
		right.add(startglue);

		// set the layout manager as a BoxLayout
		this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		// Left box first, then right box, so the left group stays on the left edge.
		this.add(left);
		this.add(right);
	}

   /**
    * Adds an action for the specified align at the specified location
    * (either BEFORE or AFTER) in that align.  The button bar does
    * Not allow Null actions.
    * @param action The action to add to the button bar.
    * @param align Either ALIGN_LEFT or ALIGN_RIGHT and cannot be null.
    * @param where Either BEFORE or AFTER and cannot be null.
    */
   public void add(Action action,int align,int where) {
      // Each single-element add is wrapped into arrays so all additions go through one path that
      // also resizes.
      add(new Action[] {action},new int[] {align},new int[] {where});
   }

   /**
    * Adds these actions for the specified align at the specified location
    * (either BEFORE or AFTER) in that align.  The button bar does
    * not allow Null actionss.
    * @param actions The action to add to the button bar.
    * @param align An array of values where each element of align corresponds
    * to an entry in the actions array.  Each value is either
    * ALIGN_LEFT or ALIGN_RIGHT.
    * @param where An array of values where each element of where corresponds
    * to an entry in the actions array.  Each value is either
    * BEFORE or AFTER.
    */
   public void add(Action[] actions,int[] align,int[] where) {
      // turn these into buttons to pass into the public add() method
      JButton[] buttons = new JButton[actions.length];
      // Each action gets a fresh JButton; the button text, taken from the action name, becomes its
      // key for remove(Action).
      for(int i = 0; i < actions.length; i++) {
         buttons[i] = new JButton(actions[i]);
      }

      add(buttons,align,where);
   }

   /**
    * Adds this button for the specified align at the specified location
    * (either BEFORE or AFTER) in that align.  The button bar does
    * not allow Null source.
    * @param button The source for the button to add to the button bar.
    * @param align Either ALIGN_LEFT or ALIGN_RIGHT and cannot be null.
    * @param where Either BEFORE or AFTER and cannot be null.
    */
   public void add(JButton button,int align,int where) {
      add(new JButton[] {button},new int[] {align},new int[] {where});
   }

   /**
    * Adds these buttons for the specified align at the specified location
    * (either BEFORE or AFTER) in that align.  The button bar does
    * not allow Null source.
    * @param buttons The buttons to add to the button bar.
    * @param align An array of values where each element of align corresponds
    * to an entry in the source array.  Each value is either
    * ALIGN_LEFT or ALIGN_RIGHT.
    * @param where An array of values where each element of where corresponds
    * to an entry in the source array.  Each value is either
    * BEFORE or AFTER.
    */
   public void add(JButton[] buttons,int[] align,int[] where) {
      for(int i = 0; i < buttons.length; i++) {
         // An unknown align throws only after earlier buttons in the array were already added, so
         // a bad array can leave the bar partly changed.
         switch(align[i]) {
            case ALIGN_LEFT:
               buttons[i].setAlignmentX(Component.LEFT_ALIGNMENT);
               add(buttons[i],left,where[i]);
               break;

            case ALIGN_RIGHT:
               buttons[i].setAlignmentX(Component.RIGHT_ALIGNMENT);
               // The glue argument is used by the BEFORE case as the leading glue of the rebuilt box.
               add(buttons[i],right,where[i],Box.createHorizontalGlue());
               break;

            default:
               throw new RuntimeException("align has to be " +
                  "either ALIGN_LEFT, ALIGN_MIDDLE, or " +
                  "ALIGN_RIGHT and not " + align[i]);
         }

         // Buttons only grow: the widest preferred size seen so far becomes the size of every
         // button on the next update.
         Dimension btnsize = buttons[i].getPreferredSize();
         if(btnsize.width > buttonsize.width) {
            buttonsize = btnsize;
            resizeButtons = true;
         }
      }

      // One update per batch, so buttons are resized and the panel revalidated once rather than
      // per button.
      update();
   }

   /**
    * Removes this action from the button bar.
    * @param action The action to match with the button.
    */
   public void remove(Action action) {
      // The lookup is by name, so two buttons with the same text share one entry and only the last
      // one added is found.
      String name = (String)action.getValue("Name");
      remove((JButton)actions.get(name));
   }

   /**
    * Removes this button from the button bar.
    * @param button This button to remove.
    */
   public void remove(JButton button) {
      // The button is removed from both boxes because the bar does not record which side it was
      // placed on.
      Component buttonspace = (Component)spaces.get(button);

      left.remove(button);
      // the first button of a panel has no space in front of it
      if(buttonspace != null) {
         left.remove(buttonspace);
      }

      right.remove(button);
      if(buttonspace != null) {
         right.remove(buttonspace);
      }

      actions.remove(button.getText());

      update();
   }

   /**
    * Returns the amount of space between buttons in this panel.
    */
   public Dimension getSpace() {
      return spacesize;
   }

   /**
    * Sets the amount of space between buttons in this panel.
    */
   public void setSpace(Dimension space) {
      // Only spaces created afterwards use the new size; existing spaces keep theirs.
      spacesize = space;
   }

   private void add(JButton button,Box panel,int where) {
      add(button, panel, where, null);
   }

   private void add(JButton button, Box panel, int where, Component glue) {
      switch(where) {
         case BEFORE:
            // store components in the panel
            Component[] components = panel.getComponents();

            // we remove all components from the panel and rebuild them
            panel.removeAll();

            if(glue != null) panel.add(glue);
            add(button, panel, (Component)null);

            // re-add components to the panel
            if(components != null && components.length > 0
                  && (components.length > 1 || components[0] instanceof JButton)) {
               // skip up to two leading non-button components to find the first button
               int index;
               // After removeAll the first button may sit after the glue of the right box and
               // after a space, so at most two leading components are skipped. An empty left box
               // is never reached here, since components.length is then zero.
               if(components[0] instanceof JButton) index = 0; else index = 1;
               if(!(components[index] instanceof JButton)) index++;
               // The former first button is re-added with no space in front of it, directly after
               // the new button.
               add((JButton)components[index], panel, null);

               // The remaining components are re-added starting at index 1, so when the first
               // button was not at index 0 it is added a second time, and the glue at index 0 is
               // dropped.
               for(int i = 1; i < components.length; i++) {
                  panel.add(components[i]);
               }
            }
            break;

         case AFTER:
            add(button, panel);
            break;

         default:
            throw new RuntimeException("where has to be either " +
               "BEFORE or AFTER and not " + where);
      }
   }

   private void add(JButton button,Box panel) {
      Component space;

      // add a space in front if this is not the first component being added
      if(panel.getComponentCount() == 0) {
         space = null;
      } else {
         space = createSpace();
      }

      add(button, panel, space);
   }

   private void add(JButton button, Box panel, Component space) {
      if(space != null) {
         panel.add(space);
         // The space is keyed by button so remove() can take it out along with the button.
         spaces.put(button, space);
      }

      panel.add(button);

      // Buttons are keyed by their text; a later button with the same text replaces the earlier
      // entry.
      actions.put(button.getText(), button);
   }

   private void update() {
      if(resizeButtons) {
         // Only buttons still recorded in actions are resized, so a button whose key was replaced
         // keeps its own size.
         Iterator buttons = actions.values().iterator();
         while(buttons.hasNext()) {
            JButton button = (JButton)buttons.next();
            // Setting minimum, preferred and maximum together keeps BoxLayout from stretching or
            // shrinking the buttons.
            button.setSize(buttonsize);
            button.setMinimumSize(buttonsize);
            button.setPreferredSize(buttonsize);
            button.setMaximumSize(buttonsize);
         }

         resizeButtons = false;
      }

      revalidate();
      // Repaints at once rather than waiting for the repaint queue.
      paintImmediately(0, 0, getSize().width, getSize().height);
   }

   private Component createSpace() {
      return Box.createRigidArea(spacesize);
   }

   /**
    * Just for testing.
    */
   public static void main(String[] args) {
      // just some test code

      JButton[] btns = {
         new JButton("one"),
         new JButton("two"),
         new JButton("three"),
         new JButton("five"),
         new JButton("four")
      };

      int[] align = {
         ALIGN_LEFT,  // one
         ALIGN_LEFT,  // two
         ALIGN_RIGHT, // three
         ALIGN_RIGHT, // five
         ALIGN_RIGHT  // four
      };

      int[] where = {
         AFTER,  // one
         AFTER, // two
         AFTER, // three
         AFTER,  // five
         BEFORE // four
      };

      ButtonBar bar = new ButtonBar(new Dimension(6, 0));
      bar.add(btns, align, where);

      JFrame f = new JFrame("ButtonBar");
      f.setContentPane(bar);
      f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      f.pack();
      f.setVisible(true);

      // Removing "three" also removes the space in front of it.
      bar.remove(btns[2]);

      System.out.println("One button size: " + btns[0].getSize());
	}
}
