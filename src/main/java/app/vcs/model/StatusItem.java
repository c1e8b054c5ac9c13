/*
 * Result carrying enabled and verified flags, both false until they are set.
 */
package app.vcs.model;

public class StatusItem extends BaseItem {

	private boolean enabled;
	/** Whether the check finished. */
	private boolean verified;

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
