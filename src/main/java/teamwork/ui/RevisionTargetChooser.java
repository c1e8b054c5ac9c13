package teamwork.ui;

import java.awt.Component;

import app.sync2.TeamworkManager;
import app.model8.VcsModule;
import app.remote.RemoteAddress;
import app.remote.ServerReference;

class RevisionTargetChooser implements TargetChooser {

	public ItemType choose(TeamworkManager ctx, Component owner) {
		VcsModule current = ctx.getState();
		AddRepositoryPanel panel = new AddRepositoryPanel(current);

		// A dialog result of 0 means confirmed; a null address also yields null.
		if (0 == SwingUtil.showDialog(owner, panel)) {
			RemoteAddress address = panel.getConnectionInfo();
			if (address != null) {
				return new ServerReference(address);
			}
		}
		return null;
	}

}
