/*
 * Applies a constraint property display choice. It parses the value from the clicked item's action
 * command and wraps it in a ConstraintDisplayOptionCommand. That command runs through the menu's
 * execute under the displayOption property, labelled Constraint Property Presentation Options.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.i18n.LanguageManager;
import app.dependents.AnnotatedEntry;

class ConstraintDisplayOptionAction extends ActionBase
{
	final ConstraintDisplayMenu owner;

	ConstraintDisplayOptionAction(ConstraintDisplayMenu owner)
	{
		this.owner = owner;
	}

	public void performAction(VPAction action,
														VPContext context,
														ActionEvent actionEvent)
	{
		String methodName = "displayOption";
		LanguageManager lm = LanguageManager.getInstance();
		AnnotatedEntry presentation =
			new AnnotatedEntry(owner.m_element,
													 6,
													 lm.translate(
			"Constraint Property Presentation Options"),
													 1);
		// Integer.parseInt throws NumberFormatException if the action command is not a decimal
		// number.
		owner.execute(presentation,
			new ConstraintDisplayOptionCommand(this,
				Integer.parseInt(actionEvent.getActionCommand())),
			methodName, int.class);
	}
}
