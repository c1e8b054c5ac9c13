/*
 * Moves one owned model element held by a composite property. readValue exports it with the
 * exporter and state registry. writeValue resolves it from XML through the importer and sets it
 * when found. postWrite then passes the same key and parent XML to releaseModelProperty along with
 * the parent builder.
 */
package model.properties;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.CompositeModelProperty2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram.props.StateRegistry;
import app.xml.XmlElement;

/**
 * Reads and writes a composite model property2.
 */
public class CompositeModel2Handler extends ModelPropertyHandler {

    @Override
    public void readValue(ModelProperty property, XmlElement parent, BpmnExporter exporter, StateRegistry registry) {
        CompositeModelProperty2 value = (CompositeModelProperty2) property;
        String entryType = property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType();
        String key = property.getName();
        ModelElement3 itemValue = value.getValue();
        putModelProperty(entryType, key, itemValue, parent, exporter, registry);
    }

    @Override
    public void writeValue(XmlElement parent, ModelProperty property, BpmnImporter importer) {
        String key = property.getName();
        ModelElement3 value = getModelProperty(key, parent, importer, property);
        // A null lookup leaves the property's current element in place.
        if (value != null) {
            ((CompositeModelProperty2) property).setValue(value);
        }
    }

    @Override
    public void postWrite(XmlElement parent, ModelProperty property, BpmnImporter importer, AbstractModelBuilder parentBuilder) {
        super.postWrite(parent, property, importer, parentBuilder);
        // Uses the same key as writeValue, so both methods address the same XML entry.
        releaseModelProperty(parentBuilder, property.getName(), parent, importer);
    }
}
