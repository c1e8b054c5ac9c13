/*
 * Passes the panel's selected elements to its edit action, but does nothing while a table cell is
 * being edited or when nothing is selected.
 */
package app.requirement.list;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.model.Classifier2;

/**
 * Edits the selected elements while the table is not editing.
 *
 */
class EditAction extends AbstractAction {

    final RequirementListPanel owner;

    EditAction(final RequirementListPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        if (!owner.table.isEditing()) {
            final Classifier2[] objects = owner.getSelectedObjects();
            if (objects != null && objects.length > 0)
                owner.actions.edit(objects);
        }
    }
}
