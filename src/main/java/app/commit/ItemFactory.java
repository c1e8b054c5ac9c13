package app.commit;

import app.checkin.serial.ProjectInfo;
import app.vcs.model.RemoteItem;

/**
 * Creates project info for a remote item at a given revision.
 */
public interface ItemFactory {
	ProjectInfo createItem(RemoteItem item, int revision, boolean keepTagname);
}
