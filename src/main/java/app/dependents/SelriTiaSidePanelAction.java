/*
 * Stores in the diagram options whether the SelriTia topic pane is shown, taken from the check box
 * menu item that fired the event.
 */
package app.dependents;

import javax.swing.JCheckBoxMenuItem;

import app.actions.ActionBase;
import app.settings2.OptionsRegistry;

class SelriTiaSidePanelAction extends ActionBase
{
	final TeamworkMenuListener listener;

	SelriTiaSidePanelAction(TeamworkMenuListener listener)
	{
		this.listener = listener;
	}

	public void performAction(com.vp.plugin.action.VPAction vpAction,
		com.vp.plugin.action.VPContext vpContext,
		java.awt.event.ActionEvent event)
	{
		// The event source must be a JCheckBoxMenuItem, otherwise the cast throws
		// ClassCastException.
		OptionsRegistry.getInstance().getDiagramOptions().setSelriTiaSidePanelShown(((JCheckBoxMenuItem)event.getSource()).isSelected());
	}
}
