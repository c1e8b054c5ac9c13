/*
 * Node over a DeletedElement titled by its label; its groups are the element's members and getRefs
 * returns null.
 */
package app.vcs.nodes;

import app.model.DeletedElement;
import app.model.ElementMember;
import app.model.OperationMember;

public class ChangeRevisionNode extends ReferenceBase<DeletedElement> {

public ChangeRevisionNode(DeletedElement d) {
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
