/*
 * Component node over a StructElement titled by its label; its groups are the element's members
 * and getRefs returns null.
 */
package app.vcs.nodes;

import app.model.StructElement;
import app.model.ElementMember;
import app.model.OperationMember;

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
	return null;
}
}
