/*
 * Handles a property whose value is a model element. On export, readFromModel writes a model
 * reference under the diagram. On import, writeToModel does nothing; resolveReferences later finds
 * the element through the importer and either stores it or attaches a sub-diagram.
 */
package app.property.handlers;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class DiagramRefHandler extends PropertyHandler {
    @Override
    public void readFromModel(
        Diagram2 diagram,
        PropertyAccessor propertyAccessor,
        XmlElement locationElement,
        BpmnExporter exporter
    ) {
        this.putModelRefProperty(
            diagram.getId(),
            propertyAccessor.getName(),
            propertyAccessor.getModelElementValue(),
            locationElement, exporter
        );
    }


    @Override
    public void writeToModel(
        XmlElement sourceElement,
        PropertyAccessor propertyAccessor,
        Diagram2 targetElement,
        BpmnImporter importer
    ) {
        // Nothing here, give input further to resolveReferences(...)
    }


    @Override
    public void resolveReferences(
        XmlElement propertyLocationElement,
        PropertyAccessor propertyAccessor,
        BpmnImporter importer
    ) {
        super.resolveReferences(propertyLocationElement, propertyAccessor, importer);

        // When this lookup yields null, neither branch below runs, so the accessor keeps its
        // previous value.
        ModelElement3 modelElement = this.getModelRefProperty(
            propertyAccessor.getName(), propertyLocationElement,
            importer, null
        );

        if (modelElement != null) {
            // Special logic handling reference for subdiagram parentModel property.
            if ("parentModel".equals(propertyAccessor.getName())) {
                modelElement.addSubDiagram(propertyAccessor.getOwner());
            }
            else {
                propertyAccessor.setModelElementValue(modelElement);
            }
        }
    }
}
