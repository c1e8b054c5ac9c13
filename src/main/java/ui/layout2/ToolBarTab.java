package ui.layout2;

/**
 * Describes one toolbar section: the name it is registered and found under, the title shown on
 * its tab and the name of its icon. Two tabs with the same name stand for the same section.
 */
public class ToolBarTab {
	private final String name;
	private final String title;
	private final String iconName;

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

	public boolean equals(Object obj) {
		return obj instanceof ToolBarTab && String.valueOf(name).equals(String.valueOf(((ToolBarTab) obj).name));
	}

	public int hashCode() {
		return String.valueOf(name).hashCode();
	}
}
