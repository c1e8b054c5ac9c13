package app.model11;

import app.mapping4.ActionKind;
import app.model.impl.AbstractTypeParam;

/**
 * An enum constant node.
 */

public
class EntryNode extends AbstractTypeParam {
	/**
	 * Holds the EnumConstantNode the constant was built from.
	 */
	private Object value;

    public
    Object getValue() {
        return this.value;
    }

    public
    void setValue(Object value) {
        this.value = value;
    }

	public
	ActionKind getAction() {
		return getTypeInfo();
	}

	/** The enum constant node the constant was built from. */
	public
	Object getDeclarationNode() {
		return getValue();
	}

	/** The text of the constant's arguments, or null without arguments. */
	private String arguments;

	public
	void setArguments(String text) {
		arguments = text;
	}

	public
	String getInitializer() {
		return arguments;
	}

	public
	ActionKind getTypeInfo() {
        return getConstructorRef().getResolvedInfo();
	}
}
