/*
 * Reads an attribute's display name, visibility, type text and initial value from the node its
 * base class binds. The type helpers join a type name with a modifier, and they append the
 * modifier only when the type is not blank and isValidModifier accepts it. The static forms look
 * up properties by name on any ModelElement3 instead of on the bound node.
 */
package uml.reader;

import uml.base.BaseAttribute;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import uml.model.StringProperty;

public class Attribute2 extends BaseAttribute
	implements NameProvider
{
	public String getDisplayName ()
	{
		return ElementNames.getName(getAttribute());
	}

	public String getDisplayType () {
		return ElementNames.getTypeName(getAttribute());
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

	/**
	 * The "type" property may hold plain text or a model element. For an element its name is used,
	 * and any other value leaves the result null.
	 */
	public static String getTypeName (ModelElement3 cc) {
		String c = null;
		ModelProperty2 d=(ModelProperty2)cc.getModelPropertyByName("type");
		if (d!=null){
			Object r = d.getValue();
			if (r instanceof String) {
				c = (String)r;
			} else if(r instanceof ModelElement3) {
				c=((ModelElement3)r).getName();
			}
		}
		if ((c!=null)&&(c.trim().length()>0)) {
			StringProperty f=(StringProperty)cc.getModelPropertyByName("typeModifier");
			if (f!=null) {
				String m=f.getString();
				// With type "int" and modifier "[]", the result is "int[]" if isValidModifier
				// accepts the modifier. A blank type never gets a modifier.
				if ((m!=null)&&(isValidModifier(m))) {
					c = c+m;
				}
			}
		}
		return c;
	}

	public String getFullTypeName () {
		String f = null;
		ModelProperty2 a=getTypeProperty();
		if (a!=null){
			f = a.getValueAsString();
		}
		if ((f!=null)&&(f.trim().length()>0)) {
			StringProperty r=getTypeModifierProperty();
			if (r!=null) {
				String m=r.getString();
				if ((m!=null)&&(isValidModifier(m))) {
					f = f+m;
				}
			}
		}
		return f;
	}

	public static ModelElement3 getTypeElement (ModelElement3 cc) {
		ModelProperty2 a=(ModelProperty2)cc.getModelPropertyByName("type");
		if (a!=null) {
			return a.getMetaModelElementValue();
		} else {
			return null;
		}
	}

	/** The text of the initial value ("initialValue"), whichever form of property holds it. */
	public String getInitExpression () {
		app.model.ModelProperty a=getProperty("initialValue");
		return a==null ? null : a.getValueAsString();
	}

	public String getInitialValue () {
		// Returns null when the base class finds no initialValue expression property;
		// getInitExpression reads the same name through the generic property instead.
		ExpressionProperty a=getInitialValueProperty();
		if (a!=null) {
			return a.getExpression();
		} else {
			return null;
		}
	}
}
