/*
 * Key listener that PopupKeyListenerGuard puts on the editor pane while a popup is open; it stands
 * in for the editor's usual key listeners.
 */
package app.editor.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.MenuSelectionManager;

class EscapeKeyClosesMenu extends KeyAdapter {
    final PopupKeyListenerGuard guard;

    EscapeKeyClosesMenu(PopupKeyListenerGuard lGuard) {
        super();
        this.guard = lGuard;
    }

    @Override
    public void keyPressed(KeyEvent lKeyEvent) {
        // Escape clears the menu selection path, which closes open menus.
        if (KeyEvent.VK_ESCAPE == lKeyEvent.getKeyCode()) {
            MenuSelectionManager.defaultManager().clearSelectedPath();
        }

        // Every key press is consumed, Escape or not, so the editor does not act on key presses
        // while this listener is installed.
        lKeyEvent.consume();
    }
}
