package app.classifier.ui;

import app.dependents.Context;
import app.dependents.PropertyEditor;
import app.dependents.ValidationError;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The editor of a whole-number property on a specification page: a text field that takes a whole
 * number, or nothing to clear the value, and is written to the element as the string editor
 * writes it.
 */
public class IntPropertyEditor extends StringPropertyEditor {

	private static final long serialVersionUID = 1L;

	public IntPropertyEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
	}

	@Override
	public boolean validate(Context context) {
		String text = textField.getText().trim();
		if (text.length() > 0) {
			try {
				Integer.parseInt(text);
			} catch (NumberFormatException e) {
				ValidationError error = new ValidationError();
				context.addError(error);
				error.setComponent(textField);
				error.setFocusField(textField);
				error.setEditor(getPage());
				error.setMessage(LanguageManager.getInstance().format("{0} must be a whole number.",
						new String[] {text}));
				return false;
			}
		}
		return super.validate(context);
	}
}
