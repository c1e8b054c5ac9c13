package app.ui.editor;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import model.property.ElementReference;

/**
 * The base of the property editors: the element reference the editor was made for, which its
 * factory hands it.
 */
public abstract class BasePropertyEditor implements PropertyEditor {

	private ElementReference reference;

	public void setReference(ElementReference reference) {
		this.reference = reference;
	}

	public ElementReference getReference() {
		return reference;
	}

	public ElementReference getProperty() {
		return getReference();
	}

	public boolean hasProperty() {
		return reference != null;
	}

	/** Whether there is an element to edit. */
	public boolean isApplicable() {
		return reference != null && reference.getFirstOwner() != null;
	}

	public Component createComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		return null;
	}

	public Icon getIcon() {
		return null;
	}
}
