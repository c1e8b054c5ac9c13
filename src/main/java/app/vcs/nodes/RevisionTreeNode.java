/*
 * Component node over a NewOperation titled by its label; its references are the operation's
 * operations and getGroups returns null.
 */
package app.vcs.nodes;

import app.change.NewOperation;
import app.model.ElementMember;
import app.model.OperationMember;

public class RevisionTreeNode extends ComponentBase<NewOperation> {

public RevisionTreeNode(NewOperation d) {
	super(d);
}
public String getTitle() {
	return getValue().getLabel();
}
public ElementMember[] getGroups() {
	return null;
}
public OperationMember[] getRefs() {
	return getValue().getOperations();
}
}
