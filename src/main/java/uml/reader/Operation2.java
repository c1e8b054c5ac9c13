/*
 * Reads an operation's display name, visibility, return type text, static and final flags and note
 * from the node its base class binds, returning null or false when a property is absent. The
 * static helpers read the returnType property or the abstract flag of any ModelElement3 without
 * binding a reader.
 */
package uml.reader;

import uml.base.BaseOperation;
import app.model.BooleanProperty;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import uml.model.StringProperty;

public class Operation2 extends BaseOperation
	implements NameProvider
{
	public String getDisplayName ()
	{
		return ElementNames.getName(getOperation());
	}

	public String getDisplayType () {
		return ElementNames.getTypeName(getOperation());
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

	public String getReturnTypeName () {
		String f = null;
		ModelProperty2 a=getReturnTypeProperty();
		if (a!=null){
			f = a.getValueAsString();
		}
		// A return type such as "List" gets the modifier only when the type text is not blank and
		// isValidModifier accepts the modifier. Otherwise the type text is returned unchanged,
		// including null.
		if ((f!=null)&&(f.trim().length()>0)) {
			StringProperty r=getReturnTypeModifierProperty();
			if (r!=null) {
				String m=r.getString();
				if ((m!=null)&&(isValidModifier(m))) {
					f = f+m;
				}
			}
		}
		return f;
	}

	public boolean isStatic () {
		BooleanProperty a = getStaticProperty();
		if (a!=null) {
			return a.getBoolean();
		} else {
			return false;
		}
	}

	public String getNote () {
		StringProperty a = getNoteProperty();
		if (a!=null) {
			return a.getString();
		} else {
			return null;
		}
	}

	public boolean isFinal () {
		BooleanProperty a=getFinalProperty();
		if (a!=null) {
			return a.getBoolean();
		} else {
			return false;
		}
	}

	public static ModelElement3 getReturnType (ModelElement3 cc) {
		// Returns the resolved meta-model element of returnType, or null when the element has no
		// such property.
		ModelProperty2 a=(ModelProperty2)cc.getModelPropertyByName("returnType");
		if (a!=null) {
			return a.getMetaModelElementValue();
		} else {
			return null;
		}
	}

	public static boolean isAbstractElement (ModelElement3 element) {
		return element.getModelPropertyAsBoolean("abstract");
	}
}
