package app.action;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;

/**
 * One entry of a ribbon popup's source list: the key it is stored under in the built menu, and
 * the button it shows (none for a separator).
 */
public abstract class MenuEntry {

	private final String label;

	protected MenuEntry(String label) {
		this.label = label;
	}

	/** The key of the entry in the built menu. */
	public String getLabel() {
		return label;
	}

	/** The button the entry shows. */
	public abstract JCommandMenuButton getCommand();
}
