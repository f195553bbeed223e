/*
 * Builds the UDDI publish form as a JPanelView: an overwrite checkbox, then an organisation radio
 * group and a service type radio group. Each radio group drives a two-card CardLayout panel that
 * switches between typing a new name with a description and picking an existing name from a combo.
 * layoutView builds all of this once, from either constructor. Four nested ResourceAction classes
 * are fired by the radio buttons; each records the action's model key with a "_components" suffix,
 * shows the matching card and sets a flag on the owning view. Both card panels use the localized
 * New and Existing radio labels as their card names.
 */
package com.jalmedex.capestudio.uddipublisher.gui;

import com.jalmedex.capestudio.uddipublisher.gui.util.UDDIPublisherResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.ResourceAction;
import com.jalmedex.tools.SwingToolModel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PublishView extends JPanelView {

    private static final Logger logger = LogControl.getLogger(PublishView.class);

    /**
     * Used as both the preferred and the minimum size of both description scroll panes, so
     * GridBagLayout keeps them at 100 by 75 pixels even when it falls back to minimum sizes for
     * lack of room.
     */
    private  static final Dimension DESCRIPTION_SIZE = new Dimension(100,75);

    /**
     * Suffix that the set...Property methods append to the key taken from a radio action, so a key
     * K is stored as K_components.
     */
    private static final String COMPONENTS = new String("_components");
    
    /**
     * Each holds the last key recorded by a radio action of its group, with the suffix; it stays
     * null until that group's first action fires, and layoutView reads it before any action can
     * run.
     */
    private String organisation_property;
    private String servicetype_property;
    
    
    /**
     * Each card panel holds two cards: P1 with the new-name text field and description area, and
     * P2 with the existing-name combo group.
     */
    private JPanel organisationCards;
    private JPanel serviceTypeCards;
    private JPanel organisationP1, organisationP2;
    private JPanel serviceTypeP1, serviceTypeP2;
  
  	/**
  	 * These are still null when layoutView runs, so createComboGroup builds both existing-name
  	 * combos through createJComboBox with their model keys. Those keys are the ones under which
  	 * LoginViewValidator stores the business and tModel name arrays after a login.
  	 */
  	private String[] businessArray;
  	private String[] tmodelArray;

		/**
		 * Records which card each group shows; the starting values match layoutView, which opens
		 * on the Existing organisation card and the New service type card.
		 */
		private boolean organisationExisting = true;
	  private boolean serviceTypeExisting = false;
	  
	  /**
	   * Localized RADIO_BUTTON_TEXT_NEW and RADIO_BUTTON_TEXT_EXISTING strings, used as card names
	   * in both card panels; layoutView assigns them before it adds any card.
	   */
	  private String newValue;
	  private String existingValue;

    /**
     * super(model) has to run before layoutView, because layoutView reads the starting text of the
     * fields from the inherited model.
     */
    public PublishView(SwingToolModel model) {
		super(model);
		layoutView();
    }

	public PublishView() {
		layoutView();
	}
	/**
	 * Lays out rows 0 to 5 of the outer GridBagLayout with one shared constraints object. Each
	 * later row changes only gridx, gridy and the weights, so the NORTHWEST anchor, the horizontal
	 * fill, labelInsets and the gridwidth of 2 set for row 0 carry over to every row.
	 */
	private void layoutView() {
		UDDIPublisherResourceBundle resource = UDDIPublisherResourceBundle.getHandle();
		Insets labelInsets = new Insets(5, 5, 0, 5); // above label
		Insets insets = new Insets(5, 5, 5, 5);
		setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = labelInsets;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 2;
		add(new JLabel(resource.getResourceString("LABEL_PUBLISH_PROMPT")), gridBagConstraints);
		
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		add( createJCheckBox("CHECKBOX_OVERWRITE_SERVICE",resource.getResourceString("CHECKBOX_OVERWRITE_SERVICE")), gridBagConstraints);
		
    JList organisation_list = createJList(getOrganisationProperty());
    // Each of the two actions switches organisationCards to its own card when its radio button
    // fires it.
    ResourceAction[] organisation_radioactions = {new ChangeOrganisationTypeExisting(this,"LABEL_PUBLISH_ORGANISATION_EXISTING"), new ChangeOrganisationTypeNew(this,"LABEL_PUBLISH_ORGANISATION_NEW")};
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.0;
		add (createRadioGroup("LABEL_PUBLISH_ORGANISATION_TYPE",resource.getResourceString("LABEL_PUBLISH_ORGANISATION_TYPE"), organisation_radioactions), gridBagConstraints);
    
    
    //CardLayout //
    organisationCards= new JPanel();
    // CardLayout shows one child at a time, chosen by name through show. Its preferred size is
    // that of the largest card, so switching cards does not resize the form.
    organisationCards.setLayout(new CardLayout());
    organisationP1 = new JPanel();
    organisationP1.setLayout(new GridBagLayout());
    
    GridBagConstraints organisationP1gbc = new GridBagConstraints();
    
    
    organisationP1gbc.anchor = GridBagConstraints.NORTHWEST;
    organisationP1gbc.fill = GridBagConstraints.HORIZONTAL;
    organisationP1gbc.gridx = 0;
    organisationP1gbc.gridy = 0;
    organisationP1gbc.weightx = 1.0;
    organisationP1gbc.weighty = 0.0;
    // No top or left gap, and 5 pixels below and to the right; serviceTypeP1 reuses this object so
    // both New cards line up alike.
    Insets cardInsets = new Insets(0,0,5,5);
    organisationP1gbc.insets = cardInsets;
    organisationP1.add(createJLabel(resource.getResourceString("LABEL_PUBLISH_ORGANISATION_NEW_NAME")), organisationP1gbc);
    
    organisationP1gbc.gridx = 0;
    organisationP1gbc.gridy = 1;
    organisationP1gbc.weightx = 1.0;
    organisationP1gbc.weighty = 0.0;
    // The field's text starts from the model value stored under the same key that names the field.
    organisationP1.add( createJTextField( "LABEL_PUBLISH_ORGANISATION_NEW_NAME", (String)model.get("LABEL_PUBLISH_ORGANISATION_NEW_NAME")), organisationP1gbc);
    
    organisationP1gbc.gridx = 0;
    organisationP1gbc.gridy = 2;
    organisationP1gbc.weightx = 1.0;
    organisationP1gbc.weighty = 0.0;
    organisationP1.add(createJLabel(resource.getResourceString("LABEL_PUBLISH_ORGANISATION_DESCRIPTION")), organisationP1gbc);
    
    organisationP1gbc.gridx = 0;
    organisationP1gbc.gridy = 3;
    organisationP1gbc.weightx = 1.0;
    organisationP1gbc.weighty = 0.0;
    JScrollPane orgScrollPane = new JScrollPane();
    // Turning off horizontal scrolling and enabling line wrap with word wrap makes long
    // descriptions break at word boundaries and scroll only vertically.
    orgScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    JTextArea orgTextArea = createJTextArea("LABEL_PUBLISH_ORGANISATION_DESCRIPTION",(String)model.get("LABEL_PUBLISH_ORGANISATION_DESCRIPTION"));
		orgTextArea.setWrapStyleWord(true);
		orgTextArea.setLineWrap(true);
		orgScrollPane.getViewport().add(orgTextArea, null);
		orgScrollPane.setPreferredSize(DESCRIPTION_SIZE);
  	orgScrollPane.setMinimumSize(DESCRIPTION_SIZE);
    organisationP1.add(orgScrollPane,organisationP1gbc);
    
    
    organisationP2 = new JPanel();
    organisationP2.setLayout(new GridBagLayout());
    GridBagConstraints organisationP2gbc = new GridBagConstraints();
    organisationP2gbc.anchor = GridBagConstraints.NORTHWEST;
    organisationP2gbc.fill = GridBagConstraints.HORIZONTAL;
    organisationP2gbc.gridx = 0;
    organisationP2gbc.gridy = 0;
    organisationP2gbc.weightx = 1.0;
    // weighty 1.0 lets this single row take any extra height of the card.
    organisationP2gbc.weighty = 1.0;
    organisationP2.add (createComboGroup("LABEL_PUBLISH_ORGANISATION_EXISTING_NAME",resource.getResourceString("LABEL_PUBLISH_ORGANISATION_EXISTING_NAME"),businessArray),organisationP2gbc);
		
		
		newValue = resource.getResourceString("RADIO_BUTTON_TEXT_NEW");
    existingValue = resource.getResourceString("RADIO_BUTTON_TEXT_EXISTING");

    // Cards are named by the localized radio labels. If those two strings were equal, CardLayout
    // would keep only the later card under that name, and show could not reach the first.
    organisationCards.add(organisationP1, newValue);
    organisationCards.add(organisationP2, existingValue);
    
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    // weightx is 0 here, unlike the other rows, but the horizontal fill still stretches the card
    // panel to the width of its cell.
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    
    add (organisationCards,gridBagConstraints);
    
    CardLayout cl = (CardLayout)(organisationCards.getLayout());
    // Opens on the Existing organisation card, which matches organisationExisting = true.
    cl.show(organisationCards, existingValue);
		
		/*---------------------
		2nd radiobutton group and two cardlayout panel below
		------------------------*/
		
		JList service_type_list = createJList(getServiceTypeProperty());
    // Unlike the organisation pair, the Existing action here also receives service_type_list.
    ResourceAction[] servicetype_radioactions = {new ChangeServiceTypeExisting(this,"LABEL_PUBLISH_SERVICE_TYPE_EXISTING",service_type_list), new ChangeServiceTypeNew(this,"LABEL_PUBLISH_SERVICE_TYPE_NEW")};
    
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.0;
    
    JLabel radioTitle = createJLabel(resource.getResourceString("LABEL_PUBLISH_SERVICE_TYPE"));
    
    // This overload takes a prebuilt title label and a trailing int of 1, whereas the organisation
    // group passes its title as a string.
    add (createRadioGroup("LABEL_PUBLISH_SERVICE_TYPE", radioTitle, servicetype_radioactions, 1), gridBagConstraints);
    
    serviceTypeCards = new JPanel();
    serviceTypeCards.setLayout(new CardLayout());
    serviceTypeP1 = new JPanel();
    serviceTypeP1.setLayout(new GridBagLayout());
    
    GridBagConstraints serviceTypeP1gbc = new GridBagConstraints();
    
    serviceTypeP1gbc.anchor = GridBagConstraints.NORTHWEST;
    serviceTypeP1gbc.fill = GridBagConstraints.HORIZONTAL;
    serviceTypeP1gbc.gridx = 0;
    serviceTypeP1gbc.gridy = 0;
    serviceTypeP1gbc.weightx = 1.0;
    serviceTypeP1gbc.weighty = 0.0;
    serviceTypeP1gbc.insets = cardInsets;
    serviceTypeP1.add(createJLabel(resource.getResourceString("LABEL_PUBLISH_SERVICE_TYPE_NEW_NAME")), serviceTypeP1gbc);
    
    serviceTypeP1gbc.gridx = 0;
    serviceTypeP1gbc.gridy = 1;
    serviceTypeP1gbc.weightx = 1.0;
    serviceTypeP1gbc.weighty = 0.0;
    serviceTypeP1.add( createJTextField( "LABEL_PUBLISH_SERVICE_TYPE_NEW_NAME", (String)model.get("LABEL_PUBLISH_SERVICE_TYPE_NEW_NAME")), serviceTypeP1gbc);
    
    serviceTypeP1gbc.gridx = 0;
    serviceTypeP1gbc.gridy = 2;
    serviceTypeP1gbc.weightx = 1.0;
    // weighty 1.0 on the description label row gives any extra height of this card to that row,
    // while every row of the organisation New card keeps weighty 0.
    serviceTypeP1gbc.weighty = 1.0;
    serviceTypeP1.add(createJLabel(resource.getResourceString("LABEL_PUBLISH_SERVICE_TYPE_DESCRIPTION")), serviceTypeP1gbc);
    
    serviceTypeP1gbc.gridx = 0;
    serviceTypeP1gbc.gridy = 3;
    serviceTypeP1gbc.weightx = 1.0;
    serviceTypeP1gbc.weighty = 0.0;
    JScrollPane serviceScrollPane = new JScrollPane();
    serviceScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    JTextArea serviceTextArea = createJTextArea("LABEL_PUBLISH_SERVICE_TYPE_DESCRIPTION",(String)model.get("LABEL_PUBLISH_SERVICE_TYPE_DESCRIPTION"));
		serviceTextArea.setWrapStyleWord(true);
		serviceTextArea.setLineWrap(true);
		serviceScrollPane.getViewport().add(serviceTextArea, null);
		serviceScrollPane.setPreferredSize(DESCRIPTION_SIZE);
  	serviceScrollPane.setMinimumSize(DESCRIPTION_SIZE);
    serviceTypeP1.add(serviceScrollPane,serviceTypeP1gbc);
    
    
    serviceTypeP2 = new JPanel();
    serviceTypeP2.setLayout(new GridBagLayout());
    GridBagConstraints serviceTypeP2gbc = new GridBagConstraints();
    serviceTypeP2gbc.anchor = GridBagConstraints.NORTHWEST;
    serviceTypeP2gbc.fill = GridBagConstraints.HORIZONTAL;
    serviceTypeP2gbc.gridx = 0;
    serviceTypeP2gbc.gridy = 0;
    serviceTypeP2gbc.weightx = 1.0;
    serviceTypeP2gbc.weighty = 1.0;
    // Uses a 57-pixel gap between the label and the combo instead of the default 10.
    serviceTypeP2.add (createComboGroup("LABEL_PUBLISH_SERVICE_TYPE_EXISTING_NAME",resource.getResourceString("LABEL_PUBLISH_SERVICE_TYPE_EXISTING_NAME"),tmodelArray,57),serviceTypeP2gbc);
		
    serviceTypeCards.add(serviceTypeP1, newValue);
    serviceTypeCards.add(serviceTypeP2, existingValue);
    
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    
    add (serviceTypeCards,gridBagConstraints);
    
    CardLayout cl2 = (CardLayout)(serviceTypeCards.getLayout());
    // Opens on the New service type card, which matches serviceTypeExisting = false.
    cl2.show(serviceTypeCards, newValue);
	}
	
	/*
	Creates a labelled combo box with the default padding
	*/
	public Component createComboGroup(String key, String title, String[] newValues) {
		// Delegates with a 10-pixel gap between the title and the combo.
		return createComboGroup(key,title,newValues,10);
	}
	
	
	/**
	 * Lays out a horizontal Box holding the title label, a rigid gap spacer pixels wide, then the
	 * combo. The gap's height is the label's preferred height plus 10 (5 above and 5 below), so a
	 * 16-pixel label gives a 26-pixel gap, which keeps the box at least that tall. If newValues is
	 * non-null the combo lists exactly those strings; if it is null the combo comes from
	 * createJComboBox(key).
	 */
	public Component createComboGroup(String key, String title, String[] newValues, int spacer) {
		final int space = 5;
		Insets insets = new Insets(space, space, space, space);
		Box box = Box.createHorizontalBox();
		JLabel l = createJLabel(title);
		box.add(l);
		JComboBox component = null;
		if(newValues!=null) component = new JComboBox(newValues);
		else component = createJComboBox(key);
		component.setBackground(Color.white);
		int height = l.getPreferredSize().height + insets.top + insets.bottom;
		box.add(Box.createRigidArea(new Dimension(spacer, height)));
		box.add(component);
		
		return box;
	}
	
	
	
	/**
	 * Set the current organisation property
	 * @param currProp  The selected property key.
	 */
	private void setOrganisationProperty(String currProp) {
		// Stores the key with the suffix, so getOrganisationProperty never returns the bare key;
		// every organisation radio action overwrites it.
		organisation_property = currProp + COMPONENTS;
	}
	
	private String getOrganisationProperty() {
		return organisation_property;
	}
	


	/**
	 * Follows the same suffix rule for the service type group.
	 */
	private void setServiceTypeProperty(String currProp) {
		servicetype_property = currProp + COMPONENTS;
	}

	private String getServiceTypeProperty() {
		return servicetype_property;
	}

	/**
	 * This class is the implementation of the Action class that is held by the
	 * PublishView class for the Existing button.
	 */
	public static class ChangeServiceTypeExisting extends ResourceAction {

		private JList list;
		/**
		 * These nested static classes hold the owning view explicitly; because they are nested,
		 * they can read and write its private card panels, card names and flags directly.
		 */
		private final PublishView publishView;

		/**
		 * l is the service type list that layoutView builds from getServiceTypeProperty.
		 */
		public ChangeServiceTypeExisting(PublishView publishView, String name, JList l) {
			super(name, new UDDIPublishResources());
			this.publishView = publishView;
			list = l;
		}

		/**
		 * Called when the action is performed.
		 * @param e  The event triggering this action.
		 */
		public void actionPerformed(ActionEvent e) {
			// Records the key first, then shows the Existing card and sets the flag, so all three
			// agree after each radio click.
			publishView.setServiceTypeProperty((String)getValue("ModelKey"));
			CardLayout cl = (CardLayout)(publishView.serviceTypeCards.getLayout());
        	cl.show(publishView.serviceTypeCards, publishView.existingValue);
        	publishView.serviceTypeExisting = true;
		}
	}
	
	/**
	 * This class is the implementation of the Action class that is held by the
	 * PublishView class for the New button.
	 */
	public static class ChangeServiceTypeNew extends ResourceAction {

		private final PublishView publishView;

		public ChangeServiceTypeNew(PublishView publishView, String name) {
			super(name, new UDDIPublishResources());
			this.publishView = publishView;
		}

		/**
		 * Called when the action is performed.
		 * @param e  The event triggering this action.
		 */
		public void actionPerformed(ActionEvent e) {
			// Records the key, then switches to the New service type card and clears the flag.
			publishView.setServiceTypeProperty((String)getValue("ModelKey"));

			CardLayout cl = (CardLayout)(publishView.serviceTypeCards.getLayout());
        	cl.show(publishView.serviceTypeCards, publishView.newValue);
        	publishView.serviceTypeExisting = false;
		}
	}
	
	/**
	 * This class is the implementation of the Action class that is held by the
	 * PublishView class for the Existing button.
	 */
	public static class ChangeOrganisationTypeExisting extends ResourceAction {

		private final PublishView publishView;

		public ChangeOrganisationTypeExisting(PublishView publishView, String name) {
			super(name, new UDDIPublishResources());
			this.publishView = publishView;
		}

		/**
		 * Called when the action is performed.
		 * @param e  The event triggering this action.
		 */
		public void actionPerformed(ActionEvent e) {
			// Records the key, then switches to the Existing organisation card and sets the flag.
			publishView.setOrganisationProperty ((String)getValue("ModelKey"));
			CardLayout cl = (CardLayout)(publishView.organisationCards.getLayout());
        	cl.show(publishView.organisationCards, publishView.existingValue);
        	publishView.organisationExisting = true;
		}
	}
	
	
	/**
	 * This class is the implementation of the Action class that is held by the
	 * PublishView class for the New button.
	 */
	public static class ChangeOrganisationTypeNew extends ResourceAction {

		private final PublishView publishView;

		public ChangeOrganisationTypeNew(PublishView publishView, String name) {
			super(name, new UDDIPublishResources());
			this.publishView = publishView;
		}

		/**
		 * Called when the action is performed.
		 * @param e  The event triggering this action.
		 */
		public void actionPerformed(ActionEvent e) {
			// Records the key, then switches to the New organisation card and clears the flag.
			publishView.setOrganisationProperty((String)getValue("ModelKey"));

			CardLayout cl = (CardLayout)(publishView.organisationCards.getLayout());
        	cl.show(publishView.organisationCards, publishView.newValue);
        	publishView.organisationExisting = false;
		}
	}

}
