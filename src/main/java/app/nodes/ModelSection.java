package app.nodes;

import app.model.ModelElement3;
import app.model.Task;

/**
 * A section of a form bound to a task: its title, the group of its fields and the task that owns
 * it.
 */
public interface ModelSection extends ModelElement3 {

    ModelTitle getTitle();

    ModelGroup getGroup();

    Task getOwner();
}
