package uml.base;

import model.node.Entry;
import model.node.TypeNode;

/**
 * The base of the reader of a class: the TypeNode it is bound to, set by uml.reader.ReaderFactory and
 * cleared (set to null) by the caller when done.
 */
public abstract class BaseClassElement extends BaseElementNames {

	private TypeNode classElement;

	public TypeNode getClassElement () {
		return classElement;
	}

	public void setClassElement (TypeNode classElement) {
		this.classElement = classElement;
	}

	@Override
	protected Entry getEntry () {
		return classElement;
	}

	/** Whether the class is abstract ("abstract"). */
	public app.model.BooleanProperty getAbstractProperty () {
		return getBooleanProperty("abstract");
	}
}
