package app.vcs.model;

import app.checkin.serial.ServerResult;

/**
 * Common base of the item types: a ServerResult whose message can also be set under the names
 * setMessage and setError.
 */
public class BaseItem extends ServerResult {

	public void setSuccessful(boolean successful) {
		setSuccess(successful);
	}

	public boolean isSuccessful() {
		return isSuccess();
	}

	/** The operation finished without error. */
	public void markSuccessful() {
		setSuccess(true);
	}

	public void setMessage(String message) {
		setErrorMessage(message);
	}

	public void setError(String message) {
		setErrorMessage(message);
	}

	/** The message set by setMessage or setError. */
	public String getMessage() {
		return getErrorMessage();
	}
}
