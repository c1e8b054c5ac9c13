/*
 * Node over an Empty item; all of its behaviour is inherited from ElementBase.
 */
package app.vcs.nodes;

import app.model.Empty;

public class EmptyNode extends ElementBase<Empty> {

public EmptyNode(Empty d) {
	super(d);
}
}
