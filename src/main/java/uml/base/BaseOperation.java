package uml.base;

import model.node.Entry;
import model.node.ImplementsClause;

/**
 * The base of the reader of an operation: the ImplementsClause it is bound to, set by uml.reader.ReaderFactory and
 * cleared (set to null) by the caller when done.
 */
public abstract class BaseOperation extends BaseElementNames {

	private ImplementsClause operation;

	public ImplementsClause getOperation () {
		return operation;
	}

	public void setOperation (ImplementsClause operation) {
		this.operation = operation;
	}

	@Override
	protected Entry getEntry () {
		return operation;
	}

	public app.model.ModelProperty2 getReturnTypeProperty () {
		return getValueProperty("returnType");
	}

	public uml.model.StringProperty getReturnTypeModifierProperty () {
		return getStringProperty("returnTypeModifier");
	}

	public app.model.BooleanProperty getStaticProperty () {
		return getBooleanProperty("static");
	}

	public app.model.BooleanProperty getFinalProperty () {
		return getBooleanProperty("final");
	}

	public uml.model.StringProperty getNoteProperty () {
		return getStringProperty("note");
	}
}
