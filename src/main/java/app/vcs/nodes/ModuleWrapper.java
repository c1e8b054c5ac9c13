/*
 * Wraps a RefItem, taking its label, kind, path and change items from the item. Its change kind
 * comes from QualifiedWrapper, built from the label and path.
 */
package app.vcs.nodes;

import app.diff.ChangeState;
import app.change.RefItem;

public class ModuleWrapper extends QualifiedWrapper<RefItem> {
	public ModuleWrapper(RefItem value) {
		super(value);
	}

	public ChangeState[] getChangeItems() {
		return getValue().getChangeItems();
	}

	@Override
	public String getLabel() {
		return getValue().getLabel();
	}

	@Override
	public String getKind() {
		return getValue().getKind();
	}

	@Override
	public String getPath() {
		return getValue().getPath();
	}
	
	/**
	 * There is no default changes root for this node.
	 */
	public ChangesRoot getDefaultNode() {
		return null;
	}	
}
