package app.model;

/**
 * The embedded sub-process a business process activity holds (model type BPEmbeddedSubProcess),
 * as the model hands it out: whether it runs ad hoc and whether it has a completion condition.
 */
public interface EmbeddedSubProcess extends ModelElement3 {

    boolean isAdHoc();

    void setAdHoc(boolean adHoc);

    boolean isCompletionCondition();

    void setCompletionCondition(boolean completionCondition);
}
