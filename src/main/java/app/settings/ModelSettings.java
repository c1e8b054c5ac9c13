package app.settings;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import app.records.ResultRecord;
import app.support.ResourceItem;

/**
 * The settings of a model that the use case editors and the action handler are given: the
 * priority names, the human resources of the project and the members the use case list loads.
 */
public interface ModelSettings {

    /** The name of the priority; null for one without a name. */
    String getPriorityName(int priority);

    /** The project's human resources; refresh asks for them again. Null when none are known. */
    ResourceItem[] findResources(Component parent, boolean refresh);

    /** What the item is shown with at that size (its picture). */
    Object resolve(ResourceItem item, int size);

    /** The members of the use cases the component lists, one record each; null when there are none. */
    ResultRecord[] loadResults(Component panel, boolean all);

    /** The label of the record at that icon size. */
    String getLabel(ResultRecord record, int size);

    /** Told when a setting changes. */
    void addListener(PropertyChangeListener listener);

    /** No longer told when a setting changes. */
    void removeListener(PropertyChangeListener listener);

    /** The name of the task pool of that id, or null where it is not known. */
    String findTaskPoolName(int taskPoolId);

    /**
     * Lets the user link the use case to an existing task pool; true where it was linked. What the
     * task pool service answers goes to the handler.
     */
    boolean linkExistingTaskPool(javax.swing.JComponent parent, app.model.UseCase3 useCase,
            app.callbacks.TaskCallbackAdapter handler);

    /** Makes a task pool for the use case and links it; true where it was linked. */
    boolean createTaskPool(javax.swing.JComponent parent, app.model.UseCase3 useCase);
}
