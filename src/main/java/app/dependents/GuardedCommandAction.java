/*
 * Like CommandAction, runs the event's action command inside a CompoundEdit, but silently drops
 * the one command "1ct" when the builder's isCommandAllowed() returns false; every other command
 * runs unchecked.
 */
package app.dependents;

import app.actions.ActionBase;
import app.undo.CompoundEdit;

class GuardedCommandAction extends ActionBase
{
	final DiagramMenuBuilder builder;

	GuardedCommandAction(DiagramMenuBuilder builder)
	{
		this.builder = builder;
	}

	public void performAction(com.vp.plugin.action.VPAction vpAction,
		com.vp.plugin.action.VPContext vpContext,
		java.awt.event.ActionEvent event)
	{
		if ("1ct".equals(event.getActionCommand()) && !builder.isCommandAllowed())
		{
			return;
		}
		CompoundEdit xTransaction = new CompoundEdit();
		xTransaction.begin(0);
		builder.element.performCommand(event.getActionCommand());
		xTransaction.end();
	}
}
