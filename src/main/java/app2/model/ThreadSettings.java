package app2.model;

/**
 * Whether model changes are handed to background work as they are made. An import that makes
 * many changes in one session turns it off and afterwards puts back the value it found.
 */
public final class ThreadSettings {

    private static boolean enabled = true;

    private ThreadSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
