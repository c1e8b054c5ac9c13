/*
 * Reads a parameter's display name, type text and default value from the node its base class
 * binds. The static helpers read the type of any ModelElement3 by property name.
 */
package uml.reader;

import uml.base.BaseParameter;
import app.codegen7.ModelUtil;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import uml.model.StringProperty;

public class Parameter2 extends BaseParameter
	implements NameProvider
{
	public String getDisplayName ()
	{
		return ElementNames.getName(getParameter());
	}

	public String getDisplayType () {
		return ElementNames.getTypeName(getParameter());
	}

	public String getTypeNameWithModifier () {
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

	public static String getTypeName (ModelElement3 cc) {
		String x = null;
		// A type that resolves to a model element is written with its qualified name through
		// ModelUtil. Otherwise the property's text value is used.
		ModelElement3 c = getTypeElement(cc);
		if (c!=null) {
			x = ModelUtil.getQualifiedName(c);
		} else {
			ModelProperty2 a=(ModelProperty2)cc.getModelPropertyByName("type");
			if (a!=null){
				x = a.getValueAsString();
			}
		}
		if ((x!=null)&&(x.trim().length()>0)) {
			StringProperty f=(StringProperty)cc.getModelPropertyByName("typeModifier");
			if (f!=null) {
				String m=f.getString();
				if ((m!=null)&&(isValidModifier(m))) {
					x = x+m;
				}
			}
		} else {
			// A null or blank type ends as an empty string rather than null, unlike
			// getTypeNameWithModifier.
			x = "";
		}
		return x;
	}

	public String getDefaultValue () {
		// Returns null when no defaultValue expression property is found.
		ExpressionProperty a=getDefaultValueProperty();
		if (a!=null) {
			return a.getExpression();
		} else {
			return null;
		}
	}
}
