package app.checkin.serial;

/**
 * Result from a server call.
 * May include a standard errorMessage.
 *
 */
public class ServerResult {
    private String errorMessage;
    private boolean success;

    public ServerResult() {
    }

	public String getErrorMessage() {
		return errorMessage;
	}

    public boolean isSuccess() {
        return success;
    }

    public void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
