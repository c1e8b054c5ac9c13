package app.model;

/**
 * An embedded sub-process of a business process: whether it is ad hoc, the order and completion condition of its activities, and its loop type.
 */
public interface EmbeddedSubProcess extends ModelElement3 {

    boolean isAdHoc();

    void setAdHoc(boolean adHoc);

    boolean isCompletionCondition();

    void setCompletionCondition(boolean completionCondition);

    /** The order of an ad-hoc sub-process's activities: 0 parallel, 1 sequential. */
    int getAdHocOrdering();

    void setAdHocOrdering(int ordering);

    default int getOrdering() {
        return getAdHocOrdering();
    }

    default void setOrdering(int ordering) {
        setAdHocOrdering(ordering);
    }

    String getAdHocCompletionCondition();

    void setAdHocCompletionCondition(String condition);

    default String getCompletionCondition() {
        return getAdHocCompletionCondition();
    }

    default void setCompletionCondition(String condition) {
        setAdHocCompletionCondition(condition);
    }

    boolean isCancelRemainingInstances();

    void setCancelRemainingInstances(boolean cancel);

    void setEmbedded(boolean embedded);

    void setLoopType(String loopType);

    /** The loop type a sub-process has until one is set. */
    default String getDefaultLoopType() {
        return "None";
    }
}
