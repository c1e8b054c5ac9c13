/*
 * Action with no effect, which SyncFileFactory returns from getHandler.
 */
package app.sync.actions;

import v.action.HandledAction;
import app.actioncontrol.ActionHost;

public class PackageSyncHelper extends HandledAction {

	@Override
	public void handle(ActionHost host) {
		// Nothing to do
	}

}
