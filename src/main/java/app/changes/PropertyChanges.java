package app.changes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.model.ModelProperty;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

/**
 * The property changes that one editor applies together: each property with the value it held
 * before. Forwarded to a specification page's notifier it becomes one undo step, which puts the
 * old values back on undo and the new ones on redo.
 */
public class PropertyChanges implements UndoableItem {

	private final List<ModelProperty> properties = new ArrayList<ModelProperty>();
	private final List<Object> oldValues = new ArrayList<Object>();
	private final List<Object> newValues = new ArrayList<Object>();
	private UndoManager2 parent;
	private boolean enabled = true;

	/** Records a property that was just set, with the value it held before. */
	public void addChange(ModelProperty property, Object oldValue) {
		properties.add(property);
		oldValues.add(oldValue);
		newValues.add(property.getValue());
	}

	public boolean hasChanges() {
		return !properties.isEmpty();
	}

	public void undo() {
		for (int i = properties.size() - 1; i >= 0; i--) {
			properties.get(i).setValue(oldValues.get(i));
		}
	}

	public void redo() {
		for (int i = 0; i < properties.size(); i++) {
			properties.get(i).setValue(newValues.get(i));
		}
	}

	public void collectLabels(HashSet<String> labels) {
		for (ModelProperty property : properties) {
			labels.add(property.getName());
		}
	}

	public void markActive() {
	}

	public void markInactive() {
	}

	public void setValue(Object value) {
	}

	public Object getValue() {
		return null;
	}

	public void clearKey() {
	}

	public void setParent(UndoManager2 parent) {
		this.parent = parent;
	}

	public UndoManager2 getParent() {
		return parent;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getDisplayName() {
		return properties.isEmpty() ? null : properties.get(0).getName();
	}
}
