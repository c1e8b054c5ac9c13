/*
 * Opens the SelriTia page through the teamwork object obtained from TeamworkServices, ignoring the
 * event and context arguments.
 */
package app.dependents;

import app.actions.ActionBase;

class SelriTiaPageAction extends ActionBase
{
	final TeamworkMenuListener listener;

	SelriTiaPageAction(TeamworkMenuListener listener)
	{
		this.listener = listener;
	}

	public void performAction(com.vp.plugin.action.VPAction vpAction,
		com.vp.plugin.action.VPContext vpContext,
		java.awt.event.ActionEvent event)
	{
		TeamworkServices.newPasswordField().getTeamwork().openSelriTiaPage();
	}
}
