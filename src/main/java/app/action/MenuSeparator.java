package app.action;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;

/**
 * A separator line in a ribbon popup's source list, stored under its key.
 */
public class MenuSeparator extends MenuEntry {

	public MenuSeparator(String label) {
		super(label);
	}

	/** A separator shows no button. */
	@Override
	public JCommandMenuButton getCommand() {
		return null;
	}
}
