package app.nodes;

import app.model.ModelElement3;

/**
 * A target of a process task: the model it opens by name (getModelName), or the kind of view it
 * shows (getType: 4 the explorer, 5 the model named).
 */
public interface ActionTarget extends ModelElement3 {

    String getModelName();

    int getType();
}
