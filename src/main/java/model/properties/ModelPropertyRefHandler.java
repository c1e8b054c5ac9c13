/*
 * Moves a reference from a model property to another model element. readValue exports the
 * referenced element through the exporter, and writeValue does nothing. postWrite resolves the
 * reference through the importer, passing the property along, and sets it only when an element
 * comes back.
 */
package model.properties;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.diagram.props.StateRegistry;
import app.xml.XmlElement;

/**
 * Reads and writes a model property reference.
 */
public class ModelPropertyRefHandler extends ModelPropertyHandler {

    @Override
    public void readValue(ModelProperty property, XmlElement parent, BpmnExporter exporter, StateRegistry registry) {
        // This cast does not go through Object, unlike several sibling handlers. A property of
        // another class throws ClassCastException.
        ModelPropertyReference value = (ModelPropertyReference) property;
        String entryType = property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType();
        String key = property.getName();
        ModelElement3 itemValue = value.getValue();
        putModelRefProperty(entryType, key, itemValue, parent, exporter);
    }

    @Override
    public void writeValue(XmlElement parent, ModelProperty property, BpmnImporter importer) {
        //no initial read, data gets applied to the model via postWrite()
    }

    @Override
    public void postWrite(XmlElement parent, ModelProperty property, BpmnImporter importer, AbstractModelBuilder parentBuilder) {
        super.postWrite(parent, property, importer, parentBuilder);

        ModelElement3 elementValue;
        elementValue = getModelRefProperty(property.getName(), parent, importer, property);
        // A null lookup keeps the property's previous target rather than clearing it.
        if (elementValue != null) {
            ((ModelPropertyReference) property).setValue(elementValue);
        }
    }
}
