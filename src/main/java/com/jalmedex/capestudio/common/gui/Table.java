/*
 * A JTable over the project's TableModel that gives each column an editor chosen from the model's
 * per-column class object and writes edited text back into the model. Each constructor builds or
 * takes a model, installs the column editors through setupColumns, then calls init to add cell
 * spacing, a focus-loss handler and a Ctrl+C copy key. Text reaches the model through checkValue,
 * which runs when an editor or the whole table loses focus. Row operations cast getModel() to
 * TableModel and then reset the selection through setSelectedRow, so any other model type fails
 * with a ClassCastException.
 */
package com.jalmedex.capestudio.common.gui;

import com.jalmedex.capestudio.common.gui.model.TableModel;
import com.jalmedex.capestudio.common.util.Documentation;
import com.jalmedex.capestudio.common.util.Name;
import com.jalmedex.capestudio.common.util.Type;
import com.jalmedex.capestudio.common.util.TypeImpl;
import com.jalmedex.capestudio.common.util.URIName;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

public class Table extends javax.swing.JTable
                   {

   private static final Logger logger = LogControl.getLogger(Table.class);
   
   /**
    * Delegates to the model constructor with an empty TableModel, so a table with no columns still
    * gets its setup.
    */
   public Table()
   {
      this (
         new TableModel ()
      );
   }


   /**
    * Editors are installed from the model's column class objects before init adds listeners and
    * spacing.
    */
   public Table( TableModel model )
   {
      super (
         model
      );
      setupColumns();
      init();
   }


   public Table (
      String[] columnNames,
      Object[][] data
   )
   {
      super (
         new TableModel (
            columnNames,
            data
         )
      );
      setupColumns();
      init();
   }


   public Table (
      String[] columnNames,
      Object[] types
   )
   {
      super (
         new TableModel (
            columnNames,
            types
         )
      );
      setupColumns();
      init();
   }


   /**
    * numRows is read before the add, so it equals the new row's index: with 3 rows, the new row is
    * 3. The new row is selected and its first column opened for editing, and focus moves only when
    * editCellAt actually produced an editor.
    */
   public void addRow()
   {
      int numRows = getRowCount();
      ( (TableModel)getModel() ).addRow();
      setSelectedRow(numRows);

      editCellAt(numRows,0);
      if (getEditorComponent() != null) {
        getEditorComponent().requestFocus();
      }
   }


   /**
    * Works like addRow, but the new row goes at the given position and that index is selected and
    * edited.
    */
   public void addRowAt (int position)
   {
      ((TableModel)getModel()).addRowAt(position);
        
      setSelectedRow (position);
      editCellAt(position,0);
      if (getEditorComponent() != null) {
        getEditorComponent().requestFocus();
      }
   }


   public void addRows( Object[][] data )
   {
      ( (TableModel)getModel() ).addRows( data );
   }


   /**
    * Every selection change, whether a click or keyboard navigation, immediately opens an editor
    * on the newly selected cell, so one click is enough to start editing.
    */
   public void changeSelection (int row, int col, boolean toggle, boolean extend)
   {
      super.changeSelection (row, col, toggle, extend);
      editCellAt (row,col);
   }


   /**
    * Empties the names, the types and the data, which leaves a table with no columns and no rows.
    */
   public void clearAll()
   {
      ( (TableModel)getModel() ).setColumnNames( new String[] {} );
      ( (TableModel)getModel() ).setColumnTypes( new Object[] {} );
      ( (TableModel)getModel() ).setData( new Object[][] {} );
   }


   public void clearAllRows()
   {
      // The open editor is dropped without writing its text, so it does not stay attached to a row
      // that is about to vanish.
      removeEditor();
      ( (TableModel)getModel() ).setData( new Object[][] {} );
   }


   /**
    * Puts the selected cells on the system clipboard as text, one line per selected row. Each
    * non-null value is followed by a tab, so cells a and b give "a\tb\t\n"; a null cell adds
    * nothing, which shifts the later values one column left.
    */
   public void copy()
   {
       int[] rows    = getSelectedRows();
       int[] columns = getSelectedColumns();

       // When no column is selected every column is copied, so selecting rows 1 and 2 of a
       // 3-column table copies all 3 cells of each.
       if ( columns.length <= 0 ) {
          int nofColumns = getColumnCount();
          columns = new int[nofColumns];
          for ( int i = 0; i < nofColumns; ++i ) {
              columns[i] = i;
          }
       }

       Clipboard clipboard = getToolkit().getSystemClipboard();
       StringBuffer buf = new StringBuffer();

       Object value = null;
       for ( int row = 0; row < rows.length; ++row ) {
          for ( int col = 0; col < columns.length; ++col ) {
             value = getValueAt(rows[row],columns[col]);
            
             if ( value != null && value.toString() != null )   {
                buf.append (value.toString() + "\t");
             }
         }
         buf.append ("\n");
      }

      StringSelection selection =  new StringSelection(buf.toString());
      clipboard.setContents (selection,null);
   }


   /**
    * Returns the text of the active editor. A DocumentationTextField is unwrapped to its inner
    * text field; null comes back when nothing is being edited or when the editor is any other
    * non-text component, such as a drop-down.
    */
   public String getEditingTableText()
   {
      Component c = getEditorComponent();
      if ( c == null ) {
         return null;
      }
      
      if ( !(c instanceof JTextComponent) ) {
         if( c instanceof DocumentationTextField ) {
            c = ((DocumentationTextField)c).getTextField();
         }
         else {
            if ( logger.isDebugEnabled() ) {
              logger.debug( "Table.getEditingTableText(): " +
                            "Cell editor should be an instance of JTextComponent " +
                            "instead found " + c.getClass().getName() 
            );
            }
          return null;
         }
      }

      JTextComponent tc = (JTextComponent)c;
      return tc.getText();
   }


   /**
    * Pushes a value into a cell through that cell's editor. Any current edit is committed first,
    * so its text is stored and not lost when the selection is cleared. The cell is then opened,
    * and the branch depends on the kind of editor component that appears.
    */
   public void reloadValue (Object value, int row, int col)
   {
      if (getCellEditor() != null) {
         getCellEditor().stopCellEditing();
      }
    
      this.clearSelection();
      getColumnModel().getSelectionModel().clearSelection(); 
    
      // The editor is opened here only to find out which kind of component the column uses; c is
      // null when the cell cannot be edited, and then no branch runs.
      editCellAt (row,col);
      Component c = getEditorComponent();

      if ( logger.isDebugEnabled() ) {
        if ( c != null ) {
          logger.debug("Editor component is an instance of: " + c.getClass().getName());
        }
        else {
          logger.debug("Editor component is an instance of: " + c);
        }
      }

      if ( c instanceof JTextField ) {
         if ( logger.isDebugEnabled() ) {
            logger.debug("Seting name at row: " + row + ", col: " + col + " to "+ value);
         }
         // The editor is closed before the write and reopened after it, so it shows the new value
         // and not its old text.
         getCellEditor().stopCellEditing();
         setValueAt(value,row,col);
         editCellAt( row, col );
         c.requestFocus();
      }
      else if( c instanceof DropDownListBox ) {
         if ( logger.isDebugEnabled() ) {
            logger.debug("Seting type at row: " + row + ", col: " + col + " to "+ value);
         }
          getCellEditor().stopCellEditing();
          // The search starts from the current selection, and the last item whose toString equals
          // the value's wins. When no item matches, index keeps the prior selected index (-1 if
          // none), which still passes the check at 249, so the value is written anyway.
          int index;
          DropDownListBox ddl = (DropDownListBox)c;
          index = ddl.getSelectedIndex();
          for ( int i = 0; i < ddl.getItemCount() ; i++ ) {
             if (ddl.getItemAt(i).toString().equals(value.toString())) {
                index = i;
             }

             if (logger.isDebugEnabled() && value != null ) {
               logger.debug (value + " equals " + ddl.getItemAt(i) + " ? " + value.toString().equals(ddl.getItemAt(i).toString()));
             }
          }

          if (logger.isDebugEnabled() ) {
             logger.debug ("Index equals " + index);
          }

          if ( index < ddl.getItemCount()) {
             ddl.setSelectedIndex( index );
             setValueAt(value,row,col);
          }
          editCellAt( row, col );
      }
      else if( c instanceof DocumentationTextField ) {
          if ( logger.isDebugEnabled() ) {
             logger.debug("Setting documentation at row: " + row + ", col: " + col + " to "+ value);
          }
          getCellEditor().stopCellEditing();
          setValueAt(value,row,col);
          editCellAt( row, col );
          ((DocumentationTextField)c).getTextField().requestFocus();
      }

      // The row is checked against the row count first, because setRowSelectionInterval throws
      // IllegalArgumentException for a row outside the table.
      if (row >= 0 && row < getRowCount()) {
        if ( logger.isDebugEnabled() ) {
          logger.debug("Setting row selection interval : " + row + ", row count : " + getRowCount());
        }
        setRowSelectionInterval(row, row);
      }

      getSelectionModel().setAnchorSelectionIndex(col);
   }


   /**
    * Overrides JTable.removeEditor, so every removal, including those JTable starts itself, also
    * re-anchors the row selection through selectRow. The editor's text is dropped, not committed;
    * callers that want to keep it go through checkValue first.
    */
   public void removeEditor()
   {
    if (getCellEditor() != null) {
      if ( logger.isDebugEnabled() ) {
        logger.debug("Focus lost, removing cell editor");
      }
      super.removeEditor();
    }
    selectRow();
   }


   /**
    * Selection moves one row up after the removal. With rows 0 to 4 and row 2 selected, row 1 ends
    * up selected; removing row 0 while rows remain keeps row 0; removing the only row gives -1,
    * which setSelectedRow clamps to the empty-table bound.
    */
   public void removeRow()
   {
      int row = getSelectedRow();

      removeEditor();
      ( (TableModel)getModel() ).removeRow(row);

      if ( row > 0 || ( row == 0 && getRowCount() == 0 ) ) {
        row--;
      }

      setSelectedRow(row);
   }


   public void removeRows()
   {
      int row,rows[];
      row = getSelectedRow();

      rows = getSelectedRows();
      removeEditor();

      // Rows are removed from the highest index down, so each removal leaves the lower indices
      // still to remove unchanged; removing {1,3} in ascending order would have turned the old row
      // 3 into row 2.
      for ( int i = rows.length - 1 ; i >= 0 ; i-- ) {
         ( (TableModel)getModel() ).removeRow(rows[i]);
      }

      // row is the lowest selected index and moves up by one, so with rows 2 and 3 selected, row 1
      // is selected afterwards.
      if ( rows.length > 0 && ( rows[0] > 0 || (rows[0] == 0 && getRowCount() == 0) ) ) {
         row--;
      }
      setSelectedRow(row);
   }


   public void setColumnNames( String[] columnNames )
   {
      ( (TableModel)getModel() ).setColumnNames( columnNames );
   }


   public void setColumnWidth( Object ID, int width )
   {
      // Auto-resize is switched off, otherwise JTable would share the widths out again and ignore
      // the preferred width. getColumn throws IllegalArgumentException when no column has this
      // identifier.
      setAutoResizeMode(AUTO_RESIZE_OFF);
      getColumn(ID).setPreferredWidth(width);
   }


   public void setModel(TableModel model)
   {
      super.setModel(model);
      // Editors are set per TableColumn, so they are installed again for the columns of the new
      // model.
      setupColumns();
   }


   /**
    * Clamps position into [0, rowCount-1], so 7 in a 5-row table selects row 4; an empty model
    * clamps it to -1.
    */
   public void setSelectedRow( int position )
   {
      if (position < 0 ) {
        position = 0;
      }

      if ( position > getModel().getRowCount() - 1) {
        position = getModel().getRowCount() - 1;
      }

      if (logger.isDebugEnabled()) {
          logger.debug( "Setting selected row to " + position );
      }

       
      selectionModel.setSelectionInterval( position, position );
   }


   public void setSelectedColumn( int position )
   {
      if (position < 0 ) {
        position = 0;
      }
         
      if ( position > getModel().getColumnCount() - 1) {
        position = getModel().getColumnCount() - 1;
      }

      if (logger.isDebugEnabled()) {
          logger.debug("Setting selected column to " + position);
      }

      setColumnSelectionInterval( position, position );
      // After the single column is selected, the row selection is set from 0 across the rows, so
      // the whole column shows as selected.
      selectionModel.setSelectionInterval( 0, getRowCount() );
   }


   public void setTableEditable( boolean editable )
   {
      ( (TableModel)getModel() ).setEditable( editable );
   }


   public void setupTable (
      String[] columnNames,
      Object[][] data
   )
   {
      ( (TableModel)getModel() ).setupModel( columnNames, data );
      // The column classes may have changed, so the editors are rebuilt after the model is set up
      // again.
      setupColumns();
   }


   public void setupTable (
      String[] columnNames,
      Object[] types
   )
   {
      ( (TableModel)getModel() ).setupModel( columnNames, types );
      setupColumns();
   }


   public void setupTableTypes(
      Object[] types
   )
   {
      ( (TableModel)getModel() ).setColumnTypes( types );
      setupColumns();
   }


   /**
    * When the target cell is the one open in the editor, the editor is removed before the write
    * and reopened after it, so it shows the new value. The column is a view index and is converted
    * to the model index; the row is passed through as given.
    */
   public void setValueAt( Object value, int row, int column )
   {
      boolean isBeingEdited = (row == getEditingRow()) && (column == getEditingColumn());
    
      if (isBeingEdited) {
        removeEditor();
      }

      getModel().setValueAt(value, row, convertColumnIndexToModel(column));

      if (isBeingEdited) {
        editCellAt(row, column);
      }
   }


   /**
    * When the row being moved is in edit, its editor text is saved into the model first, because
    * removeEditor would otherwise drop what was typed. After the swap, the editor reopens on the
    * row's new position in the same column, so the edit follows the row.
    */
   public void switchRows(int oldPos, int newPos)
   {
      boolean isBeingEdited = (oldPos == getEditingRow());
      int cursor = getEditingColumn();

      if ( isBeingEdited ) {
        String text = getEditingTableText();
        if ( text != null ) {
          setValueAt(text, oldPos, cursor );
        }
        removeEditor();
      }

      ((TableModel)getModel()).switchRows(oldPos, newPos);
      setSelectedRow(newPos);

      if ( isBeingEdited ) {
        editCellAt(newPos, cursor );
      }
   }


   /**
    * The checks run in order and the first one that matches wins: TypeImpl is tested before Type,
    * so it fills its drop-down from getTypes and not getTypeNames. Objects of any other type leave
    * the column without its own editor. Each editor calls checkValue when it loses focus, so typed
    * text reaches the model when the user leaves the cell.
    */
   protected void setupColumn( javax.swing.table.TableColumn column, Object columnClassObject )
   {
      // Text editors get a one-pixel gray line inside an empty one-pixel gap on the bottom and
      // right.
      Border b1 = new EmptyBorder( 0, 0, 1, 1 );
      Border b2 = new javax.swing.border.LineBorder( java.awt.Color.gray, 1);
      Border cb = new javax.swing.border.CompoundBorder( b1, b2 );
      
      if( columnClassObject instanceof Documentation ) {
        Documentation doc = (Documentation)columnClassObject;
        DocumentationTextField dc = new DocumentationTextField(doc);
        dc.getTextField().setBorder(cb);
        dc.getTextField().addFocusListener(new FocusAdapter() {
          public void focusLost(FocusEvent e) {
            checkValue();
          }
        });
        column.setCellEditor(new CSCellEditor(dc));
      }
      else if ( columnClassObject instanceof Name ) {
         Name nameObj = (Name)columnClassObject;
         NameTextField nt = new NameTextField(nameObj);
         nt.setBorder(cb);
         nt.addFocusListener(new FocusAdapter() {
            public void focusLost( FocusEvent e ) { 
               checkValue();
            }
         });
         column.setCellEditor( new CSCellEditor(nt));
         
      }
      else if ( columnClassObject instanceof URIName ) {
         URIName nameObj = (URIName)columnClassObject;
         URINameTextField urintf = new URINameTextField(nameObj);
         urintf.setBorder(cb);
         urintf.addFocusListener(new FocusAdapter() {
            public void focusLost( FocusEvent e ) { 
               checkValue();
            }
         });
         column.setCellEditor( new CSCellEditor(urintf));
         
      }
      else if ( columnClassObject instanceof String ) {
         String stringObj = (String)columnClassObject;
         JTextField jt = new JTextField(stringObj);
         jt.setBorder(cb);
         jt.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
               checkValue();
            }
         });
         column.setCellEditor( new CSCellEditor(jt));
      }
      else if ( columnClassObject instanceof TypeImpl ) {
         TypeImpl type = (TypeImpl)columnClassObject;
         DropDownListBox ddl = new DropDownListBox(type.getTypes());
         ddl.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
               checkValue();
            }
         });
         column.setCellEditor( new CSCellEditor(ddl) );
      }
      else if ( columnClassObject instanceof Type ) {
         Type type = (Type)columnClassObject;
         DropDownListBox ddl = new DropDownListBox(type.getTypeNames());
         ddl.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
               checkValue();
            }
         });
         column.setCellEditor( new CSCellEditor(ddl) );
      }
   }


   protected void setupColumns()
   {
      Object columnClassObject;
      TableModel model = (TableModel)getModel();
      int numberFields = model.getColumnCount();
      // Column model index i is paired with model column i, which holds as long as the columns
      // have not been reordered.
      for (int i = 0; i < numberFields; i++) {
         columnClassObject = model.getColumnClassObject(i);
         setupColumn (getColumnModel().getColumn(i),columnClassObject);
      }
   }


   /**
    * Writes the open editor's value to the model, then always removes the editor. The value
    * written depends on the component: the text of a text field, a check box state as Boolean, the
    * combo selection, or the inner text of a documentation field.
    */
   final void checkValue()
   {
      if ( logger.isDebugEnabled() ) {
         if(getCellEditor() != null ) {
           logger.debug("checking value : " +getCellEditor().getCellEditorValue());  
         }
         else {
           logger.debug("checking value : cell editor null.");
         }
      }

      int selectedRow   = getSelectedRow();
      int cellEditorRow = getEditingRow();
      int cellEditorCol = getEditingColumn();

      if ( logger.isDebugEnabled() ) {
         logger.debug("selected row [" + selectedRow + "] editing row [" + cellEditorRow + "] editing col [" + cellEditorCol + "]");
      }

      // A write happens only when an editor is open on the selected row; otherwise nothing is
      // written, but the editor is still removed at 586.
      if ( selectedRow >= 0 && isEditing() && selectedRow == cellEditorRow ) {
         DefaultCellEditor ce = (DefaultCellEditor)getCellEditor(selectedRow,cellEditorCol);
         Component stc = ce.getComponent();
             
         if ( logger.isDebugEnabled() ) {
            logger.debug( "passing contents of editor: " + stc.getClass().getName() + " to table");
         }

         if ( stc instanceof JTextField ) {
            setValueAt(((JTextField)stc).getText(),selectedRow,cellEditorCol);
         }
         else if ( stc instanceof JCheckBox ) {
            setValueAt( new Boolean(((JCheckBox)stc).isSelected()), selectedRow, cellEditorCol);
         }
         else if ( stc instanceof JComboBox ) {
            JComboBox com = (JComboBox)stc;
            Object item = com.getSelectedItem();

            // String items are skipped, so a combo whose items are plain strings never writes its
            // choice here.
            if (!(item instanceof String)) {
               setValueAt(item,selectedRow,cellEditorCol);
            }
         }
         else if ( stc instanceof DocumentationTextField ) {
            DocumentationTextField doc = (DocumentationTextField)stc;
            setValueAt(doc.getTextField().getText(),selectedRow,cellEditorCol);
         }
      }
      removeEditor();
   }


   private void init()
   {
      try {
          // The cells get 2 pixels of spacing and the row grows by the same amount so content is
          // not squeezed, e.g. a row height of 16 becomes 18.
          int cellspacing = 2;

          setIntercellSpacing( new java.awt.Dimension(cellspacing, cellspacing) );
          setRowHeight (getRowHeight() + cellspacing);
    
            addFocusListener(
               new FocusAdapter() {
                  public void focusLost( FocusEvent e ) { 
                    tableFocusLost();
                  }
               }
            );

            // Ctrl+C copies the selected cells
            addKeyListener(
               new KeyAdapter() {
                  public void keyPressed( KeyEvent e ) {
                    if ( e.isControlDown() ) {
                      // Either the VK_C key code or the literal 'c' counts as the C key.
                      if ( e.getKeyCode() == KeyEvent.VK_C ||
                           e.getKeyCode() == 'c' ) {
                        copy();
                      }
                    }
                   }
               }
            );
      }
      catch( Exception ex ) {
        logger.error( "Exception Generating " + getClass().getName(), ex );
      }
   }


   /**
    * Sets the anchor of the row selection to the first selected row, or to -1 when no row is
    * selected.
    */
   private void selectRow()
   {
    int selectedRow = getSelectedRow();
    getSelectionModel().setAnchorSelectionIndex(selectedRow);
   }


   /**
    * When the table loses focus, the editor's text is compared with the stored value of the
    * selected cell, and checkValue commits only when they differ. No commit happens when either
    * one is null, for example with no selected cell or with a drop-down editor, which has no text.
    */
   final void tableFocusLost()
   {
      Object contents = null;

      if ( getSelectedRow() >= 0 && getSelectedColumn() >= 0 ) {
        contents = getValueAt( getSelectedRow(), getSelectedColumn() );
      }

      String editingContents = getEditingTableText();

      if ( editingContents != null && contents != null &&
           editingContents.compareTo(contents.toString()) != 0 ) {
         if ( logger.isDebugEnabled() ) {
           logger.debug( "Focus Lost editing text : " + editingContents );
           logger.debug( "Focus Lost text : " + contents );
         }
         checkValue();
      }
      selectRow();
   }
}
