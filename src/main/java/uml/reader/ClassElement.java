/*
 * Reads a class node's display name, type text, visibility and abstract flag through the base
 * class's property getters. A missing property is treated as null, or as false for the abstract
 * flag.
 */
package uml.reader;

import uml.base.BaseClassElement;
import app.model.BooleanProperty;
import uml.model.StringProperty;

public class ClassElement extends BaseClassElement
	implements NameProvider
{
	public String getDisplayName ()
	{
		return ElementNames.getName(getClassElement());
	}

	public String getDisplayType () {
		return ElementNames.getTypeName(getClassElement());
	}

	protected String getVisibility () {
		StringProperty a = getVisibilityProperty();
		if (a!=null) {
			return a.getString();
		} else {
			return null;
		}
	}

	public boolean isPublic () {
		String a=getVisibility();
		return "public".equals(a);
	}

	public boolean isPrivate () {
		String a=getVisibility();
		return "private".equals(a);
	}

	public boolean isProtected () {
		String a=getVisibility();
		return "protected".equals(a);
	}

	public boolean isPackage () {
		String a=getVisibility();
		return "package".equals(a);
	}

	public boolean isAbstract () {
		BooleanProperty d = getAbstractProperty();
		if (d!=null) {
			return d.getBoolean();
		} else {
			return false;
		}
	}

	/** The class's documentation as the writers print it. */
	public String getDocumentation () {
		// Returns the same text as getDisplayType, which is the typeName expression found through
		// ElementNames, or null when there is none.
		return getDisplayType();
	}
}
