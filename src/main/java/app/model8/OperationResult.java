/*
 * Plain outcome of an operation: a success flag that starts false, an integer code that starts at
 * 0, and a message that starts null. The setters overwrite these without checks.
 */
package app.model8;

public class OperationResult {
    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
