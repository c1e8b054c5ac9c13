package uml.base;

import app.model.BooleanProperty;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;
import model.node.Entry;
import uml.model.StringProperty;

/**
 * The base of the readers of uml.reader: each is bound to one entry of the code model at a time
 * and reads the properties of the model element that entry mirrors, each by its property name;
 * a property the element lacks, or holds in another kind, reads as null.
 */
public abstract class BaseElementNames {

	/** The entry the reader is bound to; null while it is free. */
	protected abstract Entry getEntry ();

	/**
	 * A type modifier as the readers append it to a type name: one or more array brackets,
	 * pointer stars or reference marks ("[]", "[][]", "*", "&amp;"), nothing else.
	 */
	protected static boolean isValidModifier (String modifier) {
		if (modifier.length()==0) {
			return false;
		}
		for (int i=0; i<modifier.length(); i++) {
			char c = modifier.charAt(i);
			if (c!='[' && c!=']' && c!='*' && c!='&') {
				return false;
			}
		}
		return true;
	}

	/** The property of that name of the bound entry's model element. */
	protected ModelProperty getProperty (String name) {
		Entry entry = getEntry();
		ModelElement3 element = entry==null ? null : entry.getModelElement();
		return element==null ? null : element.getModelPropertyByName(name);
	}

	protected StringProperty getStringProperty (String name) {
		ModelProperty p = getProperty(name);
		return p instanceof StringProperty ? (StringProperty)p : null;
	}

	protected BooleanProperty getBooleanProperty (String name) {
		ModelProperty p = getProperty(name);
		return p instanceof BooleanProperty ? (BooleanProperty)p : null;
	}

	protected ExpressionProperty getExpressionProperty (String name) {
		ModelProperty p = getProperty(name);
		return p instanceof ExpressionProperty ? (ExpressionProperty)p : null;
	}

	protected ModelProperty2 getValueProperty (String name) {
		ModelProperty p = getProperty(name);
		return p instanceof ModelProperty2 ? (ModelProperty2)p : null;
	}

	protected ModelPropertyReference getReferenceProperty (String name) {
		ModelProperty p = getProperty(name);
		return p instanceof ModelPropertyReference ? (ModelPropertyReference)p : null;
	}

	/** The type name of the bound entry's element ("typeName"). */
	public ExpressionProperty getTypeNameProperty () {
		return getExpressionProperty("typeName");
	}

	/** The visibility of the bound entry's element ("visibility"): public, private, ... */
	public StringProperty getVisibilityProperty () {
		return getStringProperty("visibility");
	}

	/** The entry the reader is bound to: the owner of the properties it reads. */
	public Entry getOwnerElement () {
		return getEntry();
	}

	/** The element's name, or null without an element. */
	public static String getElementName (ModelElement3 element) {
		return element==null ? null : element.getName();
	}

	/** The boolean property of that name of another element (a detail element), or null. */
	protected static BooleanProperty getBooleanProperty (ModelElement3 element, String name) {
		ModelProperty p = element==null ? null : element.getModelPropertyByName(name);
		return p instanceof BooleanProperty ? (BooleanProperty)p : null;
	}

	protected static BooleanProperty findProperty (ModelElement3 element, String name) {
		return getBooleanProperty(element, name);
	}
}
