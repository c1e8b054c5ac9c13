/*
 * Holds one pending change to a named property of an element, which the children editor can test
 * for and apply. The name property goes through the element's nickname rather than through the
 * editor.
 */
package app.classifier.ui;

import app.dependents.EditorState;
import app.dependents.ForwardingNotifier;
import app.model.ModelElement3;
import app.model.ModelProperty;

public class PropertyAssignment {

	private ModelElement3 element;

	private String propertyName;

	private Object value;

	public ModelElement3 getElement() {
		return element;
	}

	public Object getValue() {
		return value;
	}

	public String getPropertyName() {
		return propertyName;
	}

	void apply(ForwardingNotifier notifier, MetaModelElementChildrenMutableEditor editor) {
		ModelProperty property = element.getModelPropertyByName(propertyName);
		notifier.forward(property);
		// The property is forwarded to the notifier before any value is set, including for name
		// changes.
		if(!"name".equals(propertyName)) {
			editor.setPropertyValue(property, value);
		} else {
			element.setNickname(( String)value);
		}
	}

	boolean isChanged(MetaModelElementChildrenMutableEditor editor) {
		ModelProperty property = element.getModelPropertyByName(propertyName);
		if(!"name".equals(propertyName)) {
			return editor.isPropertyChanged(property, value);
		}
		// For a name change, the stored nickname and the value are compared as strings using
		// EditorState.isEqual.
		return !EditorState.isEqual(element.getNickname(), ( String)value);
	}

	void setElement(ModelElement3 element) {
		this.element = element;
	}

	void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	void setValue(Object value) {
		this.value = value;
	}

}
