package app.model;

/**
 * A message (an action between two lifelines or activations), as the model hands it out: the
 * elements it goes from and to, its action type, kind and sequence number, and whether it is
 * asynchronous.
 */
public interface ActionElement extends ModelElement3 {

    ModelElement3 getFromModelElement();

    ModelElement3 getToModelElement();

    void setFromModelElement(ModelElement3 from);

    void setToModelElement(ModelElement3 to);

    ModelElement3 getActionType();

    void setActionType(ModelElement3 actionType);

    int getKind();

    void setKind(int kind);

    int getMessageKind();

    void setMessageKind(int kind);

    void setCallKind(int kind);

    boolean isAsynchronous();

    void setAsynchronous(boolean asynchronous);

    String getSequenceNumber();

    void setSequenceNumber(String sequenceNumber);

    /** The message this one branches from, in a sequence of nested calls. */
    ActionElement getBranchParentMessage();

    void setBranchParent(ActionElement parent);

    void setResponse(ActionElement response);

    ModelElement3 getFromActivation();

    ModelElement3 getToActivation();

    ModelElement3 getCallAction();

    void setCallAction(ModelElement3 action);

    ModelElement3 getAction();

    void setAction(ModelElement3 action);

    /**
     * The order of two messages' sequence numbers: numbers of dotted parts ("1", "1.2", "2.1.3")
     * compare part by part as numbers, a number before the numbers nested under it; parts that are
     * no numbers compare as text.
     */
    static int compareSequenceNumbers(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < a.length && i < b.length; i++) {
            int c;
            try {
                c = Integer.compare(Integer.parseInt(a[i].trim()), Integer.parseInt(b[i].trim()));
            } catch (NumberFormatException e) {
                c = a[i].compareTo(b[i]);
            }
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(a.length, b.length);
    }

    default ModelElement3 getFrom() {
        return getFromModelElement();
    }

    default ModelElement3 getTo() {
        return getToModelElement();
    }

    default ModelElement3 getSourceElement() {
        return getFromModelElement();
    }

    default ModelElement3 getTargetElement() {
        return getToModelElement();
    }

    default ModelElement3 getSourceActivation() {
        return getFromActivation();
    }

    default ModelElement3 getTargetAction() {
        return getToActivation();
    }

    default ModelElement3 getSourceAction() {
        return getFromActivation();
    }

    default ActionElement getParentMessage() {
        return getBranchParentMessage();
    }

    default void setSequence(String sequenceNumber) {
        setSequenceNumber(sequenceNumber);
    }

    default int getActionKind() {
        return getKind();
    }

    default void setSynchronous(boolean synchronous) {
        setAsynchronous(!synchronous);
    }

    /** The activation the message starts from. */
    default void setStartAction(ActionType activation) {
        setModelPropertyAsMetaModelElement("fromActivation", activation);
    }

    /** The activation the message starts from (setStartAction). */
    default void setFromAction(ActionType activation) {
        setStartAction(activation);
    }

    /** The activation the message ends at (setEndAction). */
    default void setToAction(ActionType activation) {
        setEndAction(activation);
    }

    /** The message's kind (3 and 4 are messages to the lifeline itself), under the name some callers use. */
    default int getType() {
        return getKind();
    }

    default void setType(int type) {
        setKind(type);
    }

    /** The activation the message ends at. */
    default void setEndAction(ActionType activation) {
        setModelPropertyAsMetaModelElement("toActivation", activation);
    }

    /** The activation on the sending lifeline that the message leaves from (its "fromActivation"). */
    default void setSendAction(ActionType activation) {
        setStartAction(activation);
    }

    /** The activation on the receiving lifeline that the message starts (its "toActivation"). */
    default void setReceiveAction(ActionType activation) {
        setEndAction(activation);
    }

    /** An asynchronous message: setAsynchronous under the name the importers use. */
    default void setActionFlag(boolean asynchronous) {
        setAsynchronous(asynchronous);
    }

    /** The kind of a message to the lifeline itself (3 or 4): setKind under the importers' name. */
    default void setLoopType(int kind) {
        setKind(kind);
    }

    default void setFromActivation(ActionType activation) {
        setStartAction(activation);
    }

    default void setToActivation(ActionType activation) {
        setEndAction(activation);
    }

    /** The activation the message starts from, as an action type. */
    default ActionType getStartType() {
        return (ActionType) getFromActivation();
    }

    /** The activation the message ends at, as an action type. */
    default ActionType getEndType() {
        return (ActionType) getToActivation();
    }

    default void setSendActivation(ActionType activation) {
        setStartAction(activation);
    }

    default void setReceiveActivation(ActionType activation) {
        setEndAction(activation);
    }

    default void setSourceActivation(ActionType activation) {
        setStartAction(activation);
    }

    default void setTargetActivation(ActionType activation) {
        setEndAction(activation);
    }

    default void setSourceAction(ActionType activation) {
        setStartAction(activation);
    }

    default void setTargetAction(ActionType activation) {
        setEndAction(activation);
    }

    default void setFinishAction(ActionType activation) {
        setEndAction(activation);
    }

    default void setFrom(ModelElement3 from) {
        setFromModelElement(from);
    }

    default void setTo(ModelElement3 to) {
        setToModelElement(to);
    }

    /** The sort of the message (its message kind). */
    default int getMessageSort() {
        return getMessageKind();
    }

    default int getSortKind() {
        return getMessageKind();
    }

    /** The operation or signal the message calls or sends (property "signature"). */
    ModelElement3 getSignature();

    /** The return message that answers a call (property "returnAction"). */
    ReturnAction getReturnAction();

    void setReturnAction(ReturnAction returnAction);

    /**
     * The arguments of the message (property "arguments"); with create, the list is made when
     * missing.
     */
    default app2.model.ElementList getArguments(boolean create) {
        ModelProperty property = getModelPropertyByName("arguments");
        Object value = property.getValue();
        if (value == null && create) {
            value = new app2.model.ElementList();
            property.setValue(value);
        }
        return value instanceof app2.model.ElementList ? (app2.model.ElementList) value : null;
    }

    /** What the message does (its action type, a call or a send), as the partial commit follows it. */
    default ModelElement3 getSpecification() {
        return getActionType();
    }
}
