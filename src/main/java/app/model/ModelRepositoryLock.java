package app.model;

/**
 * The lock that jobs changing the model in bulk (an import, a replacement, a conversion) take on
 * the model repository, and whether it is taken for every repository (global); each job sets it and
 * puts the value it found back when it ends.
 */
public final class ModelRepositoryLock {
    private static volatile boolean locked;
    private static volatile boolean global;

    private ModelRepositoryLock() {
    }

    public static boolean isLocked() {
        return locked;
    }

    public static void setLocked(boolean value) {
        locked = value;
    }

    public static boolean isGlobal() {
        return global;
    }

    public static void setGlobal(boolean value) {
        global = value;
    }
}
