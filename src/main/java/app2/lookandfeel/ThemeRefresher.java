package app2.lookandfeel;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Brings every open window up to the look and feel just installed.
 */
public final class ThemeRefresher {

	private ThemeRefresher() {
	}

	public static void refresh() {
		for (Window window : Window.getWindows()) {
			SwingUtilities.updateComponentTreeUI(window);
		}
	}
}
