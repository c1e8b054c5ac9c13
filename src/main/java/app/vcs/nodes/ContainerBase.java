/*
 * Maps NodeWrapper's abstract accessors onto container terms. Members are the children, the type
 * name is the description, both display name and full name are the name, and the enclosing node is
 * the parent node.
 */
package app.vcs.nodes;

import app.model.ModelProperty;

public abstract class ContainerBase<T> extends NodeWrapper<T> {
	public ContainerBase(T value) {
		super(value);
	}

	/** The members of a container are its children. */
	public abstract SymbolWrapper[] getChildren();

	public abstract String getName();

	public abstract String getDescription();

	public abstract String getTooltip();

	public abstract NodeWrapper getParentNode();

	public abstract ModelProperty getModelProperty();

	/**
	 * Because the full name is the plain name, findElement looks a child container up by that name
	 * alone.
	 */
	public SymbolWrapper[] getMembers() {
		return getChildren();
	}

	public String getTypeName() {
		return getDescription();
	}

	public String getDisplayName() {
		return getName();
	}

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
