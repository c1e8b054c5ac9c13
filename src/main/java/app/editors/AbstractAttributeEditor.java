package app.editors;

import app.model.ExpressionProperty;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import model.node.Entry;
import model.node.MethodNode;

/**
 * The base of the code writer of an attribute: the MethodNode it is bound to (set by
 * app.codewriter.CodeWriterFactory, null while free) and the properties of the attribute it edits.
 */
public abstract class AbstractAttributeEditor extends app2.base.EntryBase {

	private MethodNode node;

	public MethodNode getNode() {
		return node;
	}

	public void setNode(MethodNode value) {
		node = value;
	}

	/** Binds the writer to another attribute; null frees it. */
	public void detach(MethodNode value) {
		setNode(value);
	}

	@Override
	protected Entry getBoundEntry() {
		return node;
	}

	/** The attribute's type ("type"): a name or a model element. */
	public ModelProperty2 getTypeProperty() {
		return getValueProperty("type");
	}

	/** The array part written after the type ("typeModifier"). */
	public ModelProperty getInitialValueProperty() {
		return getProperty("typeModifier");
	}

	/** The attribute's multiplicity ("multiplicity"). */
	public ExpressionProperty getMultiplicityProperty() {
		return getExpressionProperty("multiplicity");
	}
}
