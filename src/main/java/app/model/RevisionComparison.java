package app.model;

import java.io.File;

import app.model8.BaseItem;

/**
 * The comparison of two revisions of a project: the compare session (of the type S that the
 * comparer makes) that the differences are shown from, and the folder that the revisions were
 * exported into, removed once the comparison is closed.
 */
public class RevisionComparison<S> extends BaseItem {

	private final File target;
	private S session;

	public RevisionComparison(File target) {
		this.target = target;
	}

	public S getSession() {
		return session;
	}

	public void setSession(S session) {
		this.session = session;
	}

	/** Removes the exported revisions. */
	public void cleanupTarget() {
		if (target != null) {
			delete(target);
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
