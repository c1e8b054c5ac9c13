/*
 * Adapts ProjectMerger to Perforce: comparisons use a PerforceFetcher, the compare step is
 * switched off, and each merge is planned by a MergePlanner fed from a new PerforceRevisionSource.
 */
package vcs.perforce;

import app.branch.ProgressHandler;
import app.commit.ItemFactory;
import app.commit.MergePlanner;
import app.commit.ProjectMerger;
import app.vcs.model.CountHolder;
import app.vcs.model.RemoteItem;
import app.vcs.model.RepoOperation;

public class SyncTaskFactory extends ProjectMerger {
	
	/**
	 * Package-visible so PerforceRevisionSource can reach the provider through its owner field.
	 */
	final PerforceProvider connection;
	
	public SyncTaskFactory(PerforceProvider connection) {
		this.connection = connection;
	}

	@Override
	protected ItemFactory createComparator() {
		return new PerforceFetcher(connection);
	}

	@Override
	protected boolean isCompareEnabled() {
		return false;
	}

	@Override
	protected RepoOperation mergeProject(RemoteItem item, RemoteItem item2, CountHolder check, ProgressHandler h) {
		RepoOperation result;
		MergePlanner p = new MergePlanner();
		p.setProgress(h);
		// item supplies the first argument and item2 the second, whose connection and path drive
		// the exports. A new source per merge keeps temporary folders and the cached property
		// reader from being shared.
		result = p.buildMergeResult(check, new PerforceRevisionSource(this, item, item2, check));
		return result;
	}
}
