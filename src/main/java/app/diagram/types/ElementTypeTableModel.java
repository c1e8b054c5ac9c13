/*
 * Presents every name in generalElementTypes as one row of a single-column table whose cells are
 * TypeItem objects, each carrying a name and a selected flag. setTypes turns a list of names into
 * row selections, and cell edits toggle single rows. getTypes reads the selected names back in row
 * order.
 */
package app.diagram.types;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ElementTypeTableModel extends AbstractTableModel implements DiagramElementTypes {
   
   private TypeItem[] items;
   
   public ElementTypeTableModel() {
      super();
      // Sized from generalElementTypes, which is reachable unqualified because this class
      // implements DiagramElementTypes; the row count stays fixed for the life of the model.
      items = new TypeItem[generalElementTypes.length];
      initItems();
   }
   
   /**
    * A null array selects every row. Otherwise each row is selected exactly when its name appears
    * in types; unknown names are ignored, and an empty array clears all rows. For example, an
    * array holding only "Class" leaves selected only the rows named Class.
    */
   public void setTypes(String[] types) {
      if (types == null) {
         for (int i=0; i<items.length; i++) {
            items[i].setSelected(true);
         }
      }
      else {
         for (int i=0; i<items.length; i++) {
            items[i].setSelected(false);
            for (int j=0; j<types.length; j++) {
               // This compares contents, so equal names match whatever their String instances.
               if (items[i].getName().equals(types[j])) {
                  items[i].setSelected(true);
                  break;
               }
            }
         }
      }
   }
   
   /**
    * The output follows row order, not the order given to setTypes, and it is empty when nothing
    * is selected.
    */
   public String[] getTypes() {
      Vector typeVector = new Vector();
      for (int i=0; i<items.length; i++) {
         if (items[i].isSelected()) {
            typeVector.addElement(items[i].getName());
         }
      }
      String[] types = new String[typeVector.size()];
      for (int i=0; i<types.length; i++) {
         types[i] = typeVector.elementAt(i).toString();
      }
      return types;
   }
   
   /**
    * The column is ignored; the whole TypeItem is the cell value, which matches getColumnClass.
    */
   public Object getValueAt(int row, int column) {
      return items[row];
   }
   
   @Override
   public String getColumnName(int column) {
      return "Model Element Type";
   }
   
   @Override
   public boolean isCellEditable(int row, int column) {
      return true;
   }
   
   @Override
   public void setValueAt(Object value, int row, int column) {
      // Non-Boolean values are dropped, so only a boolean edit changes a row.
      if (value instanceof Boolean) {
         items[row].setSelected(((Boolean)value).booleanValue());
      }
   }
   
   @Override
   public Class getColumnClass(int columnIndex) {
      return TypeItem.class;
   }
   
   public int getColumnCount() {
      return 1;
   }
   
   public int getRowCount() {
      return items.length;
   }
   
   /**
    * Every row starts unselected until setTypes runs.
    */
   private void initItems() {
      for (int i=0; i<generalElementTypes.length; i++) {
         items[i] = new TypeItem(generalElementTypes[i], false);
      }
   }

   
}
