/*
 * Adapts a shared list of PerspectiveEntry objects to a two-column editable table (name and
 * show-in-menu flag) and lets the reorder support swap neighbouring rows. Every read and write
 * goes straight to the list, so edits and moves change the caller's list and reach the entries'
 * change listeners through their setters. The inherited DefaultTableModel storage is bypassed,
 * because row count, column count, names and values are all overridden.
 */
package app.perspective;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import v.reorder.ReorderModel;

class PerspectiveEditorTableModel extends DefaultTableModel implements ReorderModel {

    private static final String[] COLUMN_NAMES = { "Name", "Show In Menu" };
    /**
     * Declaring Boolean for the second column makes JTable render and edit it as a check box.
     */
    private static final Class[] COLUMN_CLASSES = { String.class, Boolean.class };

    private static final int COLUMN_NAME = 0, COLUMN_SHOW = 1;

    private final List entries;

    public PerspectiveEditorTableModel(List entries)
    {
        this.entries = entries;
    }

    public Class getColumnClass(int columnIndex)
    {
        return COLUMN_CLASSES[columnIndex];
    }

    public int getColumnCount()
    {
        return COLUMN_NAMES.length;
    }

    public String getColumnName(int column)
    {
        return COLUMN_NAMES[column];
    }

    public int getRowCount()
    {
        // A null list counts as an empty table.
        if (this.entries == null) {
            return 0;
        }

        return this.entries.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        PerspectiveEntry entry = (PerspectiveEntry) entries.get(rowIndex);

        if (entry == null) {
            return null;
        }

        switch (columnIndex) {
            case COLUMN_NAME:
                return entry.getName();
            case COLUMN_SHOW:
                // Boxes the flag to match the Boolean column class.
                return new Boolean(entry.isShowInMenu());
        }

        return null;
    }
    
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return true;
    }
    
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        PerspectiveEntry entry = (PerspectiveEntry) entries.get(rowIndex);

        if (entry == null) {
            return;
        }

        // Each case goes through an entry setter, so the entry's listener is told of the change;
        // an unknown column leaves the entry unchanged.
        switch (columnIndex) {
            case COLUMN_NAME:
                entry.setName((String) aValue);
                break;
            case COLUMN_SHOW:
                entry.setShowInMenu(((Boolean) aValue).booleanValue());
        }

    }

    /* ************************************************************************
     * Reorder  
     ************************************************************************ */
    
    public int getSize()
    {
        // Reorder size equals the row count, so moves use the same indexes as the table rows.
        return getRowCount();
    }

    public void moveDown(int index)
    {
        // The last row cannot move down: with 3 entries, index 2 is ignored, while index 1 swaps
        // entries 1 and 2.
        if (index >= this.entries.size() - 1) {
            return;
        }

        PerspectiveEntry first = (PerspectiveEntry) this.entries.get(index);
        PerspectiveEntry second = (PerspectiveEntry) this.entries.get(index + 1);
        //swap
        this.entries.set(index, second);
        this.entries.set(index + 1, first);
    }

    public void moveUp(int index)
    {
        // The first row cannot move up; index 0 is ignored and any higher index swaps with the
        // entry above it.
        if (index < 1) {
            return;
        }

        PerspectiveEntry first = (PerspectiveEntry) this.entries.get(index);
        PerspectiveEntry second = (PerspectiveEntry) this.entries.get(index - 1);
        //swap
        this.entries.set(index, second);
        this.entries.set(index - 1, first);
    }
    
}
