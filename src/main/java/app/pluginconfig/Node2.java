package app.pluginconfig;

/**
 * One element that a plug-in contributes to the menus, tool bars or ribbon: its id, and where it
 * goes. The location is its path in the ribbon ("Tools/Code/id"), the menu path its place in the
 * menu bar and the bar path its place on a tool bar; a "#" as the last segment puts it first.
 */
public abstract class Node2 {

	private final String id;
	private final String location;
	private final String menuPath;
	private final String barPath;
	private boolean unattached;

	protected Node2(String id, String location, String menuPath, String barPath) {
		this.id = id;
		this.location = location;
		this.menuPath = menuPath;
		this.barPath = barPath;
	}

	public String getId() {
		return id;
	}

	/** The key that built items are registered and found under: the id. */
	public String getKey() {
		return id;
	}

	public String getLocation() {
		return location;
	}

	/** The path the element is placed by: its location, else its menu path, else its bar path. */
	public String getPath() {
		if (location != null && location.length() > 0) {
			return location;
		}
		return menuPath != null && menuPath.length() > 0 ? menuPath : barPath;
	}

	public String getMenuPath() {
		return menuPath;
	}

	public String getBarPath() {
		return barPath;
	}

	public String getToolbarPath() {
		return barPath;
	}

	/** Whether the element names neither a menu path nor a tool bar path. */
	public boolean hasNoPath() {
		return (menuPath == null || menuPath.length() == 0) && (barPath == null || barPath.length() == 0);
	}

	/** Marks an element whose location fits no group of the ribbon. */
	public void markUnattached() {
		unattached = true;
	}

	public boolean isUnattached() {
		return unattached;
	}
}
