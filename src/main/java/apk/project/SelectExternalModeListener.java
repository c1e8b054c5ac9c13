/*
 * Sets the import dialog's mode to 22 when the external button is selected. confirm then clears
 * the remember box, and getTargetPath returns the typed target path.
 */
package apk.project;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SelectExternalModeListener implements ChangeListener {
    final ImportProjectDialog owner;

    SelectExternalModeListener(ImportProjectDialog dialog) {
        this.owner = dialog;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        if (((AbstractButton) changeEvent.getSource()).isSelected()) {
            this.owner.mode = 22;
        }
    }
}
