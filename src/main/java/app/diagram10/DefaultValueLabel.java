/*
 * Shows a model element's integer property as label text, hiding it when the property still holds
 * its default value unless the label is read-only.
 */
package app.diagram10;

import app.model.ModelElement3;
import app.model.ModelProperty;
import document.bit.DefaultElementFactory;
import document.bit.FormattedField;

public class DefaultValueLabel extends FormattedField
{
	public DefaultValueLabel()
	{
		setFactory(new DefaultElementFactory());
	}
	
	@Override
	public String getText()
	{
		Object object = getValue();
		if (object != null)
		{
			String val = formatValue(getFieldName(), object);
			if (isReadOnly())
				return applyFormat(val);
			else if (isDefaultValue(object, getFieldName(),val))
				return null;
			else
				return applyFormat(val);
		}
		return null;
	}
	
	@Override
	protected String formatValue(String fieldName, Object object)
	{
		if (object instanceof ModelElement3)
			return Integer.toString(((ModelElement3) object).getModelPropertyAsInt(fieldName));
		else
			return null;
	}
	
	/**
	 * Returns false, so the value stays visible, when the element is not a ModelElement3, the name
	 * or value is null or empty, or no property has that name; otherwise the property's own
	 * comparison with its default decides.
	 */
	protected boolean isDefaultValue(Object object, String name, String value)
	{
		if(object != null && object instanceof ModelElement3 && name != null && name.length() > 0 && value != null && value.length() > 0)
		{
			ModelProperty modelProperty = ((ModelElement3)object).getModelPropertyByName(name);
			if(modelProperty != null)
				return modelProperty.isValueEqualsDefault();
			return false;
		}
		return false;
	}
	
	@Override
	public boolean isReadOnly()
	{
		return showWhenDefault;
	}
}
