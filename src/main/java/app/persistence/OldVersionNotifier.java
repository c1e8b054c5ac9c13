/*
 * Implements VersionReporter with Swing message dialogs. One is a warning that an old project will
 * be converted on save; the other is an error refusing a newer one. Each dialog is owned by the
 * root window of the given component.
 */
package app.persistence;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 
 * This Class is used to notify user about opening old , or newer
 * version project
 * 
 *
 */
public class OldVersionNotifier implements VersionReporter{
    private final Component parent;    
    public OldVersionNotifier(Component parent){
        this.parent=parent;
    }
    public void reportOldVersion() {
        String message="The project to open is old version and it will be converted to the latest version upon save.";
        message+="\nAfter that it cannot be opened in older version.";
        // showMessageDialog is modal, so the caller waits here until the user closes the warning.
        JOptionPane.showMessageDialog(SwingUtilities.getRoot(parent),
                message,
                "Open Old Version Project",
                JOptionPane.WARNING_MESSAGE);
    }
    public void reportNewerVersion() {
        JOptionPane.showMessageDialog(SwingUtilities.getRoot(parent),
                "Cannot open this project because its version is newer than the verion that you are using.",
                "ERROR",
                JOptionPane.ERROR_MESSAGE);
    }
}
