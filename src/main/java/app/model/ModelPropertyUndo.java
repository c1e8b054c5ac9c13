package app.model;

import app.undo.ModelUndoBase;

/**
 * The undo record of a model property's value, made when an editor tells the undo history of the
 * property before it changes it (a specification page's ForwardingNotifier): it keeps the value the
 * property held then. Undo gives the property that value back and keeps the newer one, which redo
 * restores. A list of elements is kept as the elements it held, as its editors change it in place.
 */
public class ModelPropertyUndo extends ModelUndoBase {

	private ModelProperty property;
	private Object kept;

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

	/** Gives the property the kept value and keeps the one it had. */
	public void apply() {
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

	public void clear() {
	}

	public String getDisplayName() {
		return "Change " + (property == null ? "" : property.getName());
	}
}
