package uml.base;

import model.node.Entry;
import model.node.ClassNode;

/**
 * The base of the reader of an association end: the ClassNode it is bound to, set by uml.reader.ReaderFactory and
 * cleared (set to null) by the caller when done.
 */
public abstract class BaseAssociationEnd extends BaseElementNames {

	private ClassNode associationEnd;

	public ClassNode getAssociationEnd () {
		return associationEnd;
	}

	public void setAssociationEnd (ClassNode associationEnd) {
		this.associationEnd = associationEnd;
	}

	@Override
	protected Entry getEntry () {
		return associationEnd;
	}

	public uml.model.StringProperty getMultiplicityProperty () {
		return getStringProperty("multiplicity");
	}

	/** The end's default value ("defaultValue"), an element of the model. */
	public app.model.ModelPropertyReference getDefaultValueProperty () {
		return getReferenceProperty("defaultValue");
	}

	public app.model.ExpressionProperty getDescriptionProperty () {
		return getExpressionProperty("description");
	}

	public ClassNode getClassNode () {
		return getAssociationEnd();
	}

	public void setClassNode (ClassNode node) {
		setAssociationEnd(node);
	}

	public void setNode (ClassNode node) {
		setAssociationEnd(node);
	}

	/** The type whose code holds the end. */
	public model.node.TypeNode getOwnerClass () {
		return getAssociationEnd().getClassDecl();
	}

	/** Binds the reader to another entry; null frees it. */
	public void release (ClassNode node) {
		setAssociationEnd(node);
	}
}
