package orm.codemodel;

import app.model.Workspace2;

/** A property over a persistent attribute, with a getter, a setter or both. */
public class PropertyNode extends CodeElement {
	private boolean getter;
	private boolean setter;
	private AttributeNode attribute;

	public PropertyNode(Workspace2 workspace) {
		super(workspace);
	}

	public boolean hasGetter() {
		return getter;
	}

	public void setGetter(boolean getter) {
		this.getter = getter;
	}

	public boolean hasSetter() {
		return setter;
	}

	public void setSetter(boolean setter) {
		this.setter = setter;
	}

	public AttributeNode getAttribute() {
		return attribute;
	}

	/** Takes its name and owner from the attribute. */
	public void setAttribute(AttributeNode attribute) {
		this.attribute = attribute;
		if (attribute != null) {
			setName(attribute.getName());
			setOwner(attribute.getOwner());
		}
	}
}
