/*
 * Handles a property whose value is a diagram. Export writes it as a text model reference. On
 * import, writeToModel does nothing, while resolveReferences reads the diagram name from the XML
 * and looks the diagram up through the importer.
 */
package app.property.handlers;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.Diagram2;
import app.model.PropertyAccessor;
import app.xml.XmlElement;

public class ModelRefHandler extends PropertyHandler {
    @Override
    public void readFromModel(
        Diagram2 diagram, PropertyAccessor accessor,
        XmlElement locationElement, BpmnExporter exporter
    ) {
        this.putTextModelRef(
            diagram.getId(),
            accessor.getName(),
            accessor.getDiagramValue(),
            locationElement, exporter
        );
    }


    @Override
    public void writeToModel(
        XmlElement sourceElement, PropertyAccessor accessor,
        Diagram2 targetElement, BpmnImporter importer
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

        // The XML holds only a name, so the diagram object has to be found through the importer
        // here.
        String name = this.getDiagramRefProperty(propertyAccessor.getName(), propertyLocationElement);

        // A missing name, or a name the importer cannot find, leaves the accessor's diagram value
        // unchanged.
        if (name != null) {
            Diagram2 diagram = importer.findDiagram(name);

            if (diagram != null) {
                propertyAccessor.setDiagramValue(diagram);
            }
        }
    }
}
