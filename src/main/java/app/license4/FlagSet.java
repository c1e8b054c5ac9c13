/*
 * Holds enabled, trial and offline flags, each false until set; success is judged by the enabled
 * flag alone.
 */
package app.license4;

/**
 * Holds three boolean flags
 */
public class FlagSet {
	private boolean enabled;
	private boolean trial;
	private boolean offline;

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean begin) {
		this.enabled = begin;
	}

	public boolean getTrial() {
		return trial;
	}

	public void setTrial(boolean begin) {
		this.trial = begin;
	}

	public boolean getOffline() {
		return offline;
	}

	public void setOffline(boolean begin) {
		this.offline = begin;
	}

	/** Whether the request succeeded: the enabled flag. */
	public boolean isSuccessful() {
		return enabled;
	}

	/**
	 * Delegates to isSuccessful, so both always return the same value.
	 */
	public boolean isSuccess() {
		return isSuccessful();
	}

}
