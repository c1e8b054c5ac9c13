package app.classifier.ui;

import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;

/**
 * This class is used to create a cell editor component for editing
 * ModelElementCollection attributes.
 */
public class CollectionPropertyPanel extends MetaModelElementCollectionPropertyEditor
{
    /**
     * Constructor.
     * @param editor the property editor this panel belongs to.
     * @param rep the model repository.
     * @param element the real ModelElement whose parameter is being edited.
     */
    public CollectionPropertyPanel (PropertyEditor editor, ModelRepository2 rep, ModelElement3 element)
    {
        super(editor, rep, element);
    }


    /**
     * Return the collection of objects being edited contained in the original
     * element.
     */
    @Override
    protected ModelElementCollection getPropertyCollection (ModelElement3 element, String propertyName)
    {
        // Only the collection lookup differs from the base editor; the base class does the
        // editing.
        return element.getModelPropertyAsMetaModelElementCollection(propertyName);
    }

}
