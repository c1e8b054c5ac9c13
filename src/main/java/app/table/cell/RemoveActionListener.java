/*
 * Handles a RowRemoveCellEditor's remove button. After a yes/no confirmation it applies the
 * removal of the editor's current row inside one CommandHistory begin/end pair, reselects the
 * parent property in the table, and tells the editor's listeners that editing has stopped. It
 * reads the editor's row, panel and table fields directly, so these must be set before a click
 * arrives.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.property.ElementEditor;
import app.property.ElementProperty;
import app.property.TaggedValuesProperty;
import app.propertyeditor.PropertyTableView;
import app.ui.undo.CommandHistory;

//------------------------------------------------------------------------------
class RemoveActionListener implements ActionListener {
    final RowRemoveCellEditor owner;

    //------------------------------------------------------------------------------
    RemoveActionListener(RowRemoveCellEditor owner) {
        this.owner = owner;
    }

    //------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent event) {
        // The row's parent decides whether removal is offered; for any other parent type a click
        // does nothing.
        ElementProperty parentProperty = owner.row.getParentProperty();

        // open dialog
        if (parentProperty instanceof ElementEditor || parentProperty instanceof TaggedValuesProperty) {
            LanguageManager languages = LanguageManager.getInstance();
            // The dialog is parented to the root of the editor's panel, so it is placed over the
            // window holding the table.
            int iY = JOptionPane.showConfirmDialog(SwingUtilities.getRoot(owner.panel),
                    languages.translate("Are you sure want to remove?"), languages.translate("Remove"),
                    JOptionPane.YES_NO_OPTION);

            // No, or closing the dialog, aborts without touching the history.
            if (JOptionPane.YES_OPTION != iY) {
                return;
            }
            // begin and end bracket applyTo so the change is grouped under one entry; a row whose
            // display name is Visibility gives "Remove Visibility".
            CommandHistory.getInstance().begin("Remove " + owner.row.getDisplayName());
            ((ElementEditor) parentProperty).applyTo(owner.row);
            CommandHistory.getInstance().end();
            ((PropertyTableView) owner.table).selectProperty(parentProperty);
            // Editing is stopped last, so listeners see the table with the parent property already
            // selected.
            owner.fireEditingStopped();
        }
    }
}
