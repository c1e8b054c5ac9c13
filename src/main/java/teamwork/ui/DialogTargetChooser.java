/*
 * Chooser that asks for a CVS connection in a modal dialog and wraps the resulting root in a
 * RepositoryPath.
 */
package teamwork.ui;

import java.awt.Component;

import app.sync2.TeamworkManager;
import app.cvs2.CvsProvider;
import app.cvs2.CvsRoot;
import v.merge.RepositoryPath;

import app.dialog.DialogWindow;
import app.model8.VcsModule;

class DialogTargetChooser implements TargetChooser {

	public ItemType choose(TeamworkManager ctx, Component owner) {
		VcsModule current = ctx.getState();
		CvsRepositoryPanel panel = new CvsRepositoryPanel(current);
		DialogWindow dialog = DialogWindow.create(owner, true);
		dialog.setContent(panel);
		// Any other result than OK returns null.
		if (dialog.showModal() == DialogWindow.OK) {
			CvsRoot cvsRoot = panel.getConnectionSettings();
			if (cvsRoot != null) {
				String password = panel.getPassword();
				// Connects only when a non-blank password was typed; "  " skips the connect. The
				// path is returned either way.
				if (password != null && !password.trim().equals("")) {
					CvsProvider provider = new CvsProvider(ctx);
					provider.connect(panel.getRepository(), owner);
				}
				return new RepositoryPath(cvsRoot);
			}
		}
		return null;
	}

}
