package app.model;

/**
 * An action of the in-memory model: a message of an interaction (model type "Message") or an
 * action of an activity ("ActivityAction"). Each member of ActionElement reads or writes the
 * property of its name, as the diagram readers and the element menus use them (from, to,
 * fromActivation, toActivation, actionType, kind, sequenceNumber, branchParentMessage ...).
 */
final class ActionModelElement extends PropertyModelElement implements ActionElement {

    ActionModelElement(MemoryModelRepository repository, String modelType, String id) {
        super(repository, modelType, id);
    }

    public ModelElement3 getFromModelElement() {
        return getModelPropertyAsMetaModelElement("from");
    }

    public ModelElement3 getToModelElement() {
        return getModelPropertyAsMetaModelElement("to");
    }

    public void setFromModelElement(ModelElement3 from) {
        setModelPropertyAsMetaModelElement("from", from);
    }

    public void setToModelElement(ModelElement3 to) {
        setModelPropertyAsMetaModelElement("to", to);
    }

    public ModelElement3 getActionType() {
        return getModelPropertyAsMetaModelElement("actionType");
    }

    public void setActionType(ModelElement3 actionType) {
        setModelPropertyAsMetaModelElement("actionType", actionType);
    }

    public int getKind() {
        return getModelPropertyAsInt("kind");
    }

    public void setKind(int kind) {
        setModelPropertyAsInt("kind", kind);
    }

    public int getMessageKind() {
        return getModelPropertyAsInt("messageKind");
    }

    public void setMessageKind(int kind) {
        setModelPropertyAsInt("messageKind", kind);
    }

    public void setCallKind(int kind) {
        setModelPropertyAsInt("callKind", kind);
    }

    public boolean isAsynchronous() {
        return getModelPropertyAsBoolean("asynchronous");
    }

    public void setAsynchronous(boolean asynchronous) {
        setModelPropertyAsBoolean("asynchronous", asynchronous);
    }

    public String getSequenceNumber() {
        return getModelPropertyAsString("sequenceNumber");
    }

    public void setSequenceNumber(String sequenceNumber) {
        setModelPropertyAsString("sequenceNumber", sequenceNumber);
    }

    public ActionElement getBranchParentMessage() {
        ModelElement3 parent = getModelPropertyAsMetaModelElement("branchParentMessage");
        return parent instanceof ActionElement ? (ActionElement) parent : null;
    }

    public void setBranchParent(ActionElement parent) {
        setModelPropertyAsMetaModelElement("branchParentMessage", parent);
    }

    /** setBranchParent under the name of its property, as undo records it. */
    public void setBranchParentMessage(ActionElement parent) {
        setBranchParent(parent);
    }

    public void setResponse(ActionElement response) {
        setModelPropertyAsMetaModelElement("response", response);
    }

    public ModelElement3 getFromActivation() {
        return getModelPropertyAsMetaModelElement("fromActivation");
    }

    public ModelElement3 getToActivation() {
        return getModelPropertyAsMetaModelElement("toActivation");
    }

    public ModelElement3 getCallAction() {
        return getModelPropertyAsMetaModelElement("callAction");
    }

    public void setCallAction(ModelElement3 action) {
        setModelPropertyAsMetaModelElement("callAction", action);
    }

    public ModelElement3 getAction() {
        return getActionType();
    }

    public void setAction(ModelElement3 action) {
        setActionType(action);
    }

    public ModelElement3 getSignature() {
        return getModelPropertyAsMetaModelElement("signature");
    }

    public ReturnAction getReturnAction() {
        ModelElement3 action = getModelPropertyAsMetaModelElement("returnAction");
        return action instanceof ReturnAction ? (ReturnAction) action : null;
    }

    public void setReturnAction(ReturnAction returnAction) {
        setModelPropertyAsMetaModelElement("returnAction", returnAction);
    }

    /** The action type of a call behavior action (model type "CallBehaviorAction"): the behavior it calls. */
    static final class CallBehavior extends PropertyModelElement implements CallBehaviorActionType {
        CallBehavior(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getBehavior() {
            return getModelPropertyAsMetaModelElement("behavior");
        }

        public void setBehavior(ModelElement3 behavior) {
            setModelPropertyAsMetaModelElement("behavior", behavior);
        }
    }
}
