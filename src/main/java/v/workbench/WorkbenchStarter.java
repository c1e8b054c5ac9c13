package v.workbench;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.diagram11.MainWindow;
import app.plugin.ConfigLoader;
import app.util.Logger;
import ui.model.PaneManager;
import ui.panes.PaneFactory;
import ui.panes.PaneProvider;
import v.project.ProjectHost;

/**
 * The workbench's start: it builds the panes of the main window (the diagram navigator, the model
 * tree, the property and description panes around the diagram area), the window's actions and the
 * main window itself, opens the window and makes a new project in it.
 */
public class WorkbenchStarter {

	private static MainWindow window;
	private static ProjectHost host;

	/** Opens the workbench; an argument "debug" turns debug entries on. */
	public static void start(String[] args) {
		if (args != null && java.util.Arrays.asList(args).contains("debug")) {
			Logger.setDebug(true);
		}
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					open();
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException("The workbench did not start", e);
		}
	}

	static void open() {
		PaneProvider provider = new PaneProvider();
		PaneManager panes = new PaneManager();
		panes.addPane(provider.createEvneRenPane());
		panes.addPane(provider.createModelTreePane());
		panes.addPane(provider.createPropertyPane());
		panes.addPane(provider.createDocumentationPane());
		panes.addPane(provider.createMessagePane());
		JComponent desktop = provider.getDesktop();
		panes.setMainComponent(desktop);
		PaneFactory actions = new PaneFactory();
		window = new MainWindow(panes, actions);
		actions.initialize(window);
		window.buildRibbon(ConfigLoader.getInstance().getEntries());
		window.initialize();
		host = new ProjectHost(0, window);
		host.newProject(false);
	}

	/** The main window of the running workbench, or null before the start. */
	public static MainWindow getWindow() {
		return window;
	}

	/** The host of the workbench's project. */
	public static ProjectHost getHost() {
		return host;
	}
}
