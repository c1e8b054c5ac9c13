package model.properties;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.ModelProperty;
import app.diagram.props.StateRegistry;
import app.xml.XmlElement;

/**
 * Base class for model property handlers that read/write specific property types.
 */
public abstract class ModelPropertyHandler extends ModelPropertyBase {

    /**
     * Reads the property value from the element model and writes it to the output XML element.
     */
    public abstract void readValue(ModelProperty property, XmlElement xmlParent, BpmnExporter exporter, StateRegistry registry);

    /**
     * Writes the property value from the input XML element to the model property.
     */
    public abstract void writeValue(XmlElement xmlParent, ModelProperty property, BpmnImporter importer);

    /**
     * Called after writeValue completes. Subclasses can override to handle deferred reference resolution.
     */
    public void postWrite(XmlElement parent, ModelProperty property, BpmnImporter importer, AbstractModelBuilder parentBuilder) {
        // no-op by default
    }
}
