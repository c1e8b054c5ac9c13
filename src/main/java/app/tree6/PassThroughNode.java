/*
 * Element tree node that adds nothing to ElementTreeNode's behaviour.
 */
package app.tree6;

public class PassThroughNode extends ElementTreeNode {
	public PassThroughNode() {
		super();
	}

	public void setResource(Object object) {
		super.setResource(object);
	}
}
