/*
 * Field that shows a model element as the display name IconProvider gives for its model type. A
 * null value, or any object that is not a ModelElement3, shows as an empty string and never as
 * null.
 */
package app.diagram10;

import app.project.IconProvider;
import app.model.ModelElement3;
import document.bit.DefaultElementFactory;
import document.bit.FormattedField;

public class ModelTypeNameDisplay extends FormattedField {

	public ModelTypeNameDisplay() {
		this.setFactory(new DefaultElementFactory());
	}

	@Override
	public String getText() {
		Object data = getValue();
		if (data != null) {
			return formatValue(null, data);
		}
		else {
			return "";
		}
	}

	@Override
	protected String formatValue(String propertyName, Object data) {
		return data == null || !(data instanceof ModelElement3) ? "" : IconProvider.getInstance().getDisplayName(((ModelElement3) data).getModelType());
	}
}
