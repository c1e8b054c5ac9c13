package uml.base;

import model.node.Entry;
import model.node.MethodNode;

/**
 * The base of the reader of an attribute: the MethodNode it is bound to, set by uml.reader.ReaderFactory and
 * cleared (set to null) by the caller when done.
 */
public abstract class BaseAttribute extends BaseElementNames {

	private MethodNode attribute;

	public MethodNode getAttribute () {
		return attribute;
	}

	public void setAttribute (MethodNode attribute) {
		this.attribute = attribute;
	}

	@Override
	protected Entry getEntry () {
		return attribute;
	}

	/** The attribute's type ("type"): a type name or the model element of the type. */
	public app.model.ModelProperty2 getTypeProperty () {
		return getValueProperty("type");
	}

	/** The modifier appended to the type name ("typeModifier"), such as "[]". */
	public uml.model.StringProperty getTypeModifierProperty () {
		return getStringProperty("typeModifier");
	}

	public app.model.ExpressionProperty getInitialValueProperty () {
		return getExpressionProperty("initialValue");
	}

	public void setMethodNode (MethodNode node) {
		setAttribute(node);
	}

	/** The type that declares the attribute. */
	public model.node.TypeNode getOwnerClass () {
		return getAttribute().getOwner();
	}

	/** The attribute's scope ("kind"): instance or classifier. */
	public app.model.ModelProperty2 getKindProperty () {
		return getValueProperty("scope");
	}

	public uml.model.StringProperty getMultiplicityProperty () {
		return getStringProperty("multiplicity");
	}

	/** Binds the reader to another entry; null frees it. */
	public void release (MethodNode node) {
		setAttribute(node);
	}

	public void setOwner (MethodNode node) {
		setAttribute(node);
	}

	public void setNode (MethodNode node) {
		setAttribute(node);
	}
}
