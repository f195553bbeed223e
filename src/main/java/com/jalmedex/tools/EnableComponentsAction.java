package com.jalmedex.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JToggleButton;

 /**
 * This action can enable/disable a list of components.  These are the enabled versions of the components
 * in this constructor (false means to disable the component):<br>
 *
 * <blockquote>
 * <pre>
 * // this buttons are enabled if the toggle button is selected
 * EnableComponentsAction action = new EnableComponentsAction(true);
 *
 * JCheckBox includeall = new JCheckBox("Include all", false);
 * JList excludes = JList(...);
 *
 * action.add(new JComponent[] {includeall, excludes});
 * JPanel panel = new JPanel();
 * panel.add(includeall);
 * panel.add(excludes);
 *
 * includeall.addItemListener(action);
 *  // or
 * includeall.addActionListener(action);
 * </pre>
 * </blockquote>
 *
 * You can also create actions for each component:
 *
 * <blockquote>
 * <pre>
 * EnableComponentsAction allaction = new EnableComponentsAction();
 * EnableComponentsAction excludeaction = new EnableComponentsAction();
 *
 * JCheckBox includeall = new JCheckBox("Include all", false);
 * JList excludes = JList(...);
 *
 * // when all is unselected, then both components are disabled
 * allaction.add(new JComponent[] {includeall, excludes});
 *
 * // excludes is only enabled when all isn't selected
 * excludeaction.add(excludes, false);
 *
 * JPanel panel = new JPanel();
 * panel.add(includeall);
 * panel.add(excludes);
 *
 * includeall.addItemListener(allaction);
 * includeall.addItemListener(excludeaction);
 *
 * // don't forget the above if it is a menu
 * includeall.addActionListener(allaction);
 * includeall.addActionListener(excludeaction);
 * </pre>
 * </blockquote>
 */
public class EnableComponentsAction extends ResourceAction implements ItemListener {
   private static final String LISTENER_NOT_ACTION = "listener-not-action";
   
   private boolean selected;

   private List components;
   private List enables;

   public EnableComponentsAction() {
      this(false);
   }

   public EnableComponentsAction(boolean selected) {
      // This constructor uses a fixed resource key instead of a bundle.
      super(EnableComponentsAction.LISTENER_NOT_ACTION);

      components = new ArrayList(10);
      enables = new ArrayList(10);

      this.selected = selected;
   }

   public EnableComponentsAction(String property, ResourceBundle resources) {
      this(property, resources, false);
   }

   public EnableComponentsAction(String property, ResourceBundle resources, boolean selected) {
      super(property, resources);

      components = new ArrayList(10);
      enables = new ArrayList(10);

      this.selected = selected;
   }

   public void add(JComponent component) {
      add(component, true);
   }

   public void add(JComponent component, boolean enable) {
      components.add(component);
      // The enables list is parallel to components, one flag per component at the same index.
      enables.add(new Boolean(enable));

      // the initial enabled state follows the initial selection
      component.setEnabled(!enable ^ selected);
   }

   public void add(JComponent[] components) {
      // by default, the components are enabled when selected
      for(int i = 0; i < components.length; i++) {
         add(components[i], true);
      }
   }

   public void add(JComponent[] components, boolean[] enables) {
      for(int i = 0; i < components.length; i++) {
         add(components[i], enables[i]);
      }
   }

   public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();
      // Only toggle buttons carry a selection state; other action sources are ignored.
      if(source instanceof JToggleButton) {
         setComponentsEnabled(((JToggleButton)source).isSelected());
      }
   }

   public void itemStateChanged(ItemEvent e) {
      setComponentsEnabled(e.getStateChange() == ItemEvent.SELECTED);
   }

   private void setComponentsEnabled(boolean selected) {
      Iterator comps = components.iterator();
      Iterator enablelist = enables.iterator();

      while(comps.hasNext()) {
         JComponent component = (JComponent)comps.next();
         // Relies on the enables list holding exactly one Boolean per component, in the same
         // order.
         boolean enable = ((Boolean)enablelist.next()).booleanValue();

         component.setEnabled(!enable ^ selected);
      }
   }
}
