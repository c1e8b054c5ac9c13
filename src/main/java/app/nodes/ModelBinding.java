package app.nodes;

import app.model.ModelElement3;
import app.model.Task;

/**
 * The binding of a process task to what it runs: the target it opens, else the reference of its
 * source task, with the kind of that fallback (1 or 2).
 */
public interface ModelBinding extends ModelElement3 {

    ActionTarget getTarget();

    Task getSource();

    Task getTask();

    int getKind();
}
