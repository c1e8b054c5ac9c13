package app.model;

/**
 * A business process task, as the model hands it out: an activity with a task type and an
 * implementation.
 */
public interface Task extends Activity {

    ModelElement3 getTaskType();

    void setTaskType(ModelElement3 type);

    ModelElement3 getImplementation();

    default void setCompensating(boolean compensation) {
        setCompensation(compensation);
    }

    default void setForCompensation(boolean compensation) {
        setCompensation(compensation);
    }
}
