package app.property.handlers;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;
import app.xml.XmlElement;

/**
 * Converts one kind of diagram property to and from its XML form.
 */
public abstract class PropertyHandler extends BaseDiagramHandler {
    /**
     * Writes the property value of the given diagram into the given locationElement.
     */
    public abstract void readFromModel(
        Diagram2 diagram, PropertyAccessor propertyAccessor,
        XmlElement locationElement, BpmnExporter exporter
    );


    /**
     * Reads the property value from the given sourceElement and sets it
     * through the given propertyAccessor.
     */
    public abstract void writeToModel(
        XmlElement sourceElement, PropertyAccessor propertyAccessor,
        Diagram2 targetElement, BpmnImporter importer
    );


    /**
     * Resolves references once all elements are imported.
     */
    public void resolveReferences(
        XmlElement propertyLocationElement,
        PropertyAccessor propertyAccessor,
        BpmnImporter importer
    ) {
    }
}
