/*
 * Shows read-only HTML in a non-editable PrintableEditorPane inside a scroll pane that never
 * scrolls horizontally. setText swaps the content and moves the caret back to the start.
 */
package com.jalmedex.capestudio.wsdleditor.gui.view.panel;

import com.jalmedex.capestudio.common.gui.print.PrintableEditorPane;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The panel where we display read-only html data.
 */

public class HTMLInfoPanel extends JPanel
{
    private static final Logger logger = LogControl.getLogger(HTMLInfoPanel.class);

    private BorderLayout mainLayout = new BorderLayout();
    private PrintableEditorPane editorPane;
    private JScrollPane scrollPane = new JScrollPane();

    public HTMLInfoPanel()
    {
        //Setup the main panel
        this.setLayout(mainLayout);
        this.add(scrollPane, BorderLayout.CENTER);

        // Starts with empty text; the content type set next makes later text render as HTML.
        editorPane = new PrintableEditorPane(new String());
        editorPane.setContentType("text/html");
        editorPane.setEditable(false);
        scrollPane.getViewport().add(editorPane, null);

        //Disallow any horizontal scrolling
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    }

    public HTMLInfoPanel(String text)
    {
        this();
        setText(text);
    }

    public PrintableEditorPane getEditorPane()
    {
        return editorPane;
    }

    public void setText(String text)
    {
        // The guard avoids building the log string when debug logging is off.
        if(logger.isDebugEnabled())
        {
            logger.debug("Setting text : " + text);
        }
        // Null is shown as empty content rather than passed to the editor.
        if(text == null)
        {
            text = new String();
        }

        editorPane.setText(text);
        // Moving the caret to position 0 makes the view start at the top of the new content
        // instead of where the caret was.
        editorPane.setCaretPosition(0);
    }
}
