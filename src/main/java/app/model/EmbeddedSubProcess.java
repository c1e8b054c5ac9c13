package app.model;

/**
 * The embedded sub-process a business process activity holds (model type BPEmbeddedSubProcess),
 * as the model hands it out: whether it runs ad hoc, whether it has a completion condition, and,
 * ad hoc, its ordering (0 parallel, 1 sequential), completion condition text and whether it
 * cancels the remaining instances.
 */
public interface EmbeddedSubProcess extends ModelElement3 {

    boolean isAdHoc();

    void setAdHoc(boolean adHoc);

    boolean isCompletionCondition();

    void setCompletionCondition(boolean completionCondition);

    int getAdHocOrdering();

    void setAdHocOrdering(int ordering);

    default int getOrdering() {
        return getAdHocOrdering();
    }

    String getAdHocCompletionCondition();

    void setAdHocCompletionCondition(String condition);

    /** The ad hoc completion condition's text. */
    default String getCompletionCondition() {
        return getAdHocCompletionCondition();
    }

    boolean isCancelRemainingInstances();
}
