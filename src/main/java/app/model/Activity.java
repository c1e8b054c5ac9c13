package app.model;

/**
 * A business process activity (a task or sub-process), as the model hands it out: its status,
 * quantities, transaction and compensation flags, sub-process and sub-diagram.
 */
public interface Activity extends ProcedureOwner {

    /** The element's properties (its "properties"). */
    default ModelElementCollection getProperties() {
        return getModelPropertyAsMetaModelElementCollection("properties");
    }


    /** The assignments made when it runs. */
    Assignments getAssignments();

    InputSet getInputSet();

    OutputSet getOutputSet();

    /** The input/output rules, one expression each. */
    String[] getIoRules();

    /** The activity's working procedures (its "procedures"). */
    default MetaModelElements getMetaModelElements() {
        return getProcedureContainer(false);
    }

    /** The kind of sub-process the activity is (embedded, reusable, reference), if it is one. */
    default ModelElement3 getActivityType() {
        return getModelPropertyAsCompositeMetaModelElement("subProcessType");
    }

    /** The activity's type (getActivityType), under the name the BPMN exporters read it by. */
    default ModelElement3 getTypeDefinition() {
        return getActivityType();
    }

    int getStatus();

    void setStatus(int status);

    default void setState(int state) {
        setStatus(state);
    }

    int getStartQuantity();

    void setStartQuantity(int quantity);

    int getCompletionQuantity();

    void setCompletionQuantity(int quantity);

    boolean isTransaction();

    void setTransaction(boolean transaction);

    default boolean isATransaction() {
        return isTransaction();
    }

    default void setTransactional(boolean transaction) {
        setTransaction(transaction);
    }

    boolean isForCompensation();

    void setCompensation(boolean compensation);

    default boolean isCompensation() {
        return isForCompensation();
    }

    boolean isTriggeredByEvent();

    void setTriggeredByEvent(boolean triggeredByEvent);

    boolean isSuppressJoinFailure();

    boolean isEnableInstanceCompensation();

    /** The embedded sub-process the activity holds, or null. */
    ModelElement3 getEmbeddedSubProcess();

    void setEmbeddedSubProcess(EmbeddedSubProcess subProcess);

    /** The transaction of an activity that is one, or null. */
    Transaction getTransaction();

    void setTransaction(Transaction transaction);

    ModelElement3 getSubProcess();

    void setSubProcess(ModelElement3 subProcess);

    ModelElement3 getSubProcessType();

    void setSubProcessType(ModelElement3 type);

    void setKind(ModelElement3 kind);

    /** The kind setKind set (a task or sub-process kind), or null. */
    ModelElement3 getKind();

    ModelElement3 getLoop();

    void setLoop(ModelElement3 loop);

    default ModelElement3 getLoopCharacteristics() {
        return getLoop();
    }

    /** The id of the diagram the activity opens (its sub-diagram), or null. */
    String getSubDiagramId();

    /** The id of the process diagram a sub-process calls: its sub-diagram's. */
    default String getCalledElementId() {
        return getSubDiagramId();
    }

    void setSubDiagramId(String id);

    default String getReferencedDiagramId() {
        return getSubDiagramId();
    }

    default String getDiagramId() {
        return getSubDiagramId();
    }

    default void linkDiagram(String diagramId) {
        setSubDiagramId(diagramId);
    }

    default void setDiagramId(String diagramId) {
        setSubDiagramId(diagramId);
    }

    /** What an expanded sub-process shows of its sub-diagram (its "expandedDiagramContent"). */
    default int getExpandedDiagramContent() {
        return getModelPropertyAsInt("expandedDiagramContent");
    }

    default void setExpandedDiagramContent(int content) {
        setModelPropertyAsInt("expandedDiagramContent", content);
    }

    void setEmbeddedElement(ModelElement3 element);

    String getProcessId();

    String getCalledProcessId();

    int getProcessType();

    default void setForCompensation(boolean compensation) {
        setCompensation(compensation);
    }

    /** The name of the process the activity runs (property "processName"), or null. */
    default String getProcessName() {
        return getModelPropertyAsString("processName");
    }
}
