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

	public ImplementsClause getNode () {
		return getOperation();
	}

	public void setNode (ImplementsClause node) {
		setOperation(node);
	}

	public ImplementsClause getElement () {
		return getOperation();
	}

	public void detach (ImplementsClause node) {
		setOperation(node);
	}

	/** The type that declares the operation. */
	public model.node.TypeNode getDeclaringElement () {
		return getOperation().getOwner();
	}

	/** The operation's parameters (JavaParameterDetail), in order. */
	public java.util.Iterator getParameters () {
		return getOperation().getParameters().iterator();
	}

	/** The operation's scope: instance or classifier. */
	public app.model.ModelProperty2 getScope () {
		return getValueProperty("scope");
	}

	public boolean isAbstract () {
		app.model.BooleanProperty p = getBooleanProperty("abstract");
		return p != null && p.getBoolean();
	}

	/** The parameter entry of that name, or null. */
	public model.node.JavaParameterDetail findParameterByName (String name) {
		for (java.util.Iterator it = getParameters(); it.hasNext();) {
			model.node.JavaParameterDetail p = (model.node.JavaParameterDetail) it.next();
			if (name.equals(p.getParameterName())) {
				return p;
			}
		}
		return null;
	}

	/** The reader reads the operation's properties as they are asked for: nothing to read ahead. */
	public void prepare () {
	}

	/**
	 * The parameter entry of the operation's parameter at that index (its "Parameter" children in
	 * order); with create, a missing entry is made and added to the operation.
	 */
	public model.node.JavaParameterDetail getParameterDetail (int index, boolean create) {
		app.model.ModelElement3 parameter = getOperation().getModelElement().getChildAt("Parameter", index);
		for (java.util.Iterator it = getParameters(); it.hasNext();) {
			model.node.JavaParameterDetail detail = (model.node.JavaParameterDetail) it.next();
			if (detail.getModelElement() == parameter) {
				return detail;
			}
		}
		if (!create || parameter == null) {
			return null;
		}
		model.node.JavaParameterDetail detail = new model.node.JavaParameterDetail();
		detail.setModelElement(parameter);
		getOperation().addParameter(detail);
		return detail;
	}

	/** Binds the reader to another entry; null frees it. */
	public void release (ImplementsClause node) {
		setOperation(node);
	}

	public void setOwner (ImplementsClause node) {
		setOperation(node);
	}
}
