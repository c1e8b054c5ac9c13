/*
 * Writes a single element reference as an id and, on import, sets the reference only during
 * reference resolution.
 */
package app.ixsavik;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.xml.XmlElement;

public class SingleReferenceFromNamePropertyHandler extends PropertyHandler {

    @Override
    public void writeProperty(ModelProperty property, XmlElement xmlElement, ExportContext context) {
        ModelPropertyReference reference = (ModelPropertyReference)property;

        setModelRefProperty(property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType(),
                property.getName(),
                reference.getValue(),
                xmlElement,
                context);
    }

    /**
     * Left empty. The reference is set in resolveReferences, once the target element can be found.
     */
    @Override
    public void readProperty(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {

    }

    @Override
    public void resolveReferences(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {
        super.resolveReferences(xmlElement, property, importer);
        // A missing id, or an id that matches no element, leaves the current reference unchanged.
        String ref = getModelRefId(property.getName(), xmlElement);
        if(ref != null) {
            ModelElement3 element = importer.findModelElement(ref);
            if(element != null) {
                ((ModelPropertyReference)property).setValue(element);
            }
        }
    }
}
