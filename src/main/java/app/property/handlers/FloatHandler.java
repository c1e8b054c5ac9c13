/*
 * Copies a float diagram property between model and XML. readFromModel writes the accessor's value
 * under the diagram id and property name. writeToModel reads it back with the current value as
 * fallback and sets it on the accessor, and resolveReferences keeps its empty inherited body.
 */
package app.property.handlers;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;
import app.xml.XmlElement;

public class FloatHandler extends PropertyHandler {
    @Override
    public void readFromModel(
        Diagram2 diagram,
        PropertyAccessor propertyAccessor,
        XmlElement locationElement,
        BpmnExporter exporter
    ) {
        this.putFloatProperty(
            diagram.getId(),
            propertyAccessor.getName(),
            propertyAccessor.getFloatValue(),
            locationElement
        );
    }


    @Override
    public void writeToModel(
        XmlElement sourceElement, PropertyAccessor propertyAccessor,
        Diagram2 targetElement, BpmnImporter importer
    ) {
        propertyAccessor.setFloatValue(
            this.getFloatProperty(
                propertyAccessor.getName(),
                sourceElement,
                propertyAccessor.getFloatValue()
            )
        );
    }
}
