/*
 * Process-wide flag, initially open, that PumlLauncher closes and AcceptThread reopens.
 */
package v.jaltator.bridge;

public class LaunchGate {
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean b) {
        enabled = b;
    }
}
