/*
 * Node over a Label; all of its behaviour is inherited from ElementBase.
 */
package app.vcs.nodes;

import app.model.Label;

public class LabelNode extends ElementBase<Label> {

public LabelNode(Label d) {
	super(d);
}
}
