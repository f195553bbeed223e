/*
 * Shows validation errors as a two-column table, one column for an icon and one for the error, and
 * keeps a ValidationResult rebuilt from the errors last shown. Every constructor runs init first,
 * so the table exists before any setErrors call fills it. Both setErrors overloads end in
 * toObjectArray, which builds the table rows and also adds each error to the held result that
 * getErrors returns.
 */
package com.jalmedex.capestudio.common.gui.validation;

import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.panel.TablePanel;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.xml.validation.ValidationError;
import com.jalmedex.capestudio.common.xml.validation.ValidationResult;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.ImageIcon;
import javax.swing.JTable;

public class ValidationResultPanel extends TablePanel {

    private static final Logger logger = LogControl.getLogger(ValidationResultPanel.class);

    /**
     * Starts empty so that getErrors never returns null, even before any errors are set.
     */
    private ValidationResult result = new ValidationResult();

    /**
     * Default Constructor
     *
     */
    public ValidationResultPanel() {
        init();
    }

    public ValidationResultPanel(ValidationResult result) {
        this();
        setErrors(result);
    }

    public ValidationResultPanel(ValidationError[] errors) {
        this();
        setErrors(errors);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    private void init() {
        try {
            // The column headers are blank, and the second array holds an icon and a
            // ValidationError, the same types each row later carries. Any setup failure is logged
            // and swallowed, so construction still completes.
            setupTable(
                    new String[] { "", "" },
                    new Object[] { new ImageIcon(), new ValidationError() });
            getTable().setShowGrid(false);
            // With auto-resize off, the columns keep these preferred widths instead of being
            // squeezed to fit the view: a narrow 20 for the icon and 3000 for the error.
            getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            getTable().getColumnModel().getColumn(0).setPreferredWidth(20);
            getTable().getColumnModel().getColumn(1).setPreferredWidth(3000);

        } catch (Exception ex) {
            logger.error("Exception Generating " + this.getClass().getName(), ex);
        }
    }

    public void setErrors(ValidationResult result) {
        if (result == null) {
            ((TableModel) getTable().getModel()).setData(new Object[][] {});
            this.result = new ValidationResult();
        } else {
            setErrors(result.getErrors());
        }
    }

    public void setErrors(ValidationError[] errors) {
        // The held result is replaced before the rows are built, because toObjectArray adds to it;
        // without this, errors from earlier calls would pile up.
        result = new ValidationResult();
        ((TableModel) getTable().getModel()).setData(toObjectArray(errors));
    }

    public ValidationResult getErrors() {
        return result;
    }

    private Object[][] toObjectArray(ValidationError[] errors) {

        if (errors == null) {
            return new Object[][] {};
        }

        Object[][] objs = new Object[errors.length][];
        for (int i = 0; i < errors.length; i++) {
            objs[i] = new Object[] { getImageIcon(errors[i]), errors[i] };
            result.add(errors[i]);
        }

        return objs;
    }

    private ImageIcon getImageIcon(ValidationError error) {
        ImageIcon icon = null;

        if ((error != null) && error.getType() != null) {
            // For example, a type that prints as "ERROR" loads "error.gif". A null error, a null
            // type or a lookup that returns null falls back to "warning.gif".
            icon = ResourceUtils.getImageIcon(error.getType().toString().toLowerCase() + ".gif");
        }

        if (icon == null) {
            icon = ResourceUtils.getImageIcon("warning.gif");
        }

        return icon;
    }
}
