/*
 * Imports a data association. buildElement creates the BPDataAssociation model element, then
 * imports the first transformation child and every assignment child through the importer. onAttach
 * sets the source and the target. DataInputConverter can hand over the builders at either end
 * through setSourceActivity and setTargetActivity. When no such builder is set, or its model is
 * not a Classifier, the sourceRef and targetRef attributes are looked up by id instead.
 */
package bpmn.convert;

import java.util.Iterator;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.Classifier;
import app.model.Assignment;
import app.model.DataAssociation;
import app.model.EvaluatedExpression;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.bpmn.shapes.AbstractModelBuilder;
import app.xml.XmlElement;

public class DataAssociationConverter extends AbstractModelBuilder implements FlowEndpoints {

    /**
     * Builder at the source end, set by DataInputConverter when an input id matches sourceRef;
     * while it is null, the source is resolved from the attribute.
     */
    private AbstractModelBuilder sourceActivity;
    private AbstractModelBuilder targetActivity;

    @Override
    protected ElementFilter[] getDescriptors() {
        return new ElementFilter[] {
                new ElementFilter(elementNames.transformation),
                new ElementFilter(elementNames.assignment)};
    }

    /**
     * Both getters return null when the attribute is absent; DataInputConverter compares their
     * values with a data input id.
     */
    public String getSourceRef() { return readStringOrDefault(getNode(), attributeNames.sourceRef, null); }
    public String getTargetRef() { return readStringOrDefault(getNode(), attributeNames.targetRef, null); }

    @Override
    protected void buildElement(BpmnImporter importer, AbstractModelBuilder parentContext,
            ModelElement3 parentModel, ModelProperty parentProperty) {
        XmlElement node = getNode();
        DataAssociation dataAssociation = (DataAssociation)importer.getOrCreateElement(getElementName(), "BPDataAssociation", null, null, parentProperty , getElementType());
        setModel(dataAssociation);

        // transformation
        XmlElement transformationNode = node.getChild(elementNames.transformation, 0);
        if (transformationNode != null) {
            // Only the first transformation child is used; a result that is not a
            // EvaluatedExpression is dropped.
            ModelElement3 transformation = importer.importElement(transformationNode, this, null, dataAssociation.getModelPropertyByName("transformation"));
            if (transformation instanceof EvaluatedExpression) {
                dataAssociation.setTransformation((EvaluatedExpression)transformation);
            }
        }

        // assignments
        Iterator itAssignments = node.getChildren(elementNames.assignment);
        if (itAssignments.hasNext()) {
            // The assignments property is fetched once and passed to each child import as its
            // parent property.
            ModelProperty smAssignment = dataAssociation.getModelPropertyByName("assignments");
            while (itAssignments.hasNext()) {
                XmlElement childNode = (XmlElement)itAssignments.next();
                ModelElement3 assignment = importer.importElement(childNode, this, null, smAssignment);
                // Assignment children that do not resolve to a Assignment are skipped.
                if (assignment instanceof Assignment) {
                    dataAssociation.getAssignments().addAssignment((Assignment)assignment);
                }
            }
        }

    }

    public void setSourceActivity(AbstractModelBuilder value) { sourceActivity = value; }
    public void setTargetActivity(AbstractModelBuilder value) { targetActivity = value; }

    @Override
    protected void onAttach(AbstractModelBuilder parentContext, BpmnImporter importer) {
        super.onAttach(parentContext, importer);
        XmlElement node = getNode();
        DataAssociation dataAssociation = (DataAssociation)getModel();

        // resolve source

        if (sourceActivity != null && (sourceActivity.getModel() instanceof Classifier)) {
            dataAssociation.setSource((Classifier)sourceActivity.getModel());
        } else {
            String sSourceRef = readStringOrDefault(node, attributeNames.sourceRef, null);
            if (sSourceRef != null) {
                ModelElement3 potentialSource = importer.findModelElement(sSourceRef);
                if (potentialSource instanceof Classifier) {
                    dataAssociation.setSource((Classifier)potentialSource);
                }
            }
        }

        // resolve target

        if (targetActivity != null && (targetActivity.getModel() instanceof Classifier)) {
            dataAssociation.setTarget((Classifier)targetActivity.getModel());
        } else {
            String sTargetRef = readStringOrDefault(node, attributeNames.targetRef, null);
            if (sTargetRef != null) {
                ModelElement3 potentialTarget = importer.findModelElement(sTargetRef);
                if (potentialTarget instanceof Classifier) {
                    dataAssociation.setTarget((Classifier)potentialTarget);
                }
            }
        }
    }

}
