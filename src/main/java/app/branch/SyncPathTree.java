package app.branch;

import teamwork.update.ProjectContext;
import app.midavex.AbstractRepoSource;

/**
 * Repository tree source built on the project context; it keeps a reference to its dialog.
 */
class SyncPathTree extends AbstractRepoSource {
	final SyncPathDialog owner;

	/**
	 * Create a tree source for the sync path dialog.
	 * 
	 * @param owner owning dialog.
	 * @param branch project context.
	 */
	public SyncPathTree(SyncPathDialog owner, ProjectContext branch) {
		super(branch);
		this.owner = owner;
	}
}
