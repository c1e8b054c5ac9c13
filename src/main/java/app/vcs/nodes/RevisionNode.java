package app.vcs.nodes;

import app2.items.StructElement;
import app2.items.ElementMember;
import app2.items.OperationMember;

/**
 * Structural element node; it exposes members but no operations.
 */
public class RevisionNode extends ComponentBase<StructElement> {

public RevisionNode(StructElement d) {
	super(d);
}
public String getLabel() {
	return getValue().getLabel();
}
public ElementMember[] getMembers() {
	return getValue().getMembers();
}
public OperationMember[] getOperations() {
	// Always null, never an empty array; callers must check for it.
	return null;
}
}
