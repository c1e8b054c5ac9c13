/*
 * Maps NodeWrapper's abstract accessors onto container terms. Children become the members, the
 * description becomes the type name, the name serves as both display name and full name, and the
 * parent node becomes the enclosing node.
 */
package app.vcs.nodes;

import app.model.ModelProperty;

public abstract class ContainerNodeWrapper<T> extends NodeWrapper<T> {
	public ContainerNodeWrapper(T value) {
		super(value);
	}

	/** The members of a container are its children. */
	public abstract SymbolWrapper[] getChildren();

	public abstract String getName();

	public abstract String getDescription();

	public abstract String getTooltip();

	public abstract NodeWrapper getParentNode();

	public abstract ModelProperty getModelProperty();

	public SymbolWrapper[] getMembers() {
		return getChildren();
	}

	public String getTypeName() {
		return getDescription();
	}

	public String getDisplayName() {
		return getName();
	}

	/**
	 * The full name is also the id findElement searches for, so two containers with equal names
	 * resolve to the same element.
	 */
	public String getFullName() {
		return getName();
	}

	public NodeWrapper getEnclosing() {
		return getParentNode();
	}

	public ModelProperty getLocation() {
		return getModelProperty();
	}
}
