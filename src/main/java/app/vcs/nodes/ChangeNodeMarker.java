/*
 * Node over a MergedElement, titled by the element's label. Its groups are the element's members,
 * and it has no operation references because getRefs returns null.
 */
package app.vcs.nodes;

import app.model.MergedElement;
import app.model.ElementMember;
import app.model.OperationMember;

public class ChangeNodeMarker extends ClassifiedBase<MergedElement> {

public ChangeNodeMarker(MergedElement d) {
	super(d);
}
/** The merged element the node shows. */
public MergedElement getElement() {
	return getValue();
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
