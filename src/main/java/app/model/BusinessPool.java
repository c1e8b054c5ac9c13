package app.model;

/**
 * A pool of a business process diagram with the process options it holds (ad hoc, join failure, instance compensation).
 */
public interface BusinessPool extends ModelElement3 {

    /** The kind of the pool's process: 1 executable. */
    int getKind();

    boolean isAdHoc();

    void setAdHoc(boolean adHoc);

    int getAdHocOrdering();

    void setAdHocOrdering(boolean sequential);

    String getAdHocCompletionCondition();

    void setAdHocCompletionCondition(String condition);

    boolean isSuppressJoinFailure();

    void setSuppressJoinFailure(boolean suppress);

    boolean isEnableInstanceCompensation();

    void setEnableInstanceCompensation(boolean enable);

    /** The process the pool holds (its "process"), or null when it holds none. */
    default BusinessProcess getProcess() {
        Object process = getModelPropertyAsMetaModelElement("process");
        return process instanceof BusinessProcess ? (BusinessProcess) process : null;
    }
}
