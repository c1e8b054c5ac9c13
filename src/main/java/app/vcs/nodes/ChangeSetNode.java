package app.vcs.nodes;

import app.change.ValueElement;
import app.diff.ChangeState;
import teamwork.ui.ChangeRecord;

/**
 * Change set node for a value element; its kind comes from the tag and revision.
 */
public class ChangeSetNode extends CompositeBase<ValueElement> {

public ChangeSetNode(ValueElement rs) {
	super(rs);
}
public String getTag() {
	return getValue().getTag();
}
public String getName() {
	// Null if the element has no owner.
	return getValue().getOwner().getLabel();
}
/**
 * @see ChangeItemsProvider#getChangeItems()
 */
public ChangeState[] getChangeItems() {
	return getValue().getChanges();
}
/**
 * @see ChangeItemsProvider#getChangeKind()
 */
public ChangeRecord getChangeKind() {
	// The third argument is always null.
	return ChangeRecord.create(getTag(),getValue().getRevision(), null);
}
/** A change set is titled by its name, under its tag. */
public String getTitle() {
	return getName();
}
public String getSubtitle() {
	return getTag();
}
}
