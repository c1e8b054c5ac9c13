package app.model;

/**
 * A business process task, as the model hands it out: an activity with a task type and an
 * implementation.
 */
public interface Task extends Activity {

    ModelElement3 getTaskType();

    /** The kind of the task (its type: script, send, receive, user, service task ...). */
    default ModelElement3 getTaskKind() {
        return getTaskType();
    }

    /** The activity the task performs: its type, as getTaskKind. */
    default ModelElement3 getActivity() {
        return getTaskType();
    }

    /** The assignments (copies) the task carries out. */
    app.metamodel.AssignmentContainer getAssignments();

    void setTaskType(ModelElement3 type);

    ModelElement3 getImplementation();

    default void setCompensating(boolean compensation) {
        setCompensation(compensation);
    }

    default void setForCompensation(boolean compensation) {
        setCompensation(compensation);
    }
}
