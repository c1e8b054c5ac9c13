package app.launcher.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listens to JTextFields for changes and notifies the panel of the changes.
 */
public class FieldChangeKeyListener extends KeyAdapter {

    final LaunchSettingsPanel content;

    public FieldChangeKeyListener(LaunchSettingsPanel content) {
        this.content = content;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        content.notifyChanged();
    }
}
