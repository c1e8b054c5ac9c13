/*
 * Adapts RevisionReverter to Perforce: revision files are placed through the provider in a
 * per-revision folder, comparisons use a PerforceFetcher, and the compare step is switched off.
 */
package vcs.perforce;

import java.io.File;

import app.commit.ItemFactory;
import app.commit.RevisionReverter;
import app.vcs.model.RemoteItem;

public class VersionedFileProvider extends RevisionReverter {
	
	private final PerforceProvider connection;
	
	public VersionedFileProvider(PerforceProvider connection) {
		this.connection = connection;
	}

	@Override
	protected File getRevisionFile(RemoteItem item, File parentDir, int revision, String fileName) {
		// For example, fileName "Plan" and revision 3 give the subfolder "Planv3".
		File dir = new File(parentDir, fileName + "v" + revision);
		dir.mkdirs();
		return connection.buildLocalPath(item, dir, fileName, revision);
	}

	@Override
	protected ItemFactory createComparator() {
		return new PerforceFetcher(connection);
	}

	@Override
	protected int getRevisionId(RemoteItem item, int revision) {
		// Maps revision numbers down by one: revision 3 gives 2, and the first revision, 1, gives
		// 0.
		return revision - 1;
	}

	@Override
	protected boolean isFirstRevision(RemoteItem item, int revision) {
		return revision == 1;
	}

	@Override
	protected boolean isCompareEnabled() {
		return false;
	}
}
