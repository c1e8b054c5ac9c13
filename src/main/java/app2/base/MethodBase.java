package app2.base;

import java.util.Iterator;
import java.util.Vector;

import app.model.BooleanProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import model.node.Entry;
import model.node.ImplementsClause;
import model.node.JavaParameterDetail;

/**
 * The base of the writer of an operation: the ImplementsClause it is bound to and its parameters.
 */
public abstract class MethodBase extends EntryBase {

	private ImplementsClause node;

	public ImplementsClause getNode() {
		return node;
	}

	public void setNode(ImplementsClause value) {
		node = value;
	}

	/** Binds the writer to another operation; null frees it. */
	public void detach(ImplementsClause value) {
		setNode(value);
	}

	public ImplementsClause getEntry() {
		return node;
	}

	@Override
	protected Entry getBoundEntry() {
		return node;
	}

	/** The operation's parameter entries. */
	public Vector getParameters() {
		return node.getParameters();
	}

	public int getParameterCount() {
		return getParameters().size();
	}

	/** The parameter entry that mirrors that model element, or null. */
	public JavaParameterDetail findParameter(ModelElement3 element) {
		for (Iterator it = getParameters().iterator(); it.hasNext();) {
			JavaParameterDetail p = (JavaParameterDetail) it.next();
			if (p.getModelElement() == element) {
				return p;
			}
		}
		return null;
	}

	/** The operation's return type ("returnType"). */
	public ModelProperty2 getTypeProperty() {
		return getValueProperty("returnType");
	}

	/** The array part written after the return type ("returnTypeModifier"). */
	public ModelProperty getArrayDimensionEnd() {
		return getProperty("returnTypeModifier");
	}

	/** The operation's default value ("defaultValue"). */
	public ModelProperty getDefaultValueEnd() {
		return getProperty("defaultValue");
	}

	/** The operation's visibility modifier ("visibility"). */
	public ModelProperty getModifierEnd() {
		return getVisibilityProperty();
	}

	public BooleanProperty getStaticProperty() {
		return getBooleanProperty("static");
	}

	public BooleanProperty getFinalProperty() {
		return getBooleanProperty("final");
	}
}
