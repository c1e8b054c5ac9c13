/*
 * Node over a Branch whose name is the branch's own name.
 */
package app.vcs.nodes;

import app.model.Branch;

public class BranchNode extends ValueBase<Branch> {

public BranchNode(Branch ti) {
	super(ti);
}
public String getName() {
	return getValue().getName();
}

}
