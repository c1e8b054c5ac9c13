/*
 * Table model for the license info dialog. It refuses edits to every cell, so rows can only be
 * shown, not changed.
 */
package app.license.ui;

import javax.swing.table.DefaultTableModel;

class LicenseTableModel extends DefaultTableModel {
    final LicenseInfoDialog dialog;

    LicenseTableModel(LicenseInfoDialog dialog, Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
        this.dialog = dialog;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

}
