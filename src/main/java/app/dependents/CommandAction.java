/*
 * Runs the clicked menu item's action command on the builder's element, between begin(0) and end()
 * of a new CompoundEdit, so each item picks its command by its action command string.
 */
package app.dependents;

import app.actions.ActionBase;
import app.undo.CompoundEdit;

class CommandAction extends ActionBase
{
	final DiagramMenuBuilder builder;

	CommandAction(DiagramMenuBuilder builder)
	{
		this.builder = builder;
	}

	public void performAction(com.vp.plugin.action.VPAction vpAction,
		com.vp.plugin.action.VPContext vpContext,
		java.awt.event.ActionEvent event)
	{
		CompoundEdit xTransaction = new CompoundEdit();
		xTransaction.begin(0);
		builder.element.performCommand(event.getActionCommand());
		xTransaction.end();
	}
}
