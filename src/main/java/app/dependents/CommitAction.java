/*
 * Commits the diagram of the builder's element to the teamwork service, passing its project and
 * commit target, with the root window of the menu's invoker as parent.
 */
package app.dependents;

import javax.swing.SwingUtilities;

import app.actions.ActionBase;
import app.diagram.Diagram2;
import app.project.Project2;

class CommitAction extends ActionBase
{
	final TeamworkMenuListener listener;

	CommitAction(TeamworkMenuListener listener)
	{
		this.listener = listener;
	}

	public void performAction(com.vp.plugin.action.VPAction vpAction,
		com.vp.plugin.action.VPContext vpContext,
		java.awt.event.ActionEvent event)
	{
		Diagram2 diagram = listener.builder.element.getDiagram();

		// Runs before getCommitTarget is read below, so the target comes from the prepared
		// diagram.
		diagram.prepareForCommit();

		Project2 parent = diagram.getProject();
		TeamworkServices.newPasswordField().getTeamwork().commit(SwingUtilities.getRoot(listener.builder.getInvoker()),
			parent,
			null,
			diagram.getCommitTarget(),
			null);
	}
}
