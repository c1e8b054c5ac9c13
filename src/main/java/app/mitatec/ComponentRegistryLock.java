package app.mitatec;

/**
 * Process-wide lock held while a session is closed and reopened: diagram windows that open or
 * close meanwhile leave the editor registry alone.
 */
public class ComponentRegistryLock {

    private static volatile boolean locked = false;

    private ComponentRegistryLock() {
    }

    public static void lock() {
        locked = true;
    }

    public static void unlock() {
        locked = false;
    }

    public static boolean isLocked() {
        return locked;
    }
}
