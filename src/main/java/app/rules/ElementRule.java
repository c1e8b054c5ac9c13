package app.rules;

/** An element of a grammar: the children and attributes it takes; the root rule has the name "". */
public class ElementRule {

	private final String name;
	private ChildRule[] children = new ChildRule[0];
	private AttributeRule[] attributes = new AttributeRule[0];

	public ElementRule(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ChildRule[] getChildren() {
		return children;
	}

	public void setChildren(ChildRule[] children) {
		this.children = children;
	}

	public AttributeRule[] getAttributes() {
		return attributes;
	}

	public void setAttributes(AttributeRule[] attributes) {
		this.attributes = attributes;
	}
}
