package app.model;

/**
 * A plain activity of a business process: its result, implementation, reply action and the handler it holds.
 */
public interface PlainActivity extends ModelElement3 {

    /** The assignments made when it runs. */
    Assignments getAssignments();

    /** The result (end kind) of the activity. */
    ModelElement3 getResult();

    void setResult(ModelElement3 result);

    default ModelElement3 getResultType() {
        return getResult();
    }

    ModelElement3 getImplementation();

    ModelElement3 getReplyAction();

    ModelElement3 getChild();
}
