/*
 * Handles a pick among the trigger's inline show ID options by parsing the item's action command
 * as the option number and registering a TriggerPresentationSetter for it with the owner, together
 * with a CreateCommand and the int property showIdOption.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;

class ShowIdTriggerAction extends ActionBase {
	final TriggerMenu owner;
	ShowIdTriggerAction(TriggerMenu owner) {
		super();
		this.owner = owner;
	}
    public void performAction(final VPAction action, final VPContext context, final ActionEvent event) {
	    owner.register(new CreateCommand(owner.element, 6, "Show ID Option", 1), new TriggerPresentationSetter(this, Integer.parseInt(event.getActionCommand())), "showIdOption", Integer.TYPE);
    }
}
