/*
 * Base whose change kind is an owned ChangeRecord built from hint, tag and caption, in that order.
 */
package app.vcs.nodes;

import teamwork.ui.ChangeRecord;

public abstract class ChangeNode<T> extends SymbolWrapper<T>
	implements ChangeItemsProvider {

	public ChangeNode(T value) {
		super(value);
	}
public ChangeRecord getChangeKind() {
	return ChangeRecord.createOwned(getHint(),getTag(),getCaption());
}
}
