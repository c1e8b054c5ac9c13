package app2.view;

import app.ui.property.PropertyEditorRegistry;

/**
 * The import's reading of coded property values: the XMI export writes a coded value (a use case's
 * rank, a transition's kind) as the label that the property's editor shows for it, or as the number
 * itself where no editor names it (app.codes.CodedValues); this turns such a text back into its code.
 */
public class ViewState {

	/**
	 * The code of the value text of the model type's property: the code whose label it is, else the
	 * number it spells; null when it is neither.
	 */
	public Integer findType(String modelType, String propertyName, String value) {
		if (value == null) {
			return null;
		}
		Integer code = PropertyEditorRegistry.getInstance().toCode(modelType, propertyName, value);
		if (code != null) {
			return code;
		}
		try {
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public Integer lookupIndex(String modelType, String propertyName, String value) {
		return findType(modelType, propertyName, value);
	}

	public Integer getPropertyIndex(String modelType, String propertyName, String value) {
		return findType(modelType, propertyName, value);
	}

	public Integer findValueId(String modelType, String propertyName, String value) {
		return findType(modelType, propertyName, value);
	}
}
