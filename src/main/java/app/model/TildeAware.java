package app.model;

/**
 * An element whose type may be shown with a leading '~' (property "tilde"), as a procedure
 * parameter whose type is taken from the column it refers to.
 */
public interface TildeAware extends ModelElement3 {

    default boolean isTilde() {
        return getModelPropertyAsBoolean("tilde");
    }
}
