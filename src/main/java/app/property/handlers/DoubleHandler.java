/*
 * Copies a double diagram property between model and XML. readFromModel writes the accessor's
 * value under the diagram id and property name. writeToModel reads it back with the current value
 * as fallback and stores it through the accessor, and no reference pass follows.
 */
package app.property.handlers;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;
import app.xml.XmlElement;

public class DoubleHandler extends PropertyHandler {
    @Override
    public void readFromModel(
        Diagram2 diagram, PropertyAccessor propertyAccessor,
        XmlElement locationElement, BpmnExporter exporter
    ) {
        this.putDoubleProperty(
            diagram.getId(),
            propertyAccessor.getName(),
            propertyAccessor.getDoubleValue(),
            locationElement
        );
    }


    @Override
    public void writeToModel(
        XmlElement sourceElement, PropertyAccessor propertyAccessor,
        Diagram2 targetElement, BpmnImporter importer
    ) {
        propertyAccessor.setDoubleValue(
            this.getDoubleProperty(
                propertyAccessor.getName(),
                sourceElement,
                propertyAccessor.getDoubleValue()
            )
        );
    }
}
