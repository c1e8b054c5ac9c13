/*
 * Keeps the target path field and its browse button in step with the external-location radio
 * button. Both are enabled only while that button is selected, and on each real transition the
 * field swaps between the user's typed path and the default file's path.
 */
package apk.project;

import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ExternalPathToggleListener implements ChangeListener {
    private String savedPath;
    private boolean wasSelected;
    final JTextField pathField;
    final JButton browseButton;
    final File defaultFile;

    ExternalPathToggleListener(JTextField jTextField, JButton jButton, File file) {
        this.pathField = jTextField;
        this.browseButton = jButton;
        this.defaultFile = file;
        this.wasSelected = false;
    }

    @Override // javax.swing.event.ChangeListener
    public void stateChanged(ChangeEvent changeEvent) {
        boolean isSelected = ((AbstractButton) changeEvent.getSource()).isSelected();
        this.pathField.setEnabled(isSelected);
        this.browseButton.setEnabled(isSelected);
        // Change events also fire for rollover and press, so the text swap runs only when the
        // selection actually flips.
        if (this.wasSelected != isSelected) {
            if (isSelected) {
                if (this.savedPath != null && this.savedPath.length() > 0) {
                    this.pathField.setText(this.savedPath);
                }
            } else {
                // Example: the user types a path, then picks the default option. The typed text is
                // kept here and the field shows defaultFile. Reselecting the external option
                // restores the typed text unless it was empty.
                this.savedPath = this.pathField.getText();
                this.pathField.setText(this.defaultFile.getAbsolutePath());
            }
            this.wasSelected = isSelected;
        }
    }
}
