/*
 * Runs the interpret step of the import wizard using two linked tables. The top table has one
 * editable row per field of the wizard's group: its index, name, schema type and format. The
 * bottom table previews the group's text split into columns. Row i of the field table matches
 * column i of the preview, so a selection in either table selects its partner in the other. Cell
 * edits go through updateField into the group's Field objects. update must be called after the
 * wizard has a group, and the constructors depend on the namespace manager existing before init
 * runs.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.panel;

import com.jalmedex.capestudio.common.exception.CSException;
import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.SplitPane;
import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.model.ObjectTableModel;
import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.gui.panel.EditableTablePanel;
import com.jalmedex.capestudio.common.gui.panel.TablePanel;
import com.jalmedex.capestudio.common.gui.util.BorderConstants;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.util.Name;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.xml.util.Namespace;
import com.jalmedex.capestudio.common.xml.util.NamespaceManager;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.common.xml.util.XMLSchemaUtils;
import com.jalmedex.capestudio.textschemaeditor.gui.dialog.CreateFieldDialog;
import com.jalmedex.capestudio.textschemaeditor.gui.dialog.ImportDialog;
import com.jalmedex.capestudio.textschemaeditor.gui.resource.TextSchemaEditorResourceBundle;
import com.jalmedex.capestudio.textschemaeditor.gui.util.Step;
import com.jalmedex.capestudio.textschemaeditor.types.Field;
import com.jalmedex.capestudio.textschemaeditor.types.RecurringGroup;
import com.jalmedex.capestudio.textschemaeditor.utils.FieldHelper;
import com.jalmedex.capestudio.textschemaeditor.utils.GroupHelper;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.schema.SchemaConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.xml.namespace.QName;

public class ImportInterpretPanel
  extends JPanel
  implements Step {
  private static final Logger logger =
    LogControl.getLogger(ImportInterpretPanel.class);

  /**
   * Column indices of the field table; they must follow the order of DELIMITED_COLUMNS and of the
   * array built in getFieldTableEntry.
   */
  private static final int COLUMN_INDEX = 0;
  private static final int COLUMN_NAME = 1;
  private static final int COLUMN_TYPE = 2;
  private static final int COLUMN_FORMAT = 3;

  // declare constants
  private static final int INDEX_COLUMN_WIDTH = 25;
  /**
   * When the preview has more columns than this, auto-resize is switched off so the columns keep
   * their widths and scroll sideways.
   */
  private static final int DEFAULT_COLUMN_DISPLAY = 8;
  private static final Dimension TEXTAREA_DIMENSION = new Dimension(0, 65);

  private static TextSchemaEditorResourceBundle resourceBundle =
    TextSchemaEditorResourceBundle.getHandle();

  private NamespaceManager namespaceManager;
  private ImportDialog wizard;
  private BorderLayout thisBorderLayout = new BorderLayout();
  private BorderLayout mainPanelBorderLayout = new BorderLayout();
  private BorderLayout topPanelBorderLayout = new BorderLayout();
  private BorderLayout centerPanelBorderLayout = new BorderLayout();
  private BorderLayout southPanelBorderLayout = new BorderLayout();
  private JPanel mainPanel = new JPanel();
  private JPanel topPanel = new JPanel();
  private JPanel centerPanel = new JPanel();
  private JPanel southPanel = new JPanel();
  private JLabel stepLabel = new JLabel();
  private JLabel fieldsLabel = new JLabel();
  private JTextArea infoTextArea = new JTextArea();
  private SplitPane splitter = new SplitPane();
  private EditableTablePanel tablePanel;
  private TablePanel selectedTablePanel;
  private Button editButton = new Button();
  private TableModelListener updatedTableModelListener;

  /**
   * The index column gets an empty header.
   */
  private static final String[] DELIMITED_COLUMNS = new String[] {
    "",
    resourceBundle.getResourceString("TABLE_COLUMN_NAME"),
    resourceBundle.getResourceString("TABLE_COLUMN_TYPE"),
    resourceBundle.getResourceString("TABLE_COLUMN_DATA_FORMAT")
  };

  /**
   * One entry per field-table column, passed to setupTable along with the headers; it is built in
   * init because the type entry needs the namespace manager.
   */
  private Object[] columnTypes;

  public ImportInterpretPanel() {
    this.namespaceManager = new NamespaceManager();
    // The xsd prefix has to be registered before init, because init builds the type column's
    // QNames from this manager.
    this.namespaceManager.addNamespace(new Namespace("xsd", "http://www.w3.org/2001/XMLSchema"));
    this.init();
  }

  public ImportInterpretPanel(ImportDialog wizard) {
    // init runs through this() before the wizard is assigned, so update returns early until a
    // wizard with a group exists.
    this();
    this.wizard = wizard;
  }

  public void update() {
    if ( (wizard==null) || (wizard.getGroup()==null) ){
      return;
    }

    RecurringGroup group = wizard.getGroup();
    String text = wizard.getText();

    String[] selectColumns = GroupHelper.getFieldNames(group);
    // For example, 10 fields give 10 preview columns, which is more than 8, so AUTO_RESIZE_OFF is
    // used.
    if (selectColumns.length > DEFAULT_COLUMN_DISPLAY) {
      selectedTablePanel.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }
    else {
      selectedTablePanel.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
    }
    // The preview takes the field names as headers and rows that GroupHelper builds from the text
    // between the group's import-from point and its footer start tag.
    selectedTablePanel.getTable().setupTable(selectColumns, GroupHelper.createData(group,
        GroupHelper.getRelevantText(text, group.getImportFrom(), group.getFooterStartTag())));
    // The field table is set up again and refilled on every update, and the index column width is
    // pinned only after that.
    tablePanel.getTable().setupTable(DELIMITED_COLUMNS, columnTypes);
    this.updateData(group.getFields());
    tablePanel.getTable().getColumnModel().getColumn(COLUMN_INDEX).setMinWidth(INDEX_COLUMN_WIDTH);
    tablePanel.getTable().getColumnModel().getColumn(COLUMN_INDEX).setMaxWidth(INDEX_COLUMN_WIDTH);
  }

  public void validatePanel() throws CSException {
  }

  private void updateData( Field[] fields ){
    if ( fields == null ){
      return;
    }

    ObjectTableModel model = (ObjectTableModel) this.tablePanel.getTable().getModel();
    Object[][] data = new Object[fields.length][];
    // The user-object list is rebuilt in step with the data rows, so getUserObjectAt(row) returns
    // the Field shown in that row.
    model.removeAllUserObjects();
    for ( int i=0; i<fields.length; i++){
      data[i] = getFieldTableEntry(i, fields[i]);
      model.addUserObject(fields[i]);
    }

    model.setData(data);
  }

  /**
   * Builds one row in column order. The index is 1-based, so field 0 shows "1". The type cell
   * wraps the field's type, or its ref when there is no type, or is an empty string when there is
   * neither. The format cell shows the date format for date types, the number format for numeric
   * types, and an empty string otherwise.
   */
  private Object[] getFieldTableEntry( int index, Field field ){
    Object[] array = new Object[4];
    int i=0;
    array[i++] = new String(""+(index+1));
    array[i++] = new Name(field.getName());

    QName value = null;
    if ( field.getType() != null ){
      value = field.getType();
      array[i++] = new SchemaQName(value, this.namespaceManager);
    }
    else if ( field.getRef() != null ){
      value = field.getRef();
      array[i++] = new SchemaQName(value, this.namespaceManager);
    }
    else {
      array[i++] = new String();
    }

    if (TextSchemaHelper.isDateType(value) ){
      array[i++] = field.getDateFormat();
    }
    else if (TextSchemaHelper.isNumericType(value) ){
      array[i++] = field.getNumberFormat();
    }
    else {
      array[i++] = new String();
    }

    return array;
  }

  private void init() {
    try {
      this.stepLabel.setBorder(BorderConstants.INDENT_WITH_SPACE);
      this.stepLabel.setText(this.resourceBundle.getResourceString("LABEL_STEP_INTERPRET_IMPORT"));
      ComponentUtils.setFontBold(stepLabel);

      this.fieldsLabel.setText(this.resourceBundle.getResourceString("LABEL_FIELDS"));
      this.fieldsLabel.setBorder(BorderConstants.SMALL_INDENT_WITH_SMALL_SPACE);
      ComponentUtils.setFontBold(fieldsLabel);

      this.infoTextArea.setBorder(BorderConstants.INDENT_WITH_NO_TOP_SPACE);
      this.infoTextArea.setEditable(false);
      this.infoTextArea.setMinimumSize(TEXTAREA_DIMENSION);
      this.infoTextArea.setPreferredSize(TEXTAREA_DIMENSION);
      this.infoTextArea.setMaximumSize(TEXTAREA_DIMENSION);
      this.infoTextArea.setSelectionColor(topPanel.getBackground());
      ComponentUtils.setInformable(infoTextArea, topPanel.getBackground());
      this.infoTextArea.setText(this.resourceBundle.getResourceString("LABEL_IMPORT_INTERPRETED_STEP"));

      this.selectedTablePanel = new TablePanel();
      this.selectedTablePanel.getTablePanel().setBorder(null);
      this.selectedTablePanel.getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      this.selectedTablePanel.getTable().setColumnSelectionAllowed(true);

      this.tablePanel = new EditableTablePanel(new Table(new ObjectTableModel()));
      // The index and format columns take plain strings, the name column a Name, and the type
      // column a TypeImpl built from the schema QNames of the namespace manager.
      columnTypes =
        new Object[] {
        new String(),
        new Name(),
        new TypeImpl(XMLSchemaUtils.createSchemaQNames(namespaceManager)),
        new String()
      };
      this.tablePanel.getTable().setupTable(DELIMITED_COLUMNS, columnTypes);
      ( (TableModel)tablePanel.getTable().getModel()).setColumnEditable(COLUMN_INDEX, false);

      this.editButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_EDIT"));
      // The edit button is shown only when the system property cs.textschemaeditor.edit-field is
      // true, but its listener is attached in every case.
      if ( PropertyUtils.getSystemPropertyAsBoolean("cs.textschemaeditor.edit-field") ){
        this.tablePanel.addButton(this.editButton);
      }
      this.checkEditable();
      this.editButton.addActionListener(
        new ActionListener(){
          public void actionPerformed(ActionEvent e){
            // Rows outside the table, including -1 for no selection, are ignored.
            int row = tablePanel.getTable().getSelectedRow();
            if ( (row < 0) ||
                 (row >= tablePanel.getTable().getRowCount()) ){
              return;
            }
            Field field = (Field)((ObjectTableModel)tablePanel.getTable().getModel()).getUserObjectAt(row);
            if ( field == null ){
              return;
            }
            String text = null;

            Field retField = new CreateFieldDialog().showDialog(field, text);

            // The row's user object is replaced only when the dialog returns a non-null field that
            // differs from the one it was given.
            if (!field.equals(retField) && (retField != null)){
              ((ObjectTableModel)tablePanel.getTable().getModel()).setUserObjectAt(retField, row);
            }
          }
        }
      );
      this.tablePanel.getTablePanel().setBorder(null);
      this.tablePanel.setPreferredSize(new Dimension(0, 75));
      // Add and remove are hidden, so the rows always stay the group's fields as loaded by
      // updateData.
      this.tablePanel.getAddButton().setVisible(false);
      this.tablePanel.getRemoveButton().setVisible(false);
      ( (ObjectTableModel)this.tablePanel.getTable().getModel()).setEditable(true);
      // This listener is kept in a field so that updateField can detach it while it writes the
      // format cell itself.
      this.updatedTableModelListener = new TableModelListener(){
        public void tableChanged(TableModelEvent e){
          // The edit is applied to the selected row, not to the row reported by the event.
          updateField( tablePanel.getTable().getSelectedRow(), e.getColumn() );
        }
      };
      this.tablePanel.getTable().getModel().addTableModelListener(updatedTableModelListener);
      // After every model change the edit button state and the linked preview column are brought
      // back in step.
      this.tablePanel.getTable().getModel().addTableModelListener(
        new TableModelListener() {
          public void tableChanged( TableModelEvent e){
            checkEditable();
            selectColumn(tablePanel.getTable().getSelectedRow());
          }
        }
      );
      this.tablePanel.getTable().getSelectionModel().addListSelectionListener(
        new ListSelectionListener() {
          public void valueChanged( ListSelectionEvent e ){
            checkEditable();
            selectColumn(tablePanel.getTable().getSelectedRow());
          }
        }
      );
      // This is the reverse link: selecting preview column c selects row c of the field table.
      this.selectedTablePanel.getTable().getColumnModel().addColumnModelListener(
        new TableColumnModelListener(){
          public void columnSelectionChanged( ListSelectionEvent e ){
            selectRow( selectedTablePanel.getTable().getSelectedColumn() );
          }

          public void columnAdded( TableColumnModelEvent e ){}

          public void columnRemoved( TableColumnModelEvent e ){}

          public void columnMoved( TableColumnModelEvent e ){}

          public void columnMarginChanged( ChangeEvent e ){}
        }
      );

      this.splitter.setOrientation(JSplitPane.VERTICAL_SPLIT);
      this.splitter.add(this.tablePanel, JSplitPane.TOP);
      this.splitter.add(this.selectedTablePanel, JSplitPane.BOTTOM);
      this.splitter.setDividerLocation(150);

      this.setLayout(this.thisBorderLayout);
      this.mainPanel.setLayout(this.mainPanelBorderLayout);
      this.topPanel.setLayout(this.topPanelBorderLayout);
      this.centerPanel.setLayout(this.centerPanelBorderLayout);
      this.southPanel.setLayout(this.southPanelBorderLayout);
      this.add(this.mainPanel, BorderLayout.CENTER);
      this.mainPanel.add(this.topPanel, BorderLayout.NORTH);
      this.topPanel.add(this.stepLabel, BorderLayout.NORTH);
      this.topPanel.add(this.infoTextArea, BorderLayout.CENTER);
      this.mainPanel.add(this.centerPanel, BorderLayout.CENTER);
      this.centerPanel.add(this.fieldsLabel, BorderLayout.NORTH);
      this.centerPanel.setBorder(BorderConstants.INDENT_WITH_SPACE);
      this.centerPanel.add(this.splitter, BorderLayout.CENTER);
      this.mainPanel.add(this.southPanel, BorderLayout.SOUTH);
    }
    catch (Exception ex) {
      // If any step fails, the error is logged and the panel stays in whatever state it had
      // reached.
      logger.error("Exception Generating " + this.getClass().getName(), ex);
    }
  }

  /**
   * Copies the edited cell of field-table row `row` into that row's Field and keeps the preview
   * and the format cell consistent with it.
   */
  private void updateField( int row, int col){
    if ( (row < 0) ||
         (row >= this.tablePanel.getTable().getRowCount()) ){
      return;
    }
    Field field = (Field)((ObjectTableModel)this.tablePanel.getTable().getModel()).getUserObjectAt(row);

    TableModel tableModel = null;
    String value = null;
    Object cellValue;

    cellValue = this.tablePanel.getTable().getValueAt(row, col);
    if (COLUMN_NAME == col)
    {
      // A new name also renames the preview column with the same index as the row.
      field.setName( cellValue.toString() );
      ( (TableModel)selectedTablePanel.getTable().getModel()).setColumnName(row, cellValue.toString());
    }
    else if (COLUMN_TYPE == col){
      // Only SchemaQName values are applied. A QName that is a type sets the type and clears the
      // ref; otherwise the ref is set and the type cleared, so at most one of them holds a value.
      if (cellValue instanceof SchemaQName){
        SchemaQName qName = null;
        qName = (SchemaQName)cellValue;
        if ( qName.isType() ){
          field.setType( qName.getDelegate() );
          field.setRef(null);
        }
        else{
          field.setType(null);
          field.setRef( qName.getDelegate() );
        }

        // The first preview row's cell in this field's column is the sample text that
        // checkSecondary examines for the new type.
        if ( selectedTablePanel.getTable().getRowCount() > 0 ){
          value = selectedTablePanel.getTable().getModel().getValueAt( 0, row ).toString();
          this.checkSecondary( field, value );
        }

        value = null;
        if (TextSchemaHelper.isDateType(qName.getDelegate()) ){
          value = field.getDateFormat();
        }
        else if (TextSchemaHelper.isNumericType(qName.getDelegate()) ){
          value = field.getNumberFormat();
        }
        if (value == null){
          value = new String();
        }

        // Removing the listener first keeps setValueAt from calling updateField again for
        // COLUMN_FORMAT, which would write the displayed format back into the field.
        tableModel = (TableModel)this.tablePanel.getTable().getModel();
        tableModel.removeTableModelListener(this.updatedTableModelListener);
        tableModel.setValueAt( value, row, COLUMN_FORMAT );
        tableModel.addTableModelListener(this.updatedTableModelListener);
      }
    }
    else if ( COLUMN_FORMAT == col )
    {
      // Only the field's type is checked here; a field that only has a ref falls through to the
      // generic format branch.
      QName type = field.getType();
      if (TextSchemaHelper.isDateType(type) )
      {
        field.setDateFormat((String)cellValue);
        field.setNumberFormat(null);
      }
      else if (TextSchemaHelper.isNumericType(type) )
      {
        field.setNumberFormat((String)cellValue);

        field.setDateFormat(null);
      }
      else if ( ((String)cellValue).length() > 0 )
      {
        field.setFormat((String)cellValue);
        field.setDateFormat(null);
        field.setNumberFormat(null);
      }
    }
  }

  private void checkEditable(){
    int rowCount = this.tablePanel.getTable().getRowCount();
    int row = this.tablePanel.getTable().getSelectedRow();
    // The button is enabled only when the selected row lies in 0..rowCount-1.
    if ( (row == -1) ||
        (row >= rowCount) ){
      this.editButton.setEnabled(false);
    }
    else {
      this.editButton.setEnabled(true);
    }
  }

  private void selectColumn(int row){
    if ( (row<0) ||
         (row >= this.tablePanel.getTable().getRowCount()) ){
      return;
    }

    // The field row index doubles as the preview column index.
    this.selectedTablePanel.getTable().setSelectedColumn(row);
  }

  private void selectRow( int col ){
    if ( (col < 0) ||
         (col >= this.selectedTablePanel.getTable().getColumnCount()) ){
      return;
    }

    this.tablePanel.getTable().setSelectedRow(col);
  }

  /**
   * Uses FieldHelper to measure the padded field text in selectedText, then lets it check the
   * sample against the alternative formats for date, dateTime or time. It returns the field's date
   * format afterwards, or null for any other type. The type is compared for exact equality with
   * these three constants only.
   */
  private String checkSecondary( Field field, String selectedText ){
    StringBuffer buf = new StringBuffer();
    int prePaddedLength = 0;

    // Get the field text
    prePaddedLength = FieldHelper.getTextToHandle(field, selectedText, null, buf, false);
    if (SchemaConstants.TYPE_DATE.equals(field.getType())){
      FieldHelper.isSecondaryDateFormat(field, selectedText, prePaddedLength);
      return field.getDateFormat();
    }
    else if (SchemaConstants.TYPE_DATETIME.equals(field.getType())){
      FieldHelper.isSecondaryDateTimeFormat(field, selectedText, prePaddedLength);
      return field.getDateFormat();
    }
    else if (SchemaConstants.TYPE_TIME.equals(field.getType())){
      FieldHelper.isSecondaryTimeFormat(field, selectedText, prePaddedLength);
      return field.getDateFormat();
    }

    return null;
  }
}
