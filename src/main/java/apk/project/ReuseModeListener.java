/*
 * Sets the import dialog's mode to 21 when the default-path button is selected, so getTargetPath
 * returns the default target directory.
 */
package apk.project;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ReuseModeListener implements ChangeListener {
    final ImportProjectDialog owner;

    ReuseModeListener(ImportProjectDialog dialog) {
        this.owner = dialog;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        if (((AbstractButton) changeEvent.getSource()).isSelected()) {
            this.owner.mode = 21;
        }
    }
}
