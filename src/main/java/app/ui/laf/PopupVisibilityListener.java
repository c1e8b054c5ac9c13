/*
 * Ties the selected toolbar item's look to the submenu popup. While the popup is open the item is
 * armed and deactivated, and closing the popup restores it.
 */
package app.ui.laf;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.dock.ToolbarButtonGroup;

class PopupVisibilityListener implements PopupMenuListener {

    final PopupSubmenu owner;

    PopupVisibilityListener(PopupSubmenu owner) {
        this.owner = owner;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        owner.getSelectedItem().getModel().setArmed(true);
        owner.getSelectedItem().deactivate();

    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        owner.getSelectedItem().getModel().setArmed(false);
        owner.getSelectedItem().activate();
        // Under the supported look and feel, pressed is cleared as well, so the button is not left
        // drawn as pushed.
        if (ToolbarButtonGroup.isSupportedLookAndFeel()) {
            owner.getSelectedItem().getModel().setArmed(false);
            owner.getSelectedItem().getModel().setPressed(false);
        }
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

}
