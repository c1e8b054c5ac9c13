/*
 * Keeps the product details area in step with the table selection. For a selected row it shows the
 * product's icon, name and edition and passes the choice to the owner. With no selection it resets
 * the labels and clears the owner's selection.
 */
package app.selector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener {
    final InstallationTableModel model;
    final JLabel iconLabel;
    final JLabel nameLabel;
    final JLabel editionLabel;
    final ProductSelector owner;
    final JTable table;

    SelectionListener(ProductSelector owner, JTable table, InstallationTableModel model, JLabel iconLabel, JLabel nameLabel, JLabel editionLabel) {
        this.owner = owner;
        this.table = table;
        this.model = model;
        this.iconLabel = iconLabel;
        this.nameLabel = nameLabel;
        this.editionLabel = editionLabel;
    }

    public void valueChanged(ListSelectionEvent event) {
        // The selected view index is used directly as a model row index, so the table's row order
        // must match the model's.
        int selectedRow = this.table.getSelectedRow();
        if (selectedRow > -1) {
            InstallationRow row = this.model.getRow(selectedRow);
            this.iconLabel.setIcon(owner.getIcon(row.product));
            this.nameLabel.setText(row.product.displayName);
            // The edition label is hidden when there is no edition or its name is null or empty.
            // Otherwise a name such as Pro shows as Pro Edition, and the plain name is passed to
            // setSelection.
            if (row.edition == null || row.edition.getName() == null || row.edition.getName().length() <= 0) {
                this.editionLabel.setVisible(false);
            } else {
                this.editionLabel.setVisible(true);
                this.editionLabel.setText(row.edition.getName() + " Edition");
            }
            owner.setSelection(row.product, row.edition == null ? null : row.edition.getName());
        } else {
            this.iconLabel.setIcon(null);
            this.nameLabel.setText("-");
            this.editionLabel.setText("-");
            this.editionLabel.setVisible(true);
            owner.setSelection(null, null);
        }
    }
}
