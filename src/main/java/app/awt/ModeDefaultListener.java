package app.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.settings2.OptionsRegistry;

/**
 * Switches the use case table into the editable-column mode.
 */
class ModeDefaultListener implements ActionListener {

    final UseCasePanel owner;

    /**
     * Creates the listener.
     * @param owner owning panel
     */
    ModeDefaultListener(UseCasePanel owner) {
        this.owner = owner;
    }

    /**
     * Switches the table mode and stores it in the options.
     */
    public void actionPerformed(ActionEvent evt) {
        // The mode change comes first so navigator reset and focus act on the rebuilt columns.
        owner.model.setMode(UseCaseColumn.EDITABLE_COLUMN, owner.table);
        owner.navigator.reset();
        owner.table.requestFocus();
        // Code 0 stores this mode; the codes must match how the options are read back at startup.
        OptionsRegistry.getInstance().getDiagramOptions().setMode('\0');
    }

}
