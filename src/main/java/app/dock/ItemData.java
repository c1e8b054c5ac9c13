/*
 * Holds an item's title, icon, tooltip and selection flag without change notification; isSelected
 * and getSelected return the same value.
 */
package app.dock;

public class ItemData {
	private String title;
	private javax.swing.Icon icon;
	private String tooltip;
	private boolean selected;

	public void setTitle(String value) {
		title = value;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(javax.swing.Icon value) {
		icon = value;
	}

	public javax.swing.Icon getIcon() {
		return icon;
	}

	public void setTooltip(String value) {
		tooltip = value;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setSelected(boolean value) {
		selected = value;
	}

	public boolean isSelected() {
		return getSelected();
	}

	public boolean getSelected() {
		return selected;
	}
}
