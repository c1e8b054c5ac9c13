package app.model;

import java.util.HashSet;

import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

/**
 * The undo record of a model property's value, made when an editor tells the undo history of the
 * property before it changes it (a specification page's ForwardingNotifier): it keeps the value the
 * property held then. Undo gives the property that value back and keeps the newer one, which redo
 * restores. A list of elements is kept as the elements it held, as its editors change it in place.
 */
public class ModelPropertyUndo implements UndoableItem {

	private ModelProperty property;
	private Object kept;
	private UndoManager2 parent;
	private boolean enabled = true;

	public void setValue(Object value) {
		property = (ModelProperty) value;
		kept = snapshot();
	}

	public Object getValue() {
		return property;
	}

	private Object snapshot() {
		Object value = property.getValue();
		return value instanceof ModelElementCollection ? ((ModelElementCollection) value).toMetaModelElementArray() : value;
	}

	public void undo() {
		swap();
	}

	public void redo() {
		swap();
	}

	/** Gives the property the kept value and keeps the one it had. */
	private void swap() {
		Object current = snapshot();
		Object value = property.getValue();
		if (kept instanceof ModelElement3[] && value instanceof ModelElementCollection) {
			ModelElementCollection list = (ModelElementCollection) value;
			for (ModelElement3 element : list.toMetaModelElementArray()) {
				list.removeMetaModelElement(element);
			}
			for (ModelElement3 element : (ModelElement3[]) kept) {
				list.addMetaModelElement(element);
			}
		} else {
			property.setValue(kept);
		}
		kept = current;
	}

	public void collectLabels(HashSet<String> labels) {
	}

	public void markActive() {
	}

	public void markInactive() {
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
		return "Change " + (property == null ? "" : property.getName());
	}
}
