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
 * flow objects it joins (events, tasks, sub-processes, gateways) and participants, each a FlowNode,
 * a start event also a StartEvent, an end event a PlainActivity, an intermediate event a
 * NestedNode, a gateway a GatewayFigure, and the triggers of events by what they can be (caught or
 * thrown, interrupting); each a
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

    static final class SequenceFlow extends RelationshipElement implements SequenceConnection {
        SequenceFlow(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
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

    static final class FlowObject extends PropertyModelElement implements FlowNode, SubProcessElement, ShapeModel {
        FlowObject(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    /** An event's trigger and event definition, and the relationships from and to it. */
    abstract static class TriggeredEvent extends PropertyModelElement implements FlowNode {
        TriggeredEvent(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getTrigger() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("trigger");
        }

        public void setTrigger(ModelElement3 trigger) {
            getModelPropertyByName("trigger").setValue(trigger);
        }

        public ModelElement3 getEventDefinition() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("eventDefinition");
        }

        public void setEventDefinition(ModelElement3 definition) {
            getModelPropertyByName("eventDefinition").setValue(definition);
        }

        public Relationship2[] toFromRelationshipArray() {
            return FlowNode.super.toFromRelationshipArray();
        }

        public Relationship2[] toToRelationshipArray() {
            return FlowNode.super.toToRelationshipArray();
        }
    }

    /** A start event: its trigger, event definition and message, and the assignments it makes. */
    static final class StartEventElement extends TriggeredEvent implements StartEvent, EventElement {
        private final Assignments assignments = new AssignmentList();

        StartEventElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public Assignments getAssignments() {
            return assignments;
        }

        public ModelElement3 getMessage() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("message");
        }
    }

    /** An end event: its result, and the assignments it makes. */
    static final class EndEventElement extends PropertyModelElement implements PlainActivity, FlowNode, app.elements.EventResult, EventElement {
        private final Assignments assignments = new AssignmentList();

        EndEventElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public Assignments getAssignments() {
            return assignments;
        }

        public ModelElement3 getResult() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("result");
        }

        public void setResult(ModelElement3 result) {
            getModelPropertyByName("result").setValue(result);
        }

        public ModelElement3 getImplementation() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("implementation");
        }

        public ModelElement3 getReplyAction() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("replyAction");
        }

        public ModelElement3 getChild() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("child");
        }
    }

    /** An intermediate event: its trigger and event definition, and the activity it stands on. */
    static final class IntermediateEventElement extends TriggeredEvent implements NestedNode, EventElement {
        IntermediateEventElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getActivity() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("activity");
        }

        public ModelElement3 getAttachedTo() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("attachedTo");
        }

        public ModelElement3 getKind() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("kind");
        }

        public ModelElement3 getChild() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("child");
        }

        public ModelElement3 getBody() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("body");
        }

        public ModelElement3 getTarget() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("target");
        }

        public boolean isExcluded() {
            return getModelPropertyAsBoolean("excluded");
        }
    }

    /** A gateway: its gateway type and direction. */
    static final class GatewayElement extends PropertyModelElement implements GatewayFigure, FlowNode {
        GatewayElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getGatewayType() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("gatewayType");
        }

        public void setGatewayType(ModelElement3 type) {
            getModelPropertyByName("gatewayType").setValue(type);
        }

        public int getGatewayDirection() {
            return getModelPropertyAsInt("gatewayDirection");
        }

        public void setGatewayDirection(int direction) {
            setModelPropertyAsInt("gatewayDirection", direction);
        }
    }

    /**
     * An event's trigger that the event catches or throws and that interrupts the activity it
     * stands on until set otherwise: an escalation, signal or multiple trigger.
     */
    static class CatchThrowInterruptingTrigger extends PropertyModelElement implements CatchThrowTrigger, InterruptingTrigger {
        CatchThrowInterruptingTrigger(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
            setInterrupting(true);
        }
    }

    /** An escalation trigger, which may cancel the activity it stands on. */
    static final class EscalationTriggerElement extends CatchThrowInterruptingTrigger implements app.elements.EscalationTrigger {
        EscalationTriggerElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    /** A message trigger, whose BPEL counterpart is matched by correlation. */
    static final class MessageTrigger extends CatchThrowInterruptingTrigger implements CorrelatedTrigger {
        MessageTrigger(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    /** A trigger that an event catches or throws and that never interrupts: a compensation trigger (a link trigger is made by UmlModelElements). */
    static final class CatchThrowTriggerElement extends PropertyModelElement implements CatchThrowTrigger, CompensationTrigger {
        CatchThrowTriggerElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        /** The activity to compensate. */
        public ModelElement3 getActivity() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("activity");
        }

        public void setActivity(ModelElement3 activity) {
            getModelPropertyByName("activity").setValue(activity);
        }

        public boolean isWaitForCompletion() {
            return getModelPropertyAsBoolean("waitForCompletion");
        }

        public void setWaitForCompletion(boolean wait) {
            setModelPropertyAsBoolean("waitForCompletion", wait);
        }

        public void setEventType(int eventType) {
            setModelPropertyAsInt("eventType", eventType);
        }

        public void setCatchOrThrow(int catchOrThrow) {
            setModelPropertyAsInt("catchOrThrow", catchOrThrow);
        }
    }

    /** A trigger that is only caught and interrupts until set otherwise: a parallel multiple trigger. */
    static class InterruptingTriggerElement extends PropertyModelElement implements InterruptingTrigger {
        InterruptingTriggerElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
            setInterrupting(true);
        }
    }

    /** A timer trigger, a BPEL alarm. */
    static final class TimerTrigger extends InterruptingTriggerElement implements BpelMappedTrigger {
        TimerTrigger(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    /** A working procedure of an activity ("BPProcedure"): its steps are its items. */
    static final class ProcedureElement extends PropertyModelElement implements UseCase2 {
        ProcedureElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        /** The steps, kept as the procedure's items ("procedures"). */
        public ModelNodeCollection getSteps() {
            return itemsOf(this);
        }

        /** The items ("procedures") of a procedure or of one of its steps, as a list of steps. */
        static ModelNodeCollection itemsOf(PropertyModelElement owner) {
            ModelElementCollection steps = owner.getModelPropertyAsMetaModelElementCollection("procedures", false);
            if (!(steps instanceof ModelNodeCollection)) {
                ModelNodeCollection nodes = new ModelNodeCollection();
                for (int i = 0; steps != null && i < steps.metaModelElementCount(); i++) {
                    nodes.addMetaModelElement(steps.getMetaModelElementAt(i));
                }
                owner.setModelPropertyAsMetaModelElementCollection("procedures", nodes);
                steps = nodes;
            }
            return (ModelNodeCollection) steps;
        }

        public ModelElementCollection getElements(boolean create) {
            return UseCase2.super.getElements(create);
        }
    }

    /** A step of a working procedure ("BPProcedureStep"). */
    static final class ProcedureStepElement extends PropertyModelElement implements DocumentationItem {
        ProcedureStepElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        /** The steps under this one, kept as its items as a procedure keeps its steps. */
        public ModelNodeCollection getSteps() {
            return ProcedureElement.itemsOf(this);
        }

        public ModelElementCollection getElements(boolean create) {
            return DocumentationItem.super.getElements(create);
        }
    }

    /**
     * A task: its task type, which is its implementation (a service, send, receive, user, script or
     * manual task ...), and the members of an activity, each the property of that name.
     */
    static final class TaskElement extends PropertyModelElement implements Task, FlowNode {
        private final Assignments assignments = new AssignmentList();

        TaskElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
            // A task holds its working procedures ("bpProcedures"), none at first.
            getModelPropertyAsMetaModelElementCollection("bpProcedures", true);
        }

        public ModelElement3 getTaskType() {
            return getModelPropertyAsCompositeMetaModelElement("taskType");
        }

        public void setTaskType(ModelElement3 type) {
            setModelPropertyAsCompositeMetaModelElement("taskType", type);
        }

        public ModelElement3 getImplementation() {
            return getTaskType();
        }

        public Assignments getAssignments() {
            return assignments;
        }

        public InputSet getInputSet() {
            return (InputSet) getModelPropertyAsCompositeMetaModelElement("inputSet");
        }

        public OutputSet getOutputSet() {
            return (OutputSet) getModelPropertyAsCompositeMetaModelElement("outputSet");
        }

        public String[] getIoRules() {
            String rules = getModelPropertyAsString("ioRules");
            return rules == null || rules.isEmpty() ? new String[0] : rules.split("\n");
        }

        public int getStatus() {
            return getModelPropertyAsInt("status");
        }

        public void setStatus(int status) {
            setModelPropertyAsInt("status", status);
        }

        public int getStartQuantity() {
            return getModelPropertyAsInt("startQuantity");
        }

        public void setStartQuantity(int quantity) {
            setModelPropertyAsInt("startQuantity", quantity);
        }

        public int getCompletionQuantity() {
            return getModelPropertyAsInt("completionQuantity");
        }

        public void setCompletionQuantity(int quantity) {
            setModelPropertyAsInt("completionQuantity", quantity);
        }

        public boolean isTransaction() {
            return getModelPropertyAsBoolean("transaction");
        }

        public void setTransaction(boolean transaction) {
            setModelPropertyAsBoolean("transaction", transaction);
        }

        public boolean isForCompensation() {
            return getModelPropertyAsBoolean("compensation");
        }

        public void setCompensation(boolean compensation) {
            setModelPropertyAsBoolean("compensation", compensation);
        }

        public boolean isTriggeredByEvent() {
            return getModelPropertyAsBoolean("triggeredByEvent");
        }

        public void setTriggeredByEvent(boolean triggeredByEvent) {
            setModelPropertyAsBoolean("triggeredByEvent", triggeredByEvent);
        }

        public boolean isSuppressJoinFailure() {
            return getModelPropertyAsBoolean("suppressJoinFailure");
        }

        public boolean isEnableInstanceCompensation() {
            return getModelPropertyAsBoolean("enableInstanceCompensation");
        }

        public ModelElement3 getEmbeddedSubProcess() {
            return getModelPropertyAsCompositeMetaModelElement("embeddedSubProcess");
        }

        public void setEmbeddedSubProcess(EmbeddedSubProcess subProcess) {
            setModelPropertyAsCompositeMetaModelElement("embeddedSubProcess", subProcess);
        }

        public void setEmbeddedElement(ModelElement3 element) {
            setModelPropertyAsCompositeMetaModelElement("embeddedSubProcess", element);
        }

        public Transaction getTransaction() {
            return (Transaction) getModelPropertyAsCompositeMetaModelElement("transactionDetail");
        }

        public void setTransaction(Transaction transaction) {
            setModelPropertyAsCompositeMetaModelElement("transactionDetail", transaction);
        }

        public ModelElement3 getSubProcess() {
            return (ModelElement3) getModelPropertyAsMetaModelElement("subProcess");
        }

        public void setSubProcess(ModelElement3 subProcess) {
            getModelPropertyByName("subProcess").setValue(subProcess);
        }

        public ModelElement3 getSubProcessType() {
            return getModelPropertyAsCompositeMetaModelElement("subProcessType");
        }

        public void setSubProcessType(ModelElement3 type) {
            setModelPropertyAsCompositeMetaModelElement("subProcessType", type);
        }

        public ModelElement3 getKind() {
            return getModelPropertyAsCompositeMetaModelElement("kind");
        }

        public void setKind(ModelElement3 kind) {
            setModelPropertyAsCompositeMetaModelElement("kind", kind);
        }

        public ModelElement3 getLoop() {
            return getModelPropertyAsCompositeMetaModelElement("loopType");
        }

        public void setLoop(ModelElement3 loop) {
            setModelPropertyAsCompositeMetaModelElement("loopType", loop);
        }

        public String getSubDiagramId() {
            return getModelPropertyAsString("subDiagramId");
        }

        public void setSubDiagramId(String id) {
            setModelPropertyAsString("subDiagramId", id);
        }

        public String getProcessId() {
            return getModelPropertyAsString("processId");
        }

        public String getCalledProcessId() {
            return getModelPropertyAsString("calledProcessId");
        }

        public int getProcessType() {
            return getModelPropertyAsInt("processType");
        }
    }

    /** A manual task's implementation: the performers who carry it out. */
    static final class ManualTaskElement extends PropertyModelElement implements ManualTask {
        ManualTaskElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String[] getPerformers() {
            String performers = getModelPropertyAsString("performers");
            return performers == null || performers.isEmpty() ? new String[0] : performers.split("\n");
        }

        public void setPerformers(String[] performers) {
            setModelPropertyAsString("performers", String.join("\n", performers));
        }
    }

    /** A script task's implementation: its script and the script's format. */
    static final class ScriptTaskElement extends PropertyModelElement implements ScriptTask {
        ScriptTaskElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getScript() {
            return getModelPropertyAsString("script");
        }

        public void setScript(String script) {
            setModelPropertyAsString("script", script);
        }

        public String getScriptFormat() {
            return getModelPropertyAsString("scriptFormat");
        }

        public void setScriptFormat(String format) {
            setModelPropertyAsString("scriptFormat", format);
        }
    }

    /** The XPDL implementation of a task's tools (its Tools specification page). */
    static final class XpdlImplementationElement extends PropertyModelElement implements XpdlImplementation {
        XpdlImplementationElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    /** The assignments of an event, in order. */
    static final class AssignmentList extends ModelElementList implements Assignments {
        public Assignment[] toAssignmentArray() {
            return elementsOfClass(Assignment.class);
        }
    }
}
