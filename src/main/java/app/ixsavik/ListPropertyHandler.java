/*
 * Writes a composite property's elements as a list of models, and on import merges the read
 * elements into the property's collection.
 */
package app.ixsavik;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.model.CompositeModelProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class ListPropertyHandler extends PropertyHandler {

    @Override
    public void writeProperty(ModelProperty property, XmlElement xmlElement, ExportContext context) {
        CompositeModelProperty listProperty = (CompositeModelProperty)property;

        setModelsProperty(property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType(),
                property.getName(),
                listProperty.getValue().toMetaModelElementArray(),
                xmlElement,
                context);
    }

    @Override
    public void readProperty(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {
        // Elements are read by property name through the importer, so they can be built or looked
        // up during import.
        ModelElement3[] modelElements = getModelsProperty(property.getName(), xmlElement, importer, property);
        if(modelElements != null) {
            ModelElementCollection collection = ((CompositeModelProperty)property).getValue();

            int count = modelElements == null ? 0 : modelElements.length;
            for(int i=0; i<count; i++) {
                // This is a merge: elements already in the collection are not added again, and
                // nothing already there is removed. With [A] present and [A, B] read, the result
                // is [A, B].
                if(!collection.containsMetaModelElement(modelElements[i])) {
                    collection.addMetaModelElement(modelElements[i]);
                }
            }
        }
    }
}
