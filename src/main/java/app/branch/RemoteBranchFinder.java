/*
 * Shows an AddRepositoryDialog for the context's project. When the dialog closes with OK and
 * builds a PerforceConnection, the connection is returned wrapped in a ConnectionSpec; a cancel or
 * a null connection yields null.
 */
package app.branch;

import java.awt.Component;

import javax.swing.JOptionPane;

import vcs.perforce.ConnectionSpec;
import vcs.perforce.PerforceConnection;
import teamwork.update.ProjectContext;
import app.vcs.model.NameMatcher;

class RemoteBranchFinder implements SessionComponentFactory {

	public NameMatcher createComponent(ProjectContext context, Component parent) {
		AddRepositoryDialog dialog = new AddRepositoryDialog(context.getProject());
		if (JOptionPane.OK_OPTION == DialogUtils.showDialog(parent, dialog)) {
			PerforceConnection repo = dialog.buildRepository();
			if (repo != null) {
				return new ConnectionSpec(repo);
			}
		}
		return null;
	}

}
