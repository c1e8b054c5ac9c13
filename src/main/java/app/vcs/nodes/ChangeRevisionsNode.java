/*
 * Node over a DeletedOperation titled by its label; its references are the operation's operations
 * and getGroups returns null.
 */
package app.vcs.nodes;

import app.change.DeletedOperation;
import app.model.ElementMember;
import app.model.OperationMember;

public class ChangeRevisionsNode extends ReferenceBase<DeletedOperation> {

public ChangeRevisionsNode(DeletedOperation d) {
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
