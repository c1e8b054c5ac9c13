package app.events;

import app.model.ModelElement3;

/**
 * Told of each model element an operation made (the copies a column copy puts into its table).
 */
public interface ElementChangeListener {

    void accept(ModelElement3 element);
}
