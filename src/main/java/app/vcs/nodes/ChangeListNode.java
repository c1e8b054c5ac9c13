/*
 * Base for nodes that provide change items and revisions, reporting ChangeRecord.LOCAL_CHANGE as
 * their change kind.
 */
package app.vcs.nodes;

import teamwork.ui.ChangeRecord;

public abstract class ChangeListNode<T> extends ValueHolder<T>
	implements ChangeItemsProvider, RevisionsProvider {

	public ChangeListNode(T value) {
		super(value);
	}
public ChangeRecord getChangeKind() {
	return ChangeRecord.LOCAL_CHANGE;
}
}
