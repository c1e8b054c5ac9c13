/*
 * Copies an int-array property between model and XML under the diagram id and property name.
 * Unlike the scalar handlers, writeToModel passes no fallback, so the accessor receives whatever
 * getIntArrayProperty returns for the name, and no reference pass follows.
 */
package app.property.handlers;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;
import app.xml.XmlElement;

public class ModelListHandler extends PropertyHandler {
    @Override
    public void readFromModel(
        Diagram2 diagram, PropertyAccessor propertyAccessor,
        XmlElement locationElement, BpmnExporter exporter
    ) {
        this.putIntArrayProperty(
            diagram.getId(),
            propertyAccessor.getName(),
            propertyAccessor.getIntArrayValue(), locationElement
        );
    }


    @Override
    public void writeToModel(
        XmlElement sourceElement, PropertyAccessor propertyAccessor,
        Diagram2 targetElement, BpmnImporter importer
    ) {
        propertyAccessor.setIntArrayValue(
            this.getIntArrayProperty(
                propertyAccessor.getName(),
                sourceElement
            )
        );
    }
}
