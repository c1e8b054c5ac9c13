package app.classifier.ui;

import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelPropertyReference;
import app.model.ModelRepository2;

/**
 * This abstract class serves as a base class for
 * editors which directly wrap/edit <i>ModelPropertys</i>
 */
public abstract class AbstractModelPropertyEditor extends BaseTextEditor {

	/**
	 * A reference to the associated property we're reading/writing to.
	 */
	protected ModelPropertyReference modelProperty;

	/**
	 * Looks up the edited property on the element by the
	 * property editor's property name.
	 * 
	 * @param propertyEditor our property editor
	 * @param repository our model repository
	 * @param element our modelelement which exposes the property 
	 * we will read/write to
	 */

	public AbstractModelPropertyEditor(PropertyEditor propertyEditor, 
									ModelRepository2 repository, 
									ModelElement3 element){

		super(propertyEditor,repository,element);

		// This cast fails at construction if the named property is of another kind.
		modelProperty=(ModelPropertyReference)element.getModelPropertyByName(propertyEditor.getPropertyName());
	}

	
}
