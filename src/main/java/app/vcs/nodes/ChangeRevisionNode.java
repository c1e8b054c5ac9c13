package app.vcs.nodes;

import app2.items.DeletedElement;
import app2.items.ElementMember;
import app2.items.OperationMember;

/**
 * Deleted element node; it exposes members but no operations.
 */
public class ChangeRevisionNode extends ReferenceBase<DeletedElement> {

public ChangeRevisionNode(DeletedElement d) {
	super(d);
}
public String getLabel() {
	return getValue().getLabel();
}
public ElementMember[] getMembers() {
	return getValue().getMembers();
}
public OperationMember[] getOperations() {
	// Always null, never an empty array.
	return null;
}
}
