package app.awt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Applies the completed-items checkbox to the use case table.
 */
class SelectionToggleListener implements ItemListener {

    final JCheckBox checkBox;
    final UseCasePanel owner;

    /**
     * Creates the listener.
     * @param owner owning panel
     * @param cb completed-option checkbox
     */
    SelectionToggleListener(UseCasePanel owner, JCheckBox cb) {
        this.owner = owner;
        this.checkBox = cb;

    }

    /**
     * Stores and applies the completed-item visibility preference.
     */
    public void itemStateChanged(ItemEvent e) {

        // The checkbox state is the preference itself; the event's own state is not read, so
        // programmatic toggles apply the same way.
        final boolean checked = checkBox.isSelected();
        UseCasePanel.setShowCompleted(checked);

        // Showing completed items switches the refresh to multi-select options built from the
        // current table.
        final SelectionOptions opt = new SelectionOptions(owner.table);
        opt.setMultiSelect(checked);

        owner.model.refresh(opt);

    }

}
