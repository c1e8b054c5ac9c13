package ui.layout2;

import java.awt.datatransfer.DataFlavor;

/**
 * Describes one toolbar section: the name it is registered and found under, the title shown on
 * its tab and the name of its icon. Two tabs with the same name stand for the same section.
 */
public class ToolBarTab {
	/** Carries the tab that dragged items come from. */
	public static final DataFlavor TAB_FLAVOR = new DataFlavor(ToolBarTab.class, "Toolbar tab");
	/** Carries the hash of the model of the gallery a drag starts in (an Integer). */
	public static final DataFlavor HASHCODE_FLAVOR = new DataFlavor(Integer.class, "Toolbar context hash");

	private final String name;
	private String title;
	private String iconName;

	public ToolBarTab(String name, String title, String iconName) {
		this.name = name;
		this.title = title;
		this.iconName = iconName;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getIconName() {
		return iconName;
	}

	public String getIconPath() {
		return getIconName();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIconPath(String iconName) {
		this.iconName = iconName;
	}

	public boolean equals(Object obj) {
		return obj instanceof ToolBarTab && String.valueOf(name).equals(String.valueOf(((ToolBarTab) obj).name));
	}

	public int hashCode() {
		return String.valueOf(name).hashCode();
	}
}
