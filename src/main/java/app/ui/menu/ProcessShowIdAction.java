/*
 * Menu action that sets the show-ID option on the selected association shapes. It parses the
 * item's action command as the option and lets ProcessShowIdFilter apply it through the builder's
 * applyToSelection.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.dependents.ElementHandler;

class ProcessShowIdAction extends ActionBase
{
	ProcessShowIdAction(ProcessMenuBuilder adaptee)
	{
		super();
		this.owner = adaptee;
	}
	
	public void performAction(VPAction action, VPContext context, ActionEvent event)
	{
		CreateCommand command = new CreateCommand(owner.element,
				6, "Show ID Option", 1);
		// A command that is not a decimal int makes parseInt throw NumberFormatException before
		// anything is applied.
		int presentation = Integer.parseInt(event.getActionCommand());
		ElementHandler filter = new ProcessShowIdFilter(this, presentation);
		
		// applyToSelection receives the command, the filter, the property name and int as the
		// value type.
		owner.applyToSelection(command, filter, "showIdOption", Integer.TYPE);
	}
	
	final ProcessMenuBuilder owner;
}
