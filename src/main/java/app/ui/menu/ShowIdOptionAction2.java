/*
 * Parses the clicked item's action command as an int and passes it in a ShowIdOptionCommand, with
 * a named command and the int showIdOption property, to the owner menu's register.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.command.CreateCommand;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ShowIdOptionAction2 extends ActionBase {
    final ShowIdMenu owner;

    ShowIdOptionAction2(ShowIdMenu owner) {
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        owner.register(new CreateCommand(owner.element, 6, "Show ID Option", 1),
                new ShowIdOptionCommand(this, Integer.parseInt(e.getActionCommand())), "showIdOption", Integer.TYPE);
    }
}
