package app.modelhandlers;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.xml.XmlElement;
import model.properties.ModelPropertyBase;

/**
 * Writes the constraints of a model element into its model extension as references, and
 * resolves them once every element of an import exists.
 */
public class ConstraintElementsHandler extends ModelPropertyBase {

    public void write(String modelType, String name, ModelElement3[] constraints, XmlElement modelExtension,
            BpmnExporter exporter) {
        putModelRefsProperty(modelType, name, constraints, modelExtension, exporter);
    }

    public void resolveReferences(AbstractModelBuilder builder, String name, XmlElement modelExtension,
            BpmnImporter importer) {
        releaseModelRefsProperty(builder, name, modelExtension, importer);
    }
}
