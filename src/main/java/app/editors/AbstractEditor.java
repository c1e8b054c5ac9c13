package app.editors;

import app.model.ExpressionProperty;
import app.model.ModelPropertyReference;
import app.model.ModelProperty;
import model.node.ClassNode;
import model.node.Entry;

/**
 * The base of the code writer of an association end: the ClassNode it is bound to (set by
 * app.codewriter.CodeWriterFactory, null while free) and the properties of the end it edits.
 */
public abstract class AbstractEditor extends app2.base.EntryBase {

	private ClassNode node;

	public ClassNode getNode() {
		return node;
	}

	public void setNode(ClassNode value) {
		node = value;
	}

	@Override
	protected Entry getBoundEntry() {
		return node;
	}

	/** The end's multiplicity ("multiplicity"). */
	public ModelProperty getMultiplicityProperty() {
		return getProperty("multiplicity");
	}

	/** The attribute the end is typed by ("type"). */
	public ModelPropertyReference getTypeProperty() {
		ModelProperty p = getProperty("type");
		return p instanceof ModelPropertyReference ? (ModelPropertyReference) p : null;
	}

	/** The end's default value ("defaultValue"). */
	public ExpressionProperty getDefaultValueProperty() {
		return getExpressionProperty("defaultValue");
	}

	/** The end's stereotypes ("stereotypes"). */
	public ModelProperty getStereotypeProperty() {
		return getProperty("stereotypes");
	}

	/** Names the role the end plays (the end's name). */
	public void setRoleName(String name) {
		node.getModelElement().setName(name);
	}

	/** Binds the writer to another end; null frees it. */
	public void release(ClassNode value) {
		setNode(value);
	}
}
