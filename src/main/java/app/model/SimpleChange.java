package app.model;

import app.diff.ChangeState;

/**
 * A change item that holds, besides its own property changes, one binding for each entry of it
 * that changed; the version control tree shows the bindings as its revisions.
 */
public interface SimpleChange {

	ChangeState[] getChanges();

	ItemBinding[] getBindings();
}
