package app.windows;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * The open non-modal windows of the program, such as specification windows: a window is listed
 * once registered and leaves the list when it closes.
 */
public class WindowRegistry {

	private static final WindowRegistry INSTANCE = new WindowRegistry();

	private final List<Window> windows = new ArrayList<Window>();

	public static WindowRegistry getInstance() {
		return INSTANCE;
	}

	public void register(final Window window) {
		if (windows.contains(window)) {
			return;
		}
		windows.add(window);
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				windows.remove(window);
				window.removeWindowListener(this);
			}
		});
	}
}
