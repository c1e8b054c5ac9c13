/*
 * Menu controller that opens the revision browser of the teamwork service for the element of the
 * menu builder, reached through the listener.
 */
package app.dependents;

import app.actions.ActionBase;

class BrowseRevisionsAction extends ActionBase
{
	final TeamworkMenuListener listener;

	BrowseRevisionsAction(TeamworkMenuListener listener)
	{
		this.listener = listener;
	}

	public void performAction(com.vp.plugin.action.VPAction vpAction,
		com.vp.plugin.action.VPContext vpContext,
		java.awt.event.ActionEvent event)
	{
		TeamworkServices.newPasswordField().getTeamwork().browseRevisions(listener.builder.element);
	}
}
