/*
 * Table model for the chooser's name table; it makes every cell read-only, so rows can be selected
 * but names cannot be edited in place.
 */
package app.perspective;

import javax.swing.table.DefaultTableModel;

class ChooserTableModel extends DefaultTableModel {
    final PerspectiveChooser owner;

    ChooserTableModel(PerspectiveChooser owner, Object[][] data,
            Object[] identifiers)
    {
        super(data, identifiers);
        this.owner = owner;
    }

    public boolean isCellEditable(int row, int column)
    {
        return false;
    }
}
