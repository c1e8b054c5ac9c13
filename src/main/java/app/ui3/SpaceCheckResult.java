/*
 * Result of checkFreeSpace; message carries the purchase link for AlreadyNoSpace and is null
 * otherwise.
 */
package app.ui3;

public class SpaceCheckResult {
    public final SpaceStatus status;
    public final String message;

    public SpaceCheckResult(SpaceStatus status, String message) {
        this.status = status;
        this.message = message;
    }
}
