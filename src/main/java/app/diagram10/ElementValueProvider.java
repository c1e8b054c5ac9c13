/*
 * Outputs a named property of a model element. A text property gives its text, and a reference
 * property gives the referenced element's name, HTML-escaped. getValue is overridden to expose the
 * referenced element instead of the owning one.
 */
package app.diagram10;

import app.welbeno.ElementText;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import document.bit.DefaultElementFactory;
import document.bit.FormattedField;

public class ElementValueProvider extends FormattedField {

	public ElementValueProvider() {
		super();
		setFactory(new DefaultElementFactory());
	}

	public String getText() {
		// This uses the inherited value, the owning element, because the overridden getValue
		// returns the referenced element.
		Object obj = super.getValue();
		if(obj!=null){
			return formatOutput(formatValue(getFieldName(),obj));
		}
		return null;
	}

	/**
	 * A reference property with no target gives an empty string, and so does a value that is not a
	 * model element.
	 */
	protected String formatValue(String property, Object obj) {
		if (obj != null && obj instanceof ModelElement3) {
			ModelProperty2 mod = (ModelProperty2)((ModelElement3) obj).getModelPropertyByName(property);
			if(mod.isText()) return mod.getTextValue();
			else{
				ModelElement3 ref = mod.getMetaModelElementValue();
				if(ref!=null) return ElementText.escapeHtml(ref.getName());
				else return "";
			}
		} else {
			return "";
		}
	}

	// Returns the element referenced by the field's property, or null for text properties
	public Object getValue() {
		Object obj = super.getValue();
		if(obj!=null){
			// The cast requires the inherited value to be a ModelElement3.
			ModelProperty2 mod = (ModelProperty2)((ModelElement3) obj).getModelPropertyByName(getFieldName());
			if(!mod.isText()) return mod.getMetaModelElementValue();
		}
		else return null;
		return null;
	}
}
