package app2.base;

import app.model.ExpressionProperty;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import model.node.Entry;
import model.node.JavaParameterDetail;

/**
 * The base of the writer of an operation's parameter: the JavaParameterDetail it is bound to.
 */
public abstract class FieldBase extends EntryBase {

	private JavaParameterDetail node;

	public JavaParameterDetail getNode() {
		return node;
	}

	public void setNode(JavaParameterDetail value) {
		node = value;
	}

	/** Binds the writer to another parameter; null frees it. */
	public void detach(JavaParameterDetail value) {
		setNode(value);
	}

	public JavaParameterDetail getEntry() {
		return node;
	}

	@Override
	protected Entry getBoundEntry() {
		return node;
	}

	/** The parameter's type ("type"): a name or a model element. */
	public ModelProperty2 getTypeProperty() {
		return getValueProperty("type");
	}

	/** The array part written after the type ("typeModifier"). */
	public ModelProperty getArrayDimensionEnd() {
		return getProperty("typeModifier");
	}

	/** The parameter's documentation ("documentation"). */
	public ExpressionProperty getDocumentationProperty() {
		return getExpressionProperty("documentation");
	}
}
