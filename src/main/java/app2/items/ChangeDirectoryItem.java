package app2.items;

import app.diff.ChangeState;

/**
 * A changed item of the version control tree that is shown by its label, kind and path, with the
 * property changes it holds.
 */
public interface ChangeDirectoryItem {

	ChangeState[] getChanges();

	String getLabel();

	String getKind();

	String getPath();
}
