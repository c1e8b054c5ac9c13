package app.model;

import app.diff.ChangeState;

/**
 * A change item that carries property changes of its own, which the change summaries count.
 */
public interface StatefulItem {

	ChangeState[] getChanges();
}
