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
public String getTitle() {
	return getValue().getLabel();
}
public ElementMember[] getGroups() {
	return getValue().getMembers();
}
public OperationMember[] getRefs() {
	// Always null, never an empty array; callers must check for it.
	return null;
}
}
