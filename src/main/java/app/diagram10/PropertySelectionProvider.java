/*
 * Outputs a model element's selection property as a string. Unless showWhenDefault is set, a value
 * equal to the property's default is suppressed.
 */
package app.diagram10;

import app.model.ModelElement3;
import app.model.ModelProperty;
import document.bit.DefaultElementFactory;
import document.bit.FormattedField;

public class PropertySelectionProvider extends FormattedField {

	public PropertySelectionProvider() {
		super();
		setFactory(new DefaultElementFactory());
	}

	public String getText() {
		Object obj = getValue();
		if(obj!=null){
			String ret = formatValue(getFieldName(),obj);
			// With showWhenDefault set, the value is always output, even when it equals the
			// default.
			if (isReadOnly()) {
				return formatOutput(ret);
			} else {
				if(!isPropertyDefault(obj, getFieldName(), ret)) {
					return formatOutput(ret);
				}
				else{
					// A null result means the field produces no output when the value is the
					// default.
					return null;
				}
			}
		}
		return null;
	}

	protected String formatValue(String property, Object obj) {
		if (obj instanceof ModelElement3) {
			return ((ModelElement3) obj).getModelPropertyAsStringSelection(property);
		} else {
			return null;
		}
	}
	/**
	 * A null or empty property name or value counts as not default, so an empty selection is still
	 * output.
	 */
	protected boolean isPropertyDefault(Object elem, String prop, String val){
		if(elem!=null&&elem instanceof ModelElement3&&prop!=null&&prop.length()>0&&val!=null&&val.length()>0){
			ModelProperty property = ((ModelElement3)elem).getModelPropertyByName(prop);
			if(property!=null){
				return property.isValueEqualsDefault();
			}
		}
		return false;
	}
	public boolean isReadOnly() {
		return showWhenDefault;
	}
}
