package uml.base;

import model.node.Entry;
import model.node.JavaParameterDetail;

/**
 * The base of the reader of a parameter: the JavaParameterDetail it is bound to, set by uml.reader.ReaderFactory and
 * cleared (set to null) by the caller when done.
 */
public abstract class BaseParameter extends BaseElementNames {

	private JavaParameterDetail parameter;

	public JavaParameterDetail getParameter () {
		return parameter;
	}

	public void setParameter (JavaParameterDetail parameter) {
		this.parameter = parameter;
	}

	@Override
	protected Entry getEntry () {
		return parameter;
	}

	public app.model.ModelProperty2 getTypeProperty () {
		return getValueProperty("type");
	}

	public uml.model.StringProperty getTypeModifierProperty () {
		return getStringProperty("typeModifier");
	}

	public app.model.ExpressionProperty getDefaultValueProperty () {
		return getExpressionProperty("defaultValue");
	}

	public JavaParameterDetail getNode () {
		return getParameter();
	}

	public void setNode (JavaParameterDetail node) {
		setParameter(node);
	}

	public void detach (JavaParameterDetail node) {
		setParameter(node);
	}

	public JavaParameterDetail getElement () {
		return getParameter();
	}

	/** Binds the reader to another entry; null frees it. */
	public void release (JavaParameterDetail node) {
		setParameter(node);
	}
}
