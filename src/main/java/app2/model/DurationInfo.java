package app2.model;

import app.model.ModelElement3;

/**
 * How long an activity of a business process takes, as its simulation and the workflow export
 * read it: the duration text (its "value").
 */
public interface DurationInfo extends ModelElement3 {

    default String getValue() {
        return getModelPropertyAsString("value");
    }
}
