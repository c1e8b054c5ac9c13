/*
 * Performs a button's click when its hotkey fires, but only if HotkeyGuard allows it for the
 * target pane. HotkeyBinder puts one instance in the button's action map for each keystroke it
 * binds.
 */
package app.ui.laf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

import app.dock.CategoryPane;

class HotkeyAction extends AbstractAction {

    private AbstractButton button;
    private final CategoryPane target;
    final HotkeyBinder owner;

    HotkeyAction(HotkeyBinder owner, AbstractButton button, final CategoryPane target) {
        super();
        this.owner = owner;
        this.button = button;
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        // The guard blocks the hotkey while focus is in a text component or outside the target
        // pane, so typing never clicks toolbar buttons.
        if (HotkeyGuard.isHotkeyAllowed(target)) {
            if (button instanceof ToolbarButton) {
                ToolbarButton toolbarButton = (ToolbarButton) button;
                toolbarButton.getItem().activateInHost();
            }
            // A delay of 0 fires the click without holding the button in its pressed look.
            button.doClick(0);
            // Сообщаем слушателям о срабатывании хоткея
            button.firePropertyChange(HotkeyBinder.HOTKEY_TRIGGERED, false, true);
        }
    }
}
