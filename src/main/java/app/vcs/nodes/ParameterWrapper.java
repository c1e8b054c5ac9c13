/*
 * Wraps an ApprovalItem as a commit entry, reading its code, caption, hint, tag and change items
 * straight from the item.
 */
package app.vcs.nodes;

import app.change.ApprovalItem;
import app.diff.ChangeState;

public class ParameterWrapper extends CommitEntry<ApprovalItem> {
	public ParameterWrapper(ApprovalItem value) {
		super(value);
	}

	public ChangeState[] getChangeItems() {
		return getValue().getChangeItems();
	}

	@Override
	public String getCode() {
		return getValue().getCode();
	}

	@Override
	public String getCaption() {
		return getValue().getCaption();
	}

	@Override
	public String getHint() {
		return getValue().getHint();
	}

	@Override
	public String getTag() {
		return getValue().getTag();
	}

    /**
     * There is no default changes root for this entry.
     */
    public ChangesRoot getDefaultNode() {
        return null;
    } 
}
