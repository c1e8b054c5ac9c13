/*
 * Applies a pathname dot notation choice from PathnameDotNotationMenuListener. The clicked item's
 * action command is parsed into a PathnameDotNotationCommand. The menu's execute then runs it
 * under the showInPathnameDotNotation property with a translated name.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.i18n.LanguageManager;
import app.dependents.AnnotatedEntry;

class PathnameDotNotationAction extends ActionBase
{
	final PathnameDotNotationMenuListener owner;

	PathnameDotNotationAction(PathnameDotNotationMenuListener owner)
	{
		this.owner = owner;
	}

	public void performAction(VPAction action,
														VPContext context,
														ActionEvent actionEvent)
	{
		String methodName = "showInPathnameDotNotation";
		LanguageManager lm = LanguageManager.getInstance();
		String name = lm.translate("Show in Pathname Dot Notation");
		AnnotatedEntry presentation =
			new AnnotatedEntry(owner.owner.m_element, 6,
				name, 1);
		// Integer.parseInt throws NumberFormatException if the action command is not a decimal
		// number.
		owner.owner.execute(presentation,
			new PathnameDotNotationCommand(this, Integer.parseInt(actionEvent
			.getActionCommand())),
			methodName, int.class);
	}
}
