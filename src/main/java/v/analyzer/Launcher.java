/*
 * Starts the analyzer: tries the system look and feel, logging any failure, then shows the main
 * window.
 */
package v.analyzer;

import javax.swing.UIManager;

import app.util.Logger;
import v.ui.AnalyzerFrame;

public class Launcher {

	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Throwable t) {
			Logger.error(t);
		}

		AnalyzerFrame frame = new AnalyzerFrame();
		frame.setVisible(true);
	}

}
