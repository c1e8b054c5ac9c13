/*
 * Invokes a fixed action on the builder's element, passing its model element, inside a
 * CompoundEdit whose CreateCommand, labelled "Manage Nickname", is attached before begin(0) is
 * called.
 */
package app.dependents;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

class ManageNicknameAction extends ActionBase
{
	final DiagramMenuBuilder builder;

	ManageNicknameAction(DiagramMenuBuilder builder)
	{
		this.builder = builder;
	}

	public void performAction(com.vp.plugin.action.VPAction vpAction,
		com.vp.plugin.action.VPContext vpContext,
		java.awt.event.ActionEvent event)
	{
		CompoundEdit xTransaction = new CompoundEdit();
		xTransaction.setCommand(new CreateCommand(builder.element,
			"Manage Nickname",
			0));
		xTransaction.begin(0);
		builder.element.invokeAction("jSwMgMlNnDg",
			builder.element.getModelElement());
		xTransaction.end();
	}
}
