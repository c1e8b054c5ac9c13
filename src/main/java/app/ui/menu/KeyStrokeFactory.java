package app.ui.menu;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.InputEvent;

import javax.swing.KeyStroke;

/**
 * The accelerators of the element menus: a key with the platform's menu shortcut modifier (Ctrl,
 * or Command on a Mac).
 */
class KeyStrokeFactory {

    static KeyStroke getKeyStroke(int keyCode) {
        int modifier = GraphicsEnvironment.isHeadless() ? InputEvent.CTRL_DOWN_MASK
                : Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
        return KeyStroke.getKeyStroke(keyCode, modifier);
    }
}
