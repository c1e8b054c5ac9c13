/*
 * Field that shows a boolean model property as "true" or "false", looked up by the field name on
 * the current ModelElement3. getText returns the wrapped text when the field is read-only, which
 * here means showWhenDefault is set, or when the property differs from its default. Otherwise it
 * returns null, so the value is left out.
 */
package app.diagram10;

import app.model.ModelElement3;
import app.model.ModelProperty;
import document.bit.DefaultElementFactory;
import document.bit.FormattedField;

public class PropertyDisplay extends FormattedField {

	public PropertyDisplay() {
		this.setFactory(new DefaultElementFactory());
	}

	@Override
	public String getText() {
		Object data = getValue();
		if (data != null) {
			String value = formatValue(getFieldName(), data);
			if (isReadOnly()) {
				/** No need to check if it's default value */
				return wrap(value);
			}
			else if (!isDefaultValue(data, getFieldName(), value)) {
				return wrap(value);
			}
		}
		return null;
	}

	@Override
	protected String formatValue(String propertyName, Object data) {
		if (data instanceof ModelElement3) {
			if (((ModelElement3) data).getModelPropertyAsBoolean(propertyName)) {
				return "true";
			}
			else {
				return "false";
			}
		}
		return null;
	}

	/**
	 * Answers true only when every input is present and the named property exists and reports a
	 * value equal to its default. Any missing piece counts as not default, so the value is shown.
	 */
	protected boolean isDefaultValue(Object parentData, String fieldName, String value) {
		if (parentData != null && parentData instanceof ModelElement3 && fieldName != null && fieldName.length() > 0 && value != null && value.length() > 0) {
			ModelProperty property = ((ModelElement3) parentData).getModelPropertyByName(fieldName);
			if (property != null) {
				return property.isValueEqualsDefault();
			}
		}
		return false;
	}

	@Override
	public boolean isReadOnly() {
		/** If showDefault is true, always show the value */
		return this.showWhenDefault;
	}
}
