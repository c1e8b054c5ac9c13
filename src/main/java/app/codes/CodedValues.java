package app.codes;

import app.ui.property.PropertyEditorRegistry;

/**
 * The labels of the coded values of model properties, such as a use case's rank or an association
 * end's aggregation kind, as the property editors of the model types show them. A code that no
 * editor names is shown as the number itself.
 */
public final class CodedValues {

	private CodedValues() {
	}

	public static String lookup(String modelType, String propertyName, int code) {
		String label = PropertyEditorRegistry.getInstance().toLabel(modelType, propertyName, code);
		return label != null ? label : String.valueOf(code);
	}

	public static String getLabel(String modelType, String propertyName, int code) {
		return lookup(modelType, propertyName, code);
	}

	public static String getDisplayValue(String modelType, String propertyName, int code) {
		return lookup(modelType, propertyName, code);
	}

	public static String getCodedValueLabel(String modelType, String propertyName, int code) {
		return lookup(modelType, propertyName, code);
	}

	/** The code a label stands for (a number given as text stands for itself), or null for none. */
	public static Integer lookupCode(String modelType, String propertyName, String label) {
		Integer code = PropertyEditorRegistry.getInstance().toCode(modelType, propertyName, label);
		if (code == null && label != null) {
			try {
				code = Integer.valueOf(label.trim());
			} catch (NumberFormatException e) {
				// no code
			}
		}
		return code;
	}

	/** An unset value has no label. */
	public static String codedLabel(String modelType, String propertyName, Integer code) {
		return code == null ? null : lookup(modelType, propertyName, code.intValue());
	}
}
