package app.vcs.model;

/**
 * Reference to a remote item with display text and a selection flag.
 */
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

}
