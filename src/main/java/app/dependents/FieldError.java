package app.dependents;

import java.awt.Component;

import javax.swing.text.JTextComponent;

/**
 * One input error found while a specification page is validated: its message, the page or editor
 * it belongs to (its owner), the component it is shown at and the field that takes the focus so
 * the user can correct it.
 */
public class FieldError {

	private String message;
	private Object owner;
	private Component component;
	private Component focusComponent;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/** The page or editor that reported the error. */
	public Object getOwner() {
		return owner;
	}

	public void setEditor(Object owner) {
		this.owner = owner;
	}

	/** The component the error is shown at. */
	public Component getComponent() {
		return component;
	}

	public void setComponent(Component component) {
		this.component = component;
	}

	public void setAnchor(Component component) {
		setComponent(component);
	}

	/** The component that takes the focus; the shown component where none is set. */
	public Component getFocusComponent() {
		return focusComponent != null ? focusComponent : component;
	}

	public void setFocusField(Component focusComponent) {
		this.focusComponent = focusComponent;
	}

	public void setTextComponent(JTextComponent field) {
		setFocusField(field);
	}

	/** The text field whose text the user corrects, or null when the error is on another field. */
	public JTextComponent getTextField() {
		Component focus = getFocusComponent();
		return focus instanceof JTextComponent ? (JTextComponent) focus : null;
	}
}
