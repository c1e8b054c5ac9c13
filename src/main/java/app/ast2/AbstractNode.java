package app.ast2;

/**
 * Common base of the parse tree nodes that NodeT and AstNodeAI build on, and of the class and
 * interface bodies; the editors and visitors treat these nodes like every other. A body holds the
 * virtual properties that an interface declares through accessors alone.
 */
public abstract class AbstractNode extends SimpleNode {

	protected AbstractNode(int i) {
		super(i);
	}

	protected AbstractNode(JavaParser p, int i) {
		super(p, i);
	}

	private java.util.List<app.ast.VirtualProperty> properties;

	public void addProperty(app.ast.VirtualProperty property) {
		if (properties == null) {
			properties = new java.util.ArrayList<app.ast.VirtualProperty>();
		}
		properties.add(property);
	}

	/** The virtual properties the body holds, in the order they were found. */
	public java.util.List<app.ast.VirtualProperty> getProperties() {
		return properties == null ? java.util.Collections.<app.ast.VirtualProperty>emptyList() : properties;
	}
}
