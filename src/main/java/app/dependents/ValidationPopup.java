package app.dependents;

import java.awt.Component;

/**
 * An input error shown as a message beside its text area: a {@link FieldError} anchored at the
 * field, inside the given parent.
 */
public class ValidationPopup extends FieldError {

	private Component parentComponent;

	public Component getParentComponent() {
		return parentComponent;
	}

	public void setParentComponent(Component parentComponent) {
		this.parentComponent = parentComponent;
	}
}
