/*
 * Outcome of one cleartool run. success stays false until set, so a result that was never filled,
 * as after a failed launch, reads as failed; getErrorMessage returns the same text as getMessage.
 */
package clearcase;

public class CommandResult {
    private boolean success;
    private String message;
    private String[] lines;

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public void setMessage(String aMessage) {
        message = aMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean aSuccess) {
        success = aSuccess;
    }

    public String[] getLines() {
        return lines;
    }

    public void setLines(String[] aLines) {
        lines = aLines;
    }
}
