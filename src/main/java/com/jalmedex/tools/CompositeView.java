package com.jalmedex.tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class holds a view and is meant to hold another CompositeView or an AbstractView so that a list of views is handled the same way as a single view when given a ToolModel.  In other words, this class passes on the ToolModel to all the ToolViews it is holding.
 */
public class CompositeView implements ToolView {

	/**
	 * The views that are contained in this composite view.
	 */
	protected List views;

	/**
	 * Creates an empty CompositeView with no views to bind to the model.
	 */
	public CompositeView() {
		views = new ArrayList();
	}
	
	/**
	 * Adds a ToolView to the list of views.
	 * @param view The ToolView to add.
	 */
	public void addView(ToolView view) {views.add(view);}

	/**
	 * Adds the views of a CompositeView to the list of views.
	 * @param view The CompositeView to add.
	 */
	public void addView(CompositeView view) {
		// Only the direct children are copied, so later changes to the other composite do not
		// reach this one.
		Iterator compviews = view.views.iterator();
		while(compviews.hasNext()) {
			addView((ToolView)compviews.next());
		}
	}

	/**
	 * Removes the view passed into this method.
	 * @param view The ToolView to remove.
	 */
	public void removeView(ToolView view) {views.remove(view);}

	/**
	 * Removes the view at the specified location.
	 * @param index The location where the view is located and will be removed.
	 * @return The ToolView that was removed.
	 */
	public ToolView removeViewAt(int index) {return (ToolView)views.remove(index);}

	/**
	 * Returns a view at the specified index.
	 * @param index The index into the views list to retrieve and return.
	 */
	public ToolView getViewAt(int index) {return (ToolView)views.get(index);}

	/**
	 * Returns an iterator of all the views.
	 */
	public Iterator getViews() {return views.iterator();}
	
	/**
	 * Returns the size of the lists of containing views.
	 */
	public int size() {return views.size();}
	
	/**
	 * Stores the views contained in this CompositeView to the model.  This assumes that the View has been updated.
	 *
	 * @param model The ToolModel that needs to be updated with data from the underlying Views representing the model.
	 */
	public void store(ToolModel model) {
		// Views store in list order, so a later view can overwrite a value an earlier one set.
		Iterator viewlist = views.iterator();
		while(viewlist.hasNext()) {
			ToolView view = (ToolView)viewlist.next();
			view.store(model);
		}
	}

   /**
    * Loads the views contained in this CompositeView to update the view with the new model passed in.  This assumes that the model is the same type as the models originally passed into the views.
    *
    * @param model The ToolModel whose data is loaded into the underlying Views.
    */
	public void load(ToolModel model) {
		Iterator viewlist = views.iterator();
		while(viewlist.hasNext()) {
			ToolView view = (ToolView)viewlist.next();
			view.load(model);
		}
	}
}
