package app.vcs.nodes;

import app2.items.DeletedOperation;
import app2.items.ElementMember;
import app2.items.OperationMember;

/**
 * Deleted operation node; it exposes operations but no members.
 */
public class ChangeRevisionsNode extends ReferenceBase<DeletedOperation> {

public ChangeRevisionsNode(DeletedOperation d) {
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
