/*
 * Revision source for CopyOperation's history view; it lists entries for the project's repository
 * path through the dialog's Subversion handler.
 */
package teamwork.ui;

import app.model8.RevisionEntry;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;

class CopySource extends RevisionDataSource {

	final CopyOperation outer;

	CopySource(CopyOperation outer) {
		super();
		this.outer = outer;
	}

	@Override
	protected RevisionEntry[] fetchRevisions() {
		// Reads the dialog's project on each call, so the list follows the current project.
		ProjectLocation location = ((RevisionNode) this.outer.project).getInfo();
		return this.outer.isTag().listEntries(location.getRepositoryPath(), true, false, null, null);
	}

}
