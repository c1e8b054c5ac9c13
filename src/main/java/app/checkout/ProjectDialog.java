/*
 * A SwitchProjectDialog whose location is taken from the given repository's own getLocation.
 */
package app.checkout;

import ui.midavex.RepositoryContext;
import app.svn.ui.ServerPath;

public class ProjectDialog extends SwitchProjectDialog {

	public ProjectDialog(ServerPath repository, RepositoryContext manager, String cwd) {		
		super(repository, repository.getLocation(), manager, cwd);
	}

}
