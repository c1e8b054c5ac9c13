/*
 * Starts the plug-in in two steps. initialize checks the Java runtime version, installs each
 * manager and the dialog factory into the plug-in, then registers workspace, part, selection, menu
 * and explorer listeners and adjusts AWT embedding. addRenameListeners later hooks a project's
 * diagram model and its diagrams' elements to the deleter and name listeners. The managers must be
 * installed before the listener step, since the action manager is read back to fill the window's
 * menus and cool bar.
 */
package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import java.awt.Toolkit;
import java.util.Iterator;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars2;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.WorkbenchWindow;

import app.codesync3.ActionManager2;
import app.codesync3.DiagramFiles;
import app.codesync3.EditorManager;
import app.codesync3.NoOpListener;
import app.codesync3.PerspectiveHelper;
import app.codesync3.ProjectManager2;
import app.codesync3.TeamworkActionHandler;
import app.codesync3.ViewRegistry;
import app.config2.ProductEnvironment;
import app.diagram.editor.DialogFactory;
import app.dependents.ExplorerEvents;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.listener2.DiagramDeleter;
import app.listener2.EditorPartListener;
import app.listener2.ElementNameListener;
import app.listener2.ResourceWatcher;
import app.listener2.PartSelectionListener;
import app.listener2.ViewNameListener;
import app.project.Project2;
import app.util.PlatformInfo;

public class PluginBootstrap {
	public static void initialize(VPSDEECPlugin bundle) {
		VPSDEECLogger.info("Checking system environments...");
		// The version string is compared as text, character by character: under the second branch,
		// a runtime reporting 1.4.2_19 is below 1.5 because '4' sorts before '5', so an error is
		// reported and nothing else is set up.
		String javaVersion = System.getProperty("java.version");
		// Too old Java runtimes stop the start-up with an error
		if (PlatformInfo.supportsJava14()) {
			if (javaVersion.compareTo("1.4.2") < 0) {
				bundle.reportError(1, true);
				return;
			}
		} else {
			if (javaVersion.compareTo("1.5") < 0) {
				bundle.reportError(1, true);
				return;
			}
		}

		VPSDEECLogger.info("Initializing "
				+ ProductEnvironment.getProductDisplayName() + " setting...");

		VPSDEECLogger.info("Creating editor manager...");
		bundle.setEditorManager(new EditorManager("editoractions.xml"));
		bundle.getWorkspaceController().setActive(true);

		VPSDEECLogger.info("Creating selection manager...");
		bundle.setSelectionManager(new NoOpListener());

		VPSDEECLogger.info("Creating project manager...");
		bundle.setProjectManager(new ProjectManager2());

		VPSDEECLogger.info("Creating UI manager...");
		bundle.setUiManager(new PerspectiveHelper());

		VPSDEECLogger.info("Creating action manager...");
		bundle.setActionManager(new ActionManager2("actions.xml"));

		VPSDEECLogger.info("Creating view manager...");
		bundle.setViewManager(new ViewRegistry());

		VPSDEECLogger.info("Creating teamwork manager...");
		bundle.setTeamworkManager(new TeamworkActionHandler());

		VPSDEECLogger.info("Creating diagram persistent manager...");
		bundle.setDiagramPersistentManager(new DiagramFiles());

		VPSDEECLogger.info("Creating dialog factory...");
		bundle.setDialogFactory(new DialogFactory());

		VPSDEECLogger.info("Adding listeners...");
		// The part and selection listeners are attached to this window's services, not to windows
		// opened later.
		IWorkbenchWindow window = VPSDEECPlugin.getActiveWorkbenchWindow();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(
				ResourceWatcher.getInstance());
		window.getPartService().addPartListener(
				EditorPartListener.getInstance());
		window.getSelectionService().addPostSelectionListener(
				PartSelectionListener.getInstance());
		// the plug-in's menus and tool bars (actions.xml) join the window's, as its action bar advisor fills them
		IActionBars2 bars = ((WorkbenchWindow) window).getActionBars();
		bundle.getActionManager().contributeToMenu(bars.getMenuManager());
		bundle.getActionManager().contributeToCoolBar(bars.getCoolBarManager());
		bars.updateActionBars();
		MenuShownListener menuShownListener = new MenuShownListener();
		// asyncExec puts the filter registration on the display's UI thread at a later event-loop
		// pass; from then on every menu shown passes through MenuShownListener.
		Display
				.getDefault()
				.asyncExec(
						new SwtFilterRegistrar(
								menuShownListener));

		ExplorerEvents.getInstance().addChangeListener(ViewNameListener.getInstance());

		// The embedded frame class is switched only when the default AWT toolkit's class is
		// sun.awt.motif.MToolkit; any error here is swallowed, so start-up still completes.
		try {
			final String XWT = "sun.awt.motif.MToolkit";
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			if (XWT.equals(toolkit.getClass().getName())) {
				VPSDEECLogger
						.info("MToolkit! using sun.awt.motif.MEmbeddedFrame");
				SWT_AWT.embeddedFrameClass = "sun.awt.motif.MEmbeddedFrame";
			}
		} catch (Throwable t) {
			// ignored
		}
	}

	/**
	 * Registers DiagramDeleter on the project's diagram model for both model and property changes,
	 * then walks each diagram and each of its elements, attaching ElementNameListener to both
	 * channels; a null iterator at either level just skips that level.
	 */
	public static void addRenameListeners(Project2 project) {
		VPSDEECLogger.info("Adding rename listener to all diagrams...");
		DiagramModel2 projectModel = project.getDiagrams();
		projectModel.addModelChangeListener(DiagramDeleter
				.getInstance());
		projectModel.addPropertyChangeListener(DiagramDeleter
				.getInstance());
		for (Iterator some = projectModel.diagramIterator(); some != null
				&& some.hasNext();) {
			Diagram3 diagramModel = (Diagram3) some.next();
			for (Iterator other = diagramModel.elementIterator(); other != null
					&& other.hasNext();) {
				Diagram2 diagram = (Diagram2) other.next();
				diagram
						.addElementListener(ElementNameListener.getInstance());
				diagram
						.addPropertyChangeListener(ElementNameListener.getInstance());
			}
		}
	}
}
