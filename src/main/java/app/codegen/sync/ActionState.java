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

    /** The state of the project actions of the IDE integration, which callers reach under this name. */
    static AppState getInstance() {
        return AppState.getInstance();
    }
}
