package app.pluginconfig;

/**
 * A tool bar that a plug-in adds: its name, the side of the window it docks on ("north", "east",
 * "south" or "west") and its index on that side.
 */
public class BarConfig extends Node2 {

	private final String name;
	private final String side;
	private final String index;

	public BarConfig(String id, String name, String side, String index) {
		super(id, null, null, null);
		this.name = name;
		this.side = side;
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public String getSide() {
		return side;
	}

	public String getIndex() {
		return index;
	}
}
