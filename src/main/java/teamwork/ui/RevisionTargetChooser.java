/*
 * Chooser that shows an AddRepositoryPanel for the current state and, on OK, wraps the entered
 * server address in a ServerReference.
 */
package teamwork.ui;

import java.awt.Component;

import app.dialog.DialogWindow;
import app.sync2.TeamworkManager;
import app.model8.VcsModule;
import app.remote.RemoteAddress;
import app.remote.ServerReference;

class RevisionTargetChooser implements TargetChooser {

	public ItemType choose(TeamworkManager ctx, Component owner) {
		VcsModule current = ctx.getState();
		AddRepositoryPanel panel = new AddRepositoryPanel(current);

		// A null address also yields null.
		if (DialogWindow.OK == SwingUtil.showDialog(owner, panel)) {
			RemoteAddress address = panel.getConnectionInfo();
			if (address != null) {
				return new ServerReference(address);
			}
		}
		return null;
	}

}
