package app.teamwork2;

/**
 * Mutable enabled and selected state; the owner reference is stored but not read here.
 */
class ActionFlags {
	private boolean enabled;
	private boolean selected;
	final TeamworkClientActions owner;

	ActionFlags(TeamworkClientActions owner) {
		this.owner = owner;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** Whether the commit went through: the enabled flag, under the name the commit reads it by. */
	public boolean isSuccess() {
		return isEnabled();
	}

	public void setSuccess(boolean success) {
		setEnabled(success);
	}

	/** Whether the commit was left out on purpose: the selected flag. */
	public boolean isSkipped() {
		return isSelected();
	}
}
