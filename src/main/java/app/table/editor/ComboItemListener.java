/*
 * Handles item events for BooleanChoiceEditor while it is applicable. It records the first owner's
 * "value" property in the command history, then stores the editor's value through
 * getCellEditorValue, and finally stops editing.
 */
package app.table.editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.ui.undo.CommandHistory;
import app.model.TaggedValue;

/** Records the change, stores the editor value into the tagged value and stops editing. */
class ComboItemListener implements ItemListener {

    final BooleanChoiceEditor owner;

    private ComboItemListener(BooleanChoiceEditor owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent ev) {
        if (!owner.isApplicable()) {
            return;
        }
        TaggedValue tv = (TaggedValue) owner.getReference().getFirstOwner();
        // Recording happens before setValue, so the history captures the value as it was before
        // the change.
        CommandHistory.getInstance().record(tv, "value");
        tv.setValue((String) owner.getCellEditorValue());
        owner.stopCellEditing();
    }
}
