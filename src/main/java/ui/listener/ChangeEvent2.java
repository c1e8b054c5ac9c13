package ui.listener;

import java.beans.PropertyChangeEvent;

/**
 * A property of a story that changed, with its old and new value.
 */
public class ChangeEvent2 extends PropertyChangeEvent {

	public ChangeEvent2(Object source, String propertyName, Object oldValue, Object newValue) {
		super(source, propertyName, oldValue, newValue);
	}

	public boolean isProperty(String name) {
		return name != null && name.equals(getPropertyName());
	}
}
