/*
 * Builds a panel that stacks a bold title, a multi-line info text and another JPanelView in one
 * GridBagLayout column, and the panel shares the wrapped view's model. Both fonts are derived once
 * per class load from the look-and-feel label font. The optional etched border goes on the wrapped
 * view, not on this panel. The main method shows the result in a ModelDumpView frame, with strings
 * from an in-line resource bundle.
 */
package com.jalmedex.tools;

import com.jalmedex.tools.test.ModelDumpView;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class InfoView extends JPanelView {

    /**
     * Gap in pixels applied on all four sides of every row.
     */
    private static final int space = 6;
    private static final Insets insets = new Insets(space, space, space, space);

    private static Font titlefont;
    private static Font infofont;
    static {
        // Derives both fonts from the look-and-feel "Label.font". With a 12-point plain font, the
        // info text uses it as is and the title becomes 14-point bold. With a bold font, the info
        // text gets a plain copy of the same size.
        final Font font = (Font)UIManager.getLookAndFeelDefaults().get("Label.font");
        if (font.isBold()) {
            titlefont = new Font(font.getName(), Font.BOLD, font.getSize() + 2);
            infofont  = new Font(font.getName(), Font.PLAIN, font.getSize());
        } else {
            infofont  = font;
            titlefont = new Font(font.getName(), Font.BOLD, font.getSize() + 2);
        }
    }


    public InfoView(final String title, final String info, final JPanelView view) {
        this(title, info, view, true);
    }

    public InfoView(final String title, final String info, final JPanelView view, final boolean border) {
        // The super call takes the wrapped view's model, so both panels read and write the same
        // model.
        super(view.getModel());
        this.layoutView(title, info, view, border);
    }


    private void layoutView(final String title, final String info, final JPanelView view, final boolean border) {
        if (border) {
            view.setBorder(BorderFactory.createEtchedBorder());
        }

        this.setLayout(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor     = GridBagConstraints.NORTHWEST;
        // Horizontal fill with weightx 1.0 stretches each row to the panel width; weighty stays 0
        // until the last row.
        gbc.fill       = GridBagConstraints.HORIZONTAL;
        gbc.insets     = insets;
        gbc.weightx    = 1.0;
        gbc.weighty    = 0.0;
        gbc.gridx      = 0;


        // Title
        final JLabel titlelabel = new JLabel(title);
        titlelabel.setFont(titlefont);
        gbc.gridy      = 0;
        this.add(titlelabel, gbc);


        // Info string
        final MultiLineLabel infolabel = new MultiLineLabel(info);
        infolabel.setFont(infofont);
        // gridy advances one row per component: the title is at 0, the info text at 1 and the
        // wrapped view at 2.
        gbc.gridy++;
        this.add(infolabel, gbc);


        gbc.gridy++;
        gbc.weightx    = 1.0;
        // Only the last row gets vertical weight, so any extra height goes to it. Fill stays
        // HORIZONTAL, so the view, anchored north-west, widens but keeps its preferred height.
        gbc.weighty    = 1.0;
        this.add(view, gbc);
    }




    public static void main(final String args[]) {
        // Supplies the sample panel's text; only the info-title and info-info keys are read below.
        final ResourceBundle res = new ListResourceBundle() {
            private static final String SEP_ID = "resource_name_seperator";
            private static final String SEP_VALUE = "-";

            public Object[][] getContents() {
                return this.contents;
            }

            final Object[][] contents = {
                    {SEP_ID,                    SEP_VALUE},
                    {"base-uri",                "Base URI:"},
                    {"server-uri",              "Server URI:"},
                    {"soap-endpoint",           "SOAP Endpoint:"},
                    {"soap-action-format",      "SOAP Action Format:"},
                    {"schema-namespace-format", "Schema  Namespace Format:"},
                    {"method-namespace-format", "Method Namespace Format:"},
                    {"info-title",              "This is the settings view"},
                    {"info-info",               "The settings panel is used to store a load of " +
                            "crap that we can't find anywhere else for."}
            };
        };

        final InfoView view = new InfoView(res.getString("info-title"),
                res.getString("info-info"),
                new JPanelView());

        // Displays the panel in a ModelDumpView frame sized to its preferred size by pack.
        final JFrame f = new ModelDumpView(view);
        f.pack();
        f.setVisible(true);
    }

}
