/*
 * Table model that shows the owner dialog's variables as name/value rows, with row order taken
 * from its list of names and values from its map. Both columns can be edited in place.
 */
package app.petal;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;

class PropertyTableModel2 extends AbstractTableModel {
    final String[] columnNames = { LanguageManager.getInstance().translate("Property Name"), LanguageManager.getInstance().translate(
        "Value") };
    final VariableConfigDialog owner;

    PropertyTableModel2(VariableConfigDialog _owner) {
        super();
        owner = _owner;

    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return owner.variables.size();
    }

    public Object getValueAt(int row, int col) {
        // The row index picks a name from the ordered list; the value column then looks that name
        // up in the map.
        final String key = (String) owner.variableNames.get(row);
        if (col == 0) {
            return key;
        } else {
            return owner.variables.get(key);
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return true;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        if (col == 0) {
            // Renaming moves the value: with names [a] and map {a=1}, entering b in row 0 leaves
            // map {b=1} and names [b]. If the new name is already used by another row, that key's
            // value is replaced.
            final Object val = owner.variables.remove(owner.variableNames.get(row));
            owner.variables.put(value, val);
            owner.variableNames.set(row, value);
        } else {
            final Object key = owner.variableNames.get(row);
            owner.variables.put(key, value);
        }
    }
}
