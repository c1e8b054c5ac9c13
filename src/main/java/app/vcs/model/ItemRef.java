/*
 * Result pointing to a remote item, with display text and a selected flag, that also records
 * whether the created project was checked out and why that failed.
 */
package app.vcs.model;

public class ItemRef extends BaseItem {

	private String text;
	private boolean selected;
	private RemoteItem item;

	public void setItem(RemoteItem item) {
		this.item = item;
	}

	public RemoteItem getItem() {
		return item;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * These start as false and null, so a result that was never updated reports no checkout and no
	 * error.
	 */
	private boolean checkedOut;
	private String checkoutError;

	/** The created project was checked out (auto-checkout). */
	public boolean isCheckedOut() {
		return checkedOut;
	}

	public void setCheckedOut(boolean checkedOut) {
		this.checkedOut = checkedOut;
	}

	/** Why the auto-checkout of the created project failed, or null. */
	public String getCheckoutError() {
		return checkoutError;
	}

	public void setCheckoutError(String checkoutError) {
		this.checkoutError = checkoutError;
	}
}
