/*
 * Sets the import dialog's mode to 13 when the third option button is selected. getTargetPath then
 * returns the external directory, as it does for mode 12.
 */
package apk.project;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ExternalLocationModeListener implements ChangeListener {
    final ImportProjectDialog owner;

    ExternalLocationModeListener(ImportProjectDialog dialog) {
        this.owner = dialog;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        if (((AbstractButton) changeEvent.getSource()).isSelected()) {
            this.owner.mode = 13;
        }
    }
}
