/*
 * Two-column table model over a list of ModelItem2 rows: column 0 is a Boolean that is true for at
 * most one row, the one held in selectedItem, and column 1 returns the item itself for the label
 * renderer and text editor. Edits to column 1 rename the item only when the trimmed name is
 * non-empty and unique among rows. As a reorder model it swaps neighbouring entries in place in
 * the list it was given, which the caller still holds.
 */
package app.ui.menu;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import v.reorder.ReorderModel;

class ItemTableModel extends AbstractTableModel implements ReorderModel {

    private ArrayList rows;
    /**
     * The single checked row, or null when none is checked; column 0 values are derived from it
     * rather than stored per row.
     */
    ModelItem2 selectedItem;
    final TableHost owner;

    ItemTableModel(TableHost owner, ArrayList rows) {
        super();
        this.owner = owner;
        this.rows = rows;
    }
    
    @Override
    public String getColumnName(int column) {
        if (column == 0) {
            return "Selected";
        }
        
        if (column == 1) {
            return "Name";
        }
        
        return super.getColumnName(column);
    }

    public int getColumnCount() {
        return 2;
    }
    
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            // The item is fetched through column 1, so the Boolean column needs no storage of its
            // own.
            ModelItem2 item = (ModelItem2)getValueAt(rowIndex, 1);
            
            if (item != null) {
                if (value instanceof Boolean) {
                    ModelItem2 oldSelected = selectedItem;

                    if (((Boolean)value).booleanValue()) {
                        selectedItem = item;
                    } else {
                        selectedItem = null;
                    }

                    // The previously checked row is refreshed so its box clears; for example,
                    // checking row 2 while row 0 was checked fires an update for row 0.
                    if (oldSelected != null) {
                        this.fireTableCellUpdated(rows.indexOf(oldSelected), 0);
                    }
                } else {
                    // A non-Boolean value can only clear the selection, and only when this row was
                    // the checked one.
                    if (item.equals(selectedItem)) {
                        selectedItem = null;
                    }
                }
            }
        } else if (columnIndex == 1) {
            // The name is trimmed first; if nothing is left, the item keeps its old name.
            String name = ((String)value).trim();
            
            if (name.length() > 0) {
                boolean unique = true;
                ModelItem2 modelItem = (ModelItem2)rows.get(rowIndex);
                Iterator it = rows.iterator();
                
                // Stops at the first other row with the same name; renaming to "B" while another
                // row is already "B" leaves the old name in place.
                while (unique && it.hasNext()) {
                    Object current = it.next();
                    
                    // Identity comparison skips the edited row itself, so re-entering its current
                    // name still counts as unique.
                    if (current != modelItem) {
                        unique = !name.equals(((ModelItem2)current).getName());
                    }
                }
                
                if (unique) {
                    ModelItem2.setName(modelItem, name);
                }
            }
        }
    }

    public int getRowCount() {
        return rows.size();
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            ModelItem2 item = (ModelItem2)getValueAt(rowIndex, 1);
            return new Boolean((item != null) && item.equals(selectedItem));
        }
        
        return rows.get(rowIndex);
    }
    
    // ReorderModel

    public int getSize() {
        return rows.size();
    }

    /**
     * Swaps entries index and index+1; index must be below getSize()-1 or get throws
     * IndexOutOfBoundsException. Moving index 1 down in [A, B, C] gives [A, C, B].
     */
    public void moveDown(int index) {
        Object obj = rows.get(index);
        Object next = rows.get(index + 1);
        
        rows.set(index + 1, obj);
        rows.set(index, next);
    }
    
    /**
     * Mirror of moveDown: swaps index with index-1, so index must be at least 1.
     */
    public void moveUp(int index) {
        Object obj = rows.get(index);
        Object previous = rows.get(index - 1);
        
        rows.set(index - 1, obj);
        rows.set(index, previous);
    }
}
