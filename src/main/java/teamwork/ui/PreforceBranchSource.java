/*
 * Revision source for PreforceBranchOperation; it reads the history of the project's file from its
 * server through the dialog's Perforce handler.
 */
package teamwork.ui;

import app.model8.RevisionEntry;
import app.remote.ItemKey;
import app.remote.RemoteAddress;
import app.remote.VersionedFileItem;

class PreforceBranchSource extends RevisionDataSource {

	final PreforceBranchOperation outer;

	PreforceBranchSource(PreforceBranchOperation outer) {
		super();
		this.outer = outer;
	}

	@Override
	protected RevisionEntry[] fetchRevisions() {
		// The project must be a VersionedFileItem; its key supplies both the server and the name.
		ItemKey key = ((VersionedFileItem) this.outer.project).getKey();
		RemoteAddress server = key.getServer();
		return this.outer.isTag()
				.getHistory(server, key.getUniqueName());
	}

}
