package app.model;

/**
 * A reference task of a business process: the task it refers to.
 */
public interface ReferenceTask extends ModelElement3 {

    Task getReferencedTask();

    void setReferencedTask(Task task);

    default void setTaskRef(Task task) {
        setReferencedTask(task);
    }

    default Task getTask() {
        return getReferencedTask();
    }
}
