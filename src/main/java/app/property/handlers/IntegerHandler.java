/*
 * Copies an int diagram property between model and XML. readFromModel stores the accessor's int
 * under the diagram id and property name. writeToModel reads the same name back with the current
 * int as fallback, and no reference pass is needed.
 */
package app.property.handlers;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;
import app.xml.XmlElement;

public class IntegerHandler extends PropertyHandler {
    @Override
    public void readFromModel(
        Diagram2 diagram, PropertyAccessor propertyAccessor,
        XmlElement locationElement, BpmnExporter exporter
    ) {
        this.putIntegerProperty(
            diagram.getId(),
            propertyAccessor.getName(),
            propertyAccessor.getIntValue(),
            locationElement
        );
    }


    @Override
    public void writeToModel(
        XmlElement sourceElement, PropertyAccessor propertyAccessor,
        Diagram2 targetElement, BpmnImporter importer
    ) {
        propertyAccessor.setIntValue(
            this.getIntegerProperty(
                propertyAccessor.getName(),
                sourceElement,
                propertyAccessor.getIntValue()
            )
        );
    }

}
