package app.teamwork2;

/**
 * What a checkout did: whether the project was checked out, and whether it was then opened.
 */
public class CheckoutFlags {
	final TeamworkClientActions owner;
	private boolean checkedOut;
	private boolean opened;

	CheckoutFlags(TeamworkClientActions owner) {
		this.owner = owner;
	}

	public boolean isCheckedOut() {
		return checkedOut;
	}

	public void setCheckedOut(boolean checkedOut) {
		this.checkedOut = checkedOut;
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}
}
