package app.vcs.nodes;

import app2.items.NewOperation;
import app2.items.ElementMember;
import app2.items.OperationMember;

/**
 * Node for a new operation; it exposes operations but no members.
 */
public class RevisionTreeNode extends ComponentBase<NewOperation> {

public RevisionTreeNode(NewOperation d) {
	super(d);
}
public String getTitle() {
	return getValue().getLabel();
}
public ElementMember[] getGroups() {
	// Always null, never an empty array.
	return null;
}
public OperationMember[] getRefs() {
	return getValue().getOperations();
}
}
