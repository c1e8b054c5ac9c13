/*
 * Writes and reads one composite model element value by property name.
 */
package app.ixsavik;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.model.CompositeModelProperty2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class ReferencePropertyHandler extends PropertyHandler {

    @Override
    public void writeProperty(ModelProperty property, XmlElement xmlElement, ExportContext context) {
        CompositeModelProperty2 referenceProperty = (CompositeModelProperty2)property;

        setModelProperty(property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType(),
                property.getName(),
                referenceProperty.getValue(),
                xmlElement,
                context);
    }

    @Override
    public void readProperty(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {
        // The element is read through the importer by property name. A null result leaves the
        // current value in place instead of clearing it.
        ModelElement3 value = getModelProperty(property.getName(), xmlElement, importer, property);
        if(value != null) {
            ((CompositeModelProperty2)property).setValue(value);
        }
    }
}
