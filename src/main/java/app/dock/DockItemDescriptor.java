/*
 * Presents a CategoryPanel as a menu entry that is always enabled. The panel key is the title, its
 * header text is both description and action command, and its header icon is the icon.
 */
package app.dock;

public class DockItemDescriptor implements MenuEntry {
	final CategoryPanel owner;

	public DockItemDescriptor(CategoryPanel owner) {
		this.owner = owner;
	}

	public String getTitle() {
		return owner.getKey();
	}

	public String getDescription() {
		return owner.getHeaderText();
	}

	public javax.swing.Icon getIcon() {
		return owner.getHeaderIcon();
	}

	/**
	 * Ignores its argument; the entry stays bound to the panel given at construction.
	 */
	public void attach(CategoryPanel owner) {
	}

	public boolean isEnabled() {
		return true;
	}

	public String getActionCommand() {
		return getDescription();
	}
}
