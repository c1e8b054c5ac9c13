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

    /**
     * The state of the project actions of the IDE integration, which callers reach under this
     * name: whether they are enabled, whether one is pending, running or active.
     */
    static Flags getInstance() {
        return Flags.INSTANCE;
    }

    final class Flags {
        private static final Flags INSTANCE = new Flags();

        private volatile boolean enabled = true;
        private volatile boolean pending;
        private volatile boolean running;
        private volatile boolean active;

        private Flags() {
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
