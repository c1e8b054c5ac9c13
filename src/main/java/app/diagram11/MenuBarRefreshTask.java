package app.diagram11;

import javax.swing.JMenuBar;

/**
 * Lays out and repaints the main window's menu bar after it was set back in place.
 */
final class MenuBarRefreshTask implements Runnable {

	private final MainWindow window;

	MenuBarRefreshTask(MainWindow window) {
		this.window = window;
	}

	public void run() {
		JMenuBar bar = window.getJMenuBar();
		if (bar != null) {
			bar.revalidate();
			bar.repaint();
		}
	}
}
