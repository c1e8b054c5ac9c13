/*
 * Sets the import dialog's mode to 11 when the first option button is selected, which makes
 * getTargetPath return the target field's text.
 */
package apk.project;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CreateModeListener implements ChangeListener {
    final ImportProjectDialog owner;

    CreateModeListener(ImportProjectDialog dialog) {
        this.owner = dialog;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        // Deselection is ignored, because the listener of the newly selected button sets the mode.
        if (((AbstractButton) changeEvent.getSource()).isSelected()) {
            this.owner.mode = 11;
        }
    }
}
