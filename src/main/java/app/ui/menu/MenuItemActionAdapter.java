package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;

/**
 * The action of a menu item whose work a MenuItemHandler does.
 */
class MenuItemActionAdapter extends ActionBase {
    final MenuContext owner;
    final MenuItemHandler handler;

    MenuItemActionAdapter(MenuContext owner, MenuItemHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        handler.actionPerformed(event);
    }
}
