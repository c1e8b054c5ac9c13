/*
 * Moves a property that holds either a model element or text. Export prefers the element:
 * readValue writes a reference when one is set and the text otherwise. On import, writeValue first
 * sets the text. postWrite then looks for a reference id and, if the importer finds that element,
 * replaces the value with it.
 */
package model.properties;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.diagram.props.StateRegistry;
import app.xml.XmlElement;

/**
 * Reads and writes a model property2 (text value or model element reference).
 */
public class ModelProperty2Handler extends ModelPropertyHandler {

    @Override
    public void readValue(ModelProperty property, XmlElement parent, BpmnExporter exporter, StateRegistry registry) {
        ModelProperty2 value = (ModelProperty2) (Object) property;
        String entryType = property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType();
        String key = property.getName();
        // While an element is set, the text is not exported, so this method writes only one of the
        // two to the XML.
        if (value.getMetaModelElementValue() != null) {
            putTextModelRef(entryType, key, value.getMetaModelElementValue(), parent, exporter);
        } else {
            String itemValue = value.getTextValue();
            putTextModelProperty(entryType, key, itemValue, parent, exporter);
        }
    }

    @Override
    public void writeValue(XmlElement parent, ModelProperty property, BpmnImporter importer) {
        ModelProperty2 value = (ModelProperty2) (Object) property;
        String key = property.getName();
        String itemValue = getTextModelProperty(key, parent, value.getTextValue());
        value.setValue(itemValue);
    }

    @Override
    public void postWrite(XmlElement parent, ModelProperty property, BpmnImporter importer, AbstractModelBuilder parentBuilder) {
        super.postWrite(parent, property, importer, parentBuilder);

        String refID = getTextModelRef(property.getName(), parent);
        if (refID != null) {
            ModelElement3 elementValue = importer.findModelElement(refID);
            // An id the importer cannot find leaves the text from writeValue in place, and so does
            // a missing id.
            if (elementValue != null) {
                ((ModelProperty2) (Object) property).setValue(elementValue);
            }
        }
    }
}
