package app.codegen.sync;

import app.model.ModelElement3;

/**
 * An action state of an activity: whether it must run isolated.
 */
public interface ActionState extends ModelElement3 {

    default boolean isMustIsolate() {
        return getModelPropertyAsBoolean("mustIsolate");
    }

    default void setMustIsolate(boolean value) {
        setModelPropertyAsBoolean("mustIsolate", value);
    }
}
