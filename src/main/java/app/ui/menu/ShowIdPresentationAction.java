/*
 * Listener shared by the show-ID option items. It parses the clicked item's action command as an
 * int and has ShowIdMenuBuilder register a PresentationOptionCommand with that value for the int
 * showIdOption property.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.command.CreateCommand;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ShowIdPresentationAction extends ActionBase {
    final ShowIdMenuBuilder owner;

    ShowIdPresentationAction(ShowIdMenuBuilder owner2) {
        this.owner = owner2;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        this.owner.register(new CreateCommand(this.owner.element, 6, "Show ID Option", 1), new PresentationOptionCommand(this, Integer.parseInt(e.getActionCommand())), "showIdOption", Integer.TYPE);
    }
}
