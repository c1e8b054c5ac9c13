/*
 * String property editor for a user ID. When the project has revisions and the access policy finds
 * an identified object for the element, the field is prefixed with that object's revision label
 * and a dot. Validation checks a changed ID first for length, then for uniqueness and validity
 * through the dispatcher. The editor hides itself for elements the policy marks inaccessible.
 */
package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import app.naming.AccessPolicy;
import app.userid.Dispatcher;
import app.events.IdentifiedObject;
import app.project.Project2;
import app.dependents.Context;
import app.dependents.PropertyEditor;
import app.dependents.ValidationError;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class UserIdEditor extends StringPropertyEditor {

	public UserIdEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
	}

	@Override
	protected Component createComponent() {
		Project2 project = repository.getProject();
		if(project.hasRevisions()) {
			AccessPolicy policy = AccessPolicy.getInstance();
			IdentifiedObject project2 = policy.findObject(project, element);
			if(project2 != null) {
				JPanel comp = new JPanel();
				String rev = project.getRevisions().getLabel(project2);
				comp.setLayout(new BorderLayout());
				comp.add(BorderLayout.WEST, new JLabel(rev + "."));
				comp.add(BorderLayout.CENTER, super.createComponent());
				return comp;
			}
		}
		// Without revisions or a matching object, the plain field is used.
		return super.createComponent();
	}

	@Override
	public boolean validate(Context diagramContext) {
		boolean valid = true;
		String userId = textField.getText();
		String old = element.getModelPropertyAsString(propertyEditor.getPropertyName());
		// Only a changed ID is checked. With no stored value, any non-empty text counts as a
		// change; for example, a stored null with text "" skips every check.
		if(old == null ? userId.length() > 0 : !userId.equals(old)) {
			Project2 project = repository.getProject();
			if(!Dispatcher.isValidLength(( Component)null, userId)) {
				valid = false;
				ValidationError error = new ValidationError();
				diagramContext.addError(error);
				error.setComponent(( Component)textField);
				error.setFocusField(textField);
				error.setEditor(getPage());
				error.setMessage(LanguageManager.getInstance().translate("User ID is too long. Please reduce it to not longer than 64 characters."));
			} else {
				int status = Dispatcher.checkUserId(textField, project, element, userId);
				// Status 2 reports the duplicate message, and any status other than 1 or 2 reports
				// the invalid message; status 1 passes.
				if(status == 2) {
					valid = false;
					ValidationError error = new ValidationError();
					diagramContext.addError(error);
					error.setComponent(( Component)textField);
					error.setFocusField(textField);
					error.setEditor(getPage());
					error.setMessage(Dispatcher.getDuplicateMessage(userId));
				} else if(status != 1) {
					valid = false;
					ValidationError error = new ValidationError();
					diagramContext.addError(error);
					error.setComponent(( Component)textField);
					error.setFocusField(textField);
					error.setEditor(getPage());
					error.setMessage(Dispatcher.getInvalidMessage());
				}
			}
		}
		// The superclass checks run only when these checks pass, because && short-circuits.
		return valid && super.validate(diagramContext);
	}

	@Override
	public void addNotify() {
		super.addNotify();
		if(!AccessPolicy.getInstance().isAccessible(element))
			setVisible(false);
	}

}
