/*
 * Moves a filtered collection of model elements as a list of references. readValue exports the
 * collection's elements and writeValue does nothing. postWrite resolves the references through the
 * importer and appends them to the existing collection.
 */
package model.properties;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.ChildFilter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.diagram.props.StateRegistry;
import app.xml.XmlElement;

/**
 * Reads and writes child filter model properties (filtered collection of model elements).
 */
public class ChildFilterModelHandler extends ModelPropertyHandler {

    @Override
    public void readValue(ModelProperty property, XmlElement parent, BpmnExporter exporter, StateRegistry registry) {
        ChildFilter value = (ChildFilter) property;
        String entryType = property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType();
        String key = property.getName();
        ModelElement3[] itemValue = value.getValue().toMetaModelElementArray();
        putModelRefsProperty(entryType, key, itemValue, parent, exporter);
    }

    @Override
    public void writeValue(XmlElement parent, ModelProperty property, BpmnImporter importer) {
        //No initial read required
    }

    @Override
    public void postWrite(XmlElement parent, ModelProperty property, BpmnImporter importer, AbstractModelBuilder parentBuilder) {
        super.postWrite(parent, property, importer, parentBuilder);

        ChildFilter value = (ChildFilter) property;

        ModelElementCollection currentValue = value.getValue();
        String key = property.getName();
        // A null result counts as zero references, so the collection is left as it was.
        ModelElement3[] newValue = getModelRefsProperty(key, parent, importer, property);
        int count = newValue == null ? 0 : newValue.length;
        for (int i = 0; i < count; i++) {
            // Nothing is cleared and no contains check runs first. If the collection holds A and
            // the XML lists A and B, addMetaModelElement is called for both, and whether A ends up
            // twice depends on the collection.
            currentValue.addMetaModelElement(newValue[i]);
        }
    }
}
