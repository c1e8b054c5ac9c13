package app.model;

import java.util.ArrayList;
import java.util.List;

import v.model.Application;
import v.model.DataField;
import v.model.FormalParameter;

/**
 * The business process model types that the XPDL importer and writers cast to their interfaces:
 * a pool (BPPool, a ContainerElement, with the applications, formal parameters and data fields of
 * its process as its children), a sequence flow (BPSequenceFlow, a SequenceConnection) and the
 * flow objects it joins (events, tasks, sub-processes, gateways) and participants, each a FlowNode; each a
 * PropertyModelElement that holds every member as the property of that name.
 */
final class BpmnModelElements {

    private BpmnModelElements() {
    }

    static final class Pool extends PropertyModelElement implements ContainerElement {
        Pool(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getLinkedElement() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("linkedElement");
        }

        public void setLinkedElement(ModelElement3 linkedElement) {
            getModelPropertyByName("linkedElement").setValue(linkedElement);
        }

        public FlowNode getParticipant() {
            Object participant = getModelPropertyByName("participant").getValue();
            return participant instanceof FlowNode ? (FlowNode) participant : null;
        }

        public void setParticipant(FlowNode participant) {
            getModelPropertyByName("participant").setValue(participant);
        }

        public Application.List getApplications() {
            return () -> children(Application.class).toArray(new Application[0]);
        }

        public FormalParameter.List getFormalParameters() {
            return () -> children(FormalParameter.class).toArray(new FormalParameter[0]);
        }

        public DataField.List getDataFields() {
            return () -> children(DataField.class).toArray(new DataField[0]);
        }

        private <T> List<T> children(Class<T> type) {
            List<T> found = new ArrayList<T>();
            for (ModelElement3 child : toChildrenArray()) {
                if (type.isInstance(child)) {
                    found.add(type.cast(child));
                }
            }
            return found;
        }
    }

    static final class SequenceFlow extends PropertyModelElement implements SequenceConnection {
        SequenceFlow(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public Classifier getFromModelElement() {
            Object end = getModelPropertyByName("fromModelElement").getValue();
            return end instanceof Classifier ? (Classifier) end : null;
        }

        public Classifier getToModelElement() {
            Object end = getModelPropertyByName("toModelElement").getValue();
            return end instanceof Classifier ? (Classifier) end : null;
        }

        public void setFromModelElement(Classifier from) {
            getModelPropertyByName("fromModelElement").setValue(from);
        }

        public void setToModelElement(Classifier to) {
            getModelPropertyByName("toModelElement").setValue(to);
        }

        public int getConditionType() {
            return getModelPropertyAsInt("conditionType");
        }

        public void setConditionType(int type) {
            setModelPropertyAsInt("conditionType", type);
        }

        public String getConditionExpression() {
            return getModelPropertyAsString("conditionExpression");
        }

        public void setConditionExpression(String expression) {
            setModelPropertyAsString("conditionExpression", expression);
        }

        public int getFlowType() {
            return getModelPropertyAsInt("flowType");
        }

        public void setFlowType(int type) {
            setModelPropertyAsInt("flowType", type);
        }

        public int getImmediate() {
            return getModelPropertyAsInt("immediate");
        }

        public void setImmediate(int immediate) {
            setModelPropertyAsInt("immediate", immediate);
        }

        public int getQuantity() {
            return getModelPropertyAsInt("quantity");
        }

        public void setQuantity(int quantity) {
            setModelPropertyAsInt("quantity", quantity);
        }

        public int getDefaultQuantity() {
            return 1;
        }

        public int getTriggerType() {
            return getModelPropertyAsInt("triggerType");
        }
    }

    static final class FlowObject extends PropertyModelElement implements FlowNode {
        FlowObject(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }
}
