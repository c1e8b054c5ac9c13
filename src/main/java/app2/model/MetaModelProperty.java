package app2.model;

import app.model.Column2;

/**
 * A property that refers to a column of the model; reports list the column it holds.
 */
public interface MetaModelProperty {

    /** The column held, or null. */
    Column2 getColumn();
}
