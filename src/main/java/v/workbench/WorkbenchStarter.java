package v.workbench;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.dependents.ExplorerEvents;
import app.diagram11.MainWindow;
import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.message.ProjectEventListener;
import app.model.ModelRegistry;
import app.plugin.ConfigLoader;
import app.propertyeditor.PropertyPanel;
import app.undo4.UndoHost;
import app.undo4.UndoItem;
import app.undo4.UndoManager2;
import app.util.Logger;
import ui.model.Pane;
import ui.model.PaneManager;
import ui.panes.PaneProvider;
import v.project.ProjectHost;
import v.project.ProjectHostListener;
import app.browser.FileBrowserPanel;
import app.explorer.ExplorerHost;
import app.project.Project2;
import app.sync2.TeamworkManager;

/**
 * The workbench's start: it registers the model types (ModelRegistry), builds the panes of the main
 * window (the diagram navigator, the model tree, the property and description panes around the
 * diagram area, and the Teamwork Files pane), the window's actions and the main window itself, opens
 * the window and makes a new project in it.
 */
public class WorkbenchStarter {

	private static MainWindow window;
	private static WorkbenchActions actions;
	/** The workbench's one teamwork manager: the Teamwork Files pane, the visual history and the SelriTia entries use it. */
	private static TeamworkManager teamwork;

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
		ModelRegistry.getInstance().initialize();
		// the options that Tools, Options saved before are read back
		v.settings.ApplicationOptions.getInstance().restore();
		PaneProvider provider = new PaneProvider();
		PaneManager panes = new PaneManager();
		Pane diagramTree = provider.createEvneRenPane();
		panes.addPane(diagramTree);
		Pane modelTree = provider.createModelTreePane();
		panes.addPane(modelTree);
		final Pane classes = provider.createClassRepositoryPane();
		panes.addPane(classes);
		Pane explorer = provider.createLogicalViewPane();
		panes.addPane(explorer);
		Pane properties = provider.createPropertyPane();
		panes.addPane(properties);
		Pane preview = provider.createPreviewPane();
		panes.addPane(preview);
		Pane description = provider.createDocumentationPane();
		panes.addPane(description);
		panes.addPane(provider.createStencil());
		final Pane messages = provider.createMessagePane();
		panes.addPane(messages);
		final Pane files = provider.createTeamworkFilesPane();
		panes.addPane(files);
		JComponent desktop = provider.getDesktop();
		panes.setMainComponent(desktop);
		// the model tree pane's header is its tree
		actions = new WorkbenchActions((JTree) modelTree.getHeader(), (JDesktopPane) desktop);
		UndoManager2.setSyncHandler(new LocalUndoHost());
		window = new MainWindow(panes, actions);
		teamwork = WorkbenchSession.createManager(window);
		// once the manager logs in to the team server, the SelriTia manager reads the notifications'
		// state and starts their poller, which the notification and topic panes use
		teamwork.addListener(new app.sync2.NoopStateListener() {
			public void onStart() {
				if (teamwork.getTrackingData() != null) {
					app.notify.SelritiaManager.getInstance(teamwork);
				}
			}
		});
		// the Message Pane's text lists, one a line, the reports that checks and generators hand to
		// the shared dispatcher (app.message.LogDispatcher, which app.bus.MessageBus hands on to)
		LogDispatcher.getInstance().addListener(new ProjectEventListener() {
			public void onErrorReported(LogDispatcher dispatcher, final ErrorReport report) {
				SwingUtilities.invokeLater(() -> ((JTextArea) messages.getHeader()).append(report.getText() + "\n"));
			}
		});
		actions.initialize(window);
		actions.setPropertyPanel((PropertyPanel) properties.getComponent());
		// the Description pane's header is its text area
		actions.setDescriptionText((javax.swing.JTextArea) description.getHeader());
		ExplorerEvents.getInstance().setPresenter(new WorkbenchPresenter(ExplorerEvents.getInstance(), actions));
		// the diagram option of Teamwork, SelriTia Topic Pane shows or hides the topic pane
		app.settings2.OptionsRegistry.getInstance().getDiagramOptions().addPropertyChangeListener(
				app.preferences.DefaultColors.topicPaneVisibleKey,
				e -> actions.showTopicPane(Boolean.TRUE.equals(e.getNewValue()), teamwork));
		window.buildRibbon(ConfigLoader.getInstance().getEntries());
		window.initialize();
		// the Teamwork Files pane shows the files panel of each project the workbench takes up
		final WorkbenchExplorerState explorerState = new WorkbenchExplorerState(actions);
		ExplorerEvents.getInstance().setExplorerState(explorerState);
		actions.getHost().addListener(new ProjectHostListener(actions.getHost()) {
			public void projectOpened(Project2 project) {
				ExplorerHost host = (ExplorerHost) files.getComponent();
				host.setContent(new FileBrowserPanel(host, project, null, teamwork));
				((app.browser3.ClassBrowser) classes.getHeader()).setProject(project);
				explorerState.projectChanged();
			}

			/** Each edit marks the project modified; the workbench command that made it shows it. */
			public void projectModified(Project2 project) {
			}

			/** A change made outside the workbench's commands (an IDE's code sync) is shown anew. */
			public void projectUpdated(Project2 project) {
				SwingUtilities.invokeLater(actions::refresh);
			}
		});
		// the class repository's tree opens and acts on its elements through the workbench's controller
		((app.browser3.ClassBrowser) classes.getHeader()).setActionHandler(actions.getDiagramHandler());
		WorkbenchActions.loadOnExpand((JTree) classes.getHeader());
		actions.getHost().newProject(false);
		// the diagram tree pane's header is its tree too
		actions.showDiagramsIn((JTree) diagramTree.getHeader());
		// the logical view pane's header is its tree: the model explorer
		actions.showModelExplorerIn((JTree) explorer.getHeader());
		// the preview pane shows the active diagram
		actions.showPreviewIn(preview.getComponent());
	}

	/** The main window of the running workbench, or null before the start. */
	public static MainWindow getWindow() {
		return window;
	}

	/** The teamwork manager of the running workbench, or null before the start. */
	public static TeamworkManager getTeamworkManager() {
		return teamwork;
	}

	/** The host of the workbench's project. */
	public static ProjectHost getHost() {
		return actions.getHost();
	}

	/** The action registry of the workbench's menus, tool bars and ribbon. */
	public static WorkbenchActions getActions() {
		return actions;
	}

	/**
	 * The undo manager's sync handler for a workbench that shares its undo history with no other
	 * program (no IDE or teamwork client holds it): no sync is ever under way, no thread holds the
	 * history for one, and no item is kept for a peer, so there is nothing to lock, reset or sync.
	 */
	static class LocalUndoHost implements UndoHost {

		public boolean isActive() {
			return false;
		}

		public boolean isHeldBy(Thread owner) {
			return false;
		}

		public UndoItem findItem(Object key) {
			return null;
		}

		public void lock() {
		}

		public void unlock() {
		}

		public void reset() {
		}

		public void sync() {
		}

		/** No item takes part in the cleanup's duplicate check. */
		public String nameOf(UndoItem item) {
			return null;
		}
	}
}
