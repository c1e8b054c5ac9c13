/*
 * Result of evaluateLowSpace; warn holds the ok flag, which is true when no warning is needed.
 */
package app.ui3;

public class QuotaCheckResult {
    public final boolean warn;
    public final String message;

    public QuotaCheckResult(boolean ok, String message) {
        this.warn = ok;
        this.message = message;
    }
}
