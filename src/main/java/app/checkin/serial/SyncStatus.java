/*
 * Pairs a numeric result code with a success flag; the two are set independently and are never
 * checked against each other.
 */
package app.checkin.serial;

/**
 * A result code with a success flag.
 */
public class SyncStatus {

    private int code;
    private boolean succeeded;

    public int getCode() {
        return code;
    }

    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

}
