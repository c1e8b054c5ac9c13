package app.cache;

import java.awt.event.ActionListener;

/**
 * Holds the listener told when a panel is closed; null when none is set.
 */
public class PanelListenerHolder {

	private static ActionListener closePanelListener;

	public static void setClosePanelListener(ActionListener listener) {
		closePanelListener = listener;
	}
}
