/*
 * Property row for a model.property.ElementProperty whose child rows come from the wrapped
 * element's model element through ElementPropertyNode.buildProperties.
 */
package app.property;

import app.diagram2.ElementPropertyNode;
import app.diagram2.PropertySource;
import app.model.ModelElement3;

public class NoNameValueSpecificationProperty extends PropertyElementProperty {
    public NoNameValueSpecificationProperty(PropertySource propertySource, ParentProperty aParentProperty,
            String aPropertyName, String theDisplayName, model.property.ElementProperty anElementProperty) {
        super(propertySource, aParentProperty, aPropertyName, theDisplayName, anElementProperty);
    }

    /**
     * A null element property or a null model element adds nothing; otherwise the children are
     * built into getChildModels().
     */
    @Override
    protected void addPropertyElement(model.property.ElementProperty pe) {
        if (pe != null) {
            ModelElement3 modelElement= pe.getModelElement();
            if (modelElement != null) {
                ElementPropertyNode.buildProperties(modelElement, this, getChildModels());
            }
        }
    }
}
