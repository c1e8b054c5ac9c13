/*
 * Node over a ChangeTree; all of its behaviour is inherited from ModuleBase.
 */
package app.vcs.nodes;

import app.model.ChangeTree;

public class ChangeTreeNode extends ModuleBase<ChangeTree> {

public ChangeTreeNode(ChangeTree ti) {
	super(ti);
}
}
