package app.diagram2;

import app.ui.undo.CommandHistory;
import app.model.ModelElement3;
import app.property.PropertyValueHolder;
import app.diagram.Diagram2;
import model.property.ProjectContainerLookup;

/**
 * The type Element reference editor.
 */
public class ElementReferenceEditor implements PropertyValueHolder {
	private final Diagram2 owner;

	private final String propertyName;

	/**
	 * Instantiates a new Element reference editor.
	 *
	 * @param owner        the owner
	 * @param propertyName the property name
	 */
	public ElementReferenceEditor(Diagram2 owner, String propertyName) {
		this.owner = owner;
		this.propertyName = propertyName;
	}

	@Override
	public Object getValue() {
		// Each read returns a new lookup bound to the diagram and property name.
		return new ProjectContainerLookup(owner, propertyName);
	}

	@Override
	public boolean isModifiable() {
		return true;
	}

	@Override
	public void setValue(Object value) {
		// Values that are neither null nor a ModelElement are silently ignored.
		if (value == null || value instanceof ModelElement3) {
			// Set property value.
			String mid = value != null? ((ModelElement3) value).getId() : null;
			// Registered before the change so undo restores the previous id.
			CommandHistory.getInstance().registerChange(owner, propertyName, String.class);
			owner.setProperty(propertyName, mid);
		}
	}
}
