/*
 * Node over a Commit; all of its behaviour is inherited from ModuleBase.
 */
package app.vcs.nodes;

import app.model.Commit;

public class CommitNode extends ModuleBase<Commit> {

public CommitNode(Commit ti) {
	super(ti);
}
}
