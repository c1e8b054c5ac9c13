/*
 * Opens the views dialog for the builder's element, parented on the root window of the component
 * that invoked the menu.
 */
package app.dependents;

import javax.swing.SwingUtilities;

import app.actions.ActionBase;
import app2.dialogs.ViewsDialogs;

class ShowDialogAction extends ActionBase
{
	final DiagramMenuBuilder builder;

	ShowDialogAction(DiagramMenuBuilder builder)
	{
		this.builder = builder;
	}

	public void performAction(com.vp.plugin.action.VPAction vpAction,
		com.vp.plugin.action.VPContext vpContext,
		java.awt.event.ActionEvent event)
	{
		ViewsDialogs.show(SwingUtilities.getRoot(builder.getInvoker()),
			builder.element);
	}
}
