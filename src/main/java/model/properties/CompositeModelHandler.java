/*
 * Moves a list of owned model elements. readValue exports the collection with the exporter and
 * state registry. writeValue merges elements resolved from XML into the existing collection.
 * postWrite hands the key and parent XML to releaseModelsProperty along with the parent builder.
 */
package model.properties;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.CompositeModelProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.diagram.props.StateRegistry;
import app.xml.XmlElement;

/**
 * Reads and writes composite model properties (list of elements).
 * In reverse/write: adds elements from references read from XML into the model collection.
 */
public class CompositeModelHandler extends ModelPropertyHandler {

    @Override
    public void readValue(ModelProperty property, XmlElement parent, BpmnExporter exporter, StateRegistry registry) {
        CompositeModelProperty value = (CompositeModelProperty) property;
        String entryType = property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType();
        String key = property.getName();
        ModelElement3[] itemValue = value.getValue().toMetaModelElementArray();
        putModelsProperty(entryType, key, itemValue, parent, exporter, registry);
    }

    @Override
    public void writeValue(XmlElement parent, ModelProperty property, BpmnImporter importer) {
        String key = property.getName();
        ModelElement3[] newValue = getModelsProperty(key, parent, importer, property);
        // A null lookup leaves the collection unchanged.
        if (newValue != null) {
            ModelElementCollection currentValue = ((CompositeModelProperty) property).getValue();
            for (ModelElement3 element : newValue) {
                // This merges rather than replaces. A collection holding A and B, read against XML
                // listing B and C, ends up with A, B and C: nothing is removed and B is not added
                // twice.
                if (!currentValue.containsMetaModelElement(element)) {
                    currentValue.addMetaModelElement(element);
                }
            }
        }
    }

    @Override
    public void postWrite(XmlElement parent, ModelProperty property, BpmnImporter importer, AbstractModelBuilder parentBuilder) {
        super.postWrite(parent, property, importer, parentBuilder);
        // Uses the same key as writeValue, so both methods address the same XML entry.
        releaseModelsProperty(parentBuilder, property.getName(), parent, importer);
    }
}
