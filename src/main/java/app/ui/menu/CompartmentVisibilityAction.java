/*
 * Applies a compartment visibility choice from CompartmentMenuListener. It wraps the chosen value
 * in a CompartmentVisibilityCommand and passes it to the compartment menu's execute. The option's
 * property name and int.class are passed along with it.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;

class CompartmentVisibilityAction extends ActionBase
{
	final CompartmentMenuListener owner;

	CompartmentVisibilityAction(CompartmentMenuListener owner)
	{
		this.owner = owner;
	}

	public void performAction(VPAction action,
														VPContext context,
														ActionEvent actionEvent)
	{
		AnnotatedEntry presentation =
			new AnnotatedEntry(owner.owner.m_element,
													 6,
													 owner.option.getLabel(),
													 1);
		// The clicked item's action command is parsed as the value. The property name,
		// showOperations or showProperties, comes from the option.
		owner.owner.execute(presentation,
			new CompartmentVisibilityCommand(this,
				Integer.parseInt(actionEvent.getActionCommand())),
			owner.option.getPropertyName(), int.class);
	}
}
