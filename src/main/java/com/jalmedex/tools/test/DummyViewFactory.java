package com.jalmedex.tools.test;

import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.ViewFactory;

import java.awt.BorderLayout;

/**
 * Developer aid: makes a view with one text field bound to the property (or to one entry of it).
 */
public class DummyViewFactory implements ViewFactory {

    public JPanelView createView(String property, SwingToolModel model) {
        JPanelView view = new JPanelView(model);
        view.setLayout(new BorderLayout());
        view.add(view.createJTextField(property), BorderLayout.NORTH);
        return view;
    }

    public JPanelView createView(String property, int index, SwingToolModel model) {
        // Index 3 of "items" binds the field to the property "items-3".
        return createView(property + "-" + index, model);
    }

    public JPanelView createView(String property, Object value, SwingToolModel model) {
        JPanelView view = createView(property, model);
        // The value is written after the field exists, so it replaces whatever the property held.
        model.set(property, value);
        return view;
    }
}
