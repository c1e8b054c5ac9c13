/*
 * Moves a boolean diagram property between model and XML. readFromModel writes the accessor's
 * current value under the diagram id and property name. writeToModel reads the value back, passing
 * the current value along as the fallback.
 */
package app.property.handlers;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;
import app.xml.XmlElement;

public class BooleanHandler extends PropertyHandler {
    @Override
    public void readFromModel(
        Diagram2 diagram,
        PropertyAccessor propertyAccessor,
        XmlElement locationElement,
        BpmnExporter exporter
    ) {
        this.putBooleanProperty(
            diagram.getId(),
            propertyAccessor.getName(),
            propertyAccessor.getBooleanValue(), locationElement
        );
    }


    @Override
    public void writeToModel(
        XmlElement sourceElement,
        PropertyAccessor propertyAccessor,
        Diagram2 targetElement,
        BpmnImporter importer
    ) {
        // The value read replaces the model's value directly; booleans need no reference pass, so
        // the inherited resolveReferences stays empty.
        propertyAccessor.setBooleanValue(
            this.getBooleanProperty(
                propertyAccessor.getName(),
                sourceElement,
                Boolean.valueOf(propertyAccessor.getBooleanValue())
            )
        );
    }
}
