package app.classifier.ui;

import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;

/**
 * The editor of the properties of the children of a property's model element: each pending
 * change (a PropertyAssignment) is compared and written through it.
 */
public class MetaModelElementChildrenMutableEditor extends AbstractModelPropertyEditor {

	private static final long serialVersionUID = 1L;

	public MetaModelElementChildrenMutableEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
	}

	/** Writes the value to the child's property. */
	public void setPropertyValue(ModelProperty property, Object value) {
		property.setValue(value);
	}

	/** Whether the value differs from the one the child's property holds. */
	public boolean isPropertyChanged(ModelProperty property, Object value) {
		Object current = property.getValue();
		return current == null ? value != null : !current.equals(value);
	}
}
