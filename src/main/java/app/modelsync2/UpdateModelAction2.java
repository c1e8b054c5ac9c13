/*
 * Feeds the IDE's current selection, or its whole project, into the diagram service's update
 * calls. execute prompts through OpenProjectAction with an UpdateModelListener that calls
 * updateModel. updateModel gates on the sync flag, the project-source check and the busy flag. It
 * then chooses between updateProject for the whole document and updateFromNodes for the selected
 * items. isAvailable is a separate check that does not share these gates.
 */
package app.modelsync2;

import java.io.File;

import javax.swing.Icon;

import org.netbeans.api.project.ProjectManager;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;

import app.config2.PlatformFlags;
import app.core.BusyFlag;
import app.debug2.OpenProjectAction;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.files2.InstantReverseSource;
import app.i18n.LanguageManager;
import app.mitatec.ExplorerItems;
import app.mitatec.SyncEditionNotice;
import app.menu3.DocumentSession;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import app.project.util.ProjectNodes;
import app.view.SdeApplication;
import app.util.Logger;
import app.altalix.IconLoader;

public class UpdateModelAction2 {

	public final static String getName21() {

		return LanguageManager.getInstance().translate("Update UML Model");
	}

	public final static Icon getIcon() {

		return IconLoader.loadIcon("icons/JALTATOR/toolbar/UpdateModel.png");
	}

	public final static void execute(boolean noUILock) {

		OpenProjectAction.promptOpen(new UpdateModelListener(), noUILock);
	}

	static final void updateModel() {

		// With sync disabled, the instant reverse path runs when it is available and an edition
		// notice is shown otherwise; either way nothing below runs.
		if (!PlatformFlags.syncEnabled) {

			InstantReverseSource source = new InstantReverseSource();

			if (source.isAvailable()) {

				source.performReverse(null);
			} else {

				SyncEditionNotice.showEditionNotice(ProjectFileHelper.getInstance().getMainFrame());
			}

			return;
		}

		if (!ProjectSourceChecker.checkProjectSources()) {

			return;
		}

		// The nodes are read before the busy check, and updateFromNodes reads them again itself.
		Node[] nodes = ProjectFileHelper.getInstance().getActivatedNodes3();

		if (BusyFlag.getInstance().isBusy()) {

			return;
		}

		// A single selected node decides between the project update and the item update; zero,
		// null or several nodes always go to updateFromNodes.
		if (nodes != null && nodes.length == 1) {

			Node node = nodes[0];
			// done marks that the node was a project folder and updateProject has already run. If
			// getting the cookie throws, done stays false and the class-name test below decides.
			boolean done = false;

			try {

				DataObject dataObject = node.getCookie(DataObject.class);

				if (dataObject != null) {

					FileObject fo = dataObject.getPrimaryFile();

					if (fo != null && fo.isFolder() && ProjectManager.getDefault().isProject(fo)) {

						updateProject();
						done = true;
					}

				}
			} catch (Exception e) {

				Logger.logException(e);
			}

			if (!done) {

				// If the node's class is one of these four names (the last matched by prefix), the
				// whole project is updated; any other node class goes to updateFromNodes.
				if (!node.getClass().getName().equals("org.netbeans.core.DataSystem")
						&& !node.getClass().getName().equals("org.netbeans.core.ui.MountNode$CapNode")
						&& !node.getClass().getName().equals("org.netbeans.modules.projects.CurrentProjectNode")
						&& !node.getClass().getName().startsWith("org.netbeans.modules.project.ui.ProjectsRootNode")) {

					updateFromNodes();
				} else {

					updateProject();
				}

			}

		} else {

			updateFromNodes();
		}

	}

	private static void updateFromNodes() {

		Node[] nodes = ProjectFileHelper.getInstance().getActivatedNodes3();
		File[] files = ProjectFileHelper.getInstance().getNodeFiles(nodes);
		Object[] items;

		// There are three cases. Any directory among the node files gives explorer items, falling
		// back to one project name and path item when none are created. Plain files give node
		// objects, and no files at all give the project name and path item.
		if (containsDirectory(files)) {

			items = ExplorerItems.createItemsForNodes(nodes);

			if (items != null) {

				SdeApplication.getInstance().getUmlController().getDiagramService().updateItems(items,
						DocumentSession.getInstance().getCurrentDoc(), true);
			} else {

				SdeApplication.getInstance().getUmlController().getDiagramService().updateItems(
						ExplorerItems.createStringItem(ProjectFileHelper.getInstance().getProjectName(),
								ProjectFileHelper.getInstance().getProjectPath()),
						DocumentSession.getInstance().getCurrentDoc(), true);
			}

		} else if (files != null && files.length > 0) {

			items = ProjectFileHelper.getInstance().getNodeObjects(nodes);

			SdeApplication.getInstance().getUmlController().getDiagramService().updateNodeObjects(items,
					DocumentSession.getInstance().getCurrentDoc(), true);
		} else {

			SdeApplication.getInstance().getUmlController().getDiagramService().updateItems(
					ExplorerItems.createStringItem(ProjectFileHelper.getInstance().getProjectName(),
							ProjectFileHelper.getInstance().getProjectPath()),
					DocumentSession.getInstance().getCurrentDoc(), true);
		}

	}

	private static void updateProject() {

		// Both branches pass the main frame and the current document; without an open pane the
		// overload with an extra trailing true is used.
		if (EditorManager.getInstance().hasOpenPane()) {

			SdeApplication.getInstance().getUmlController().getDiagramService().updateDocument(
					ProjectFileHelper.getInstance().getMainFrame(),
					DocumentSession.getInstance().getCurrentDoc(), true);
		} else {

			SdeApplication.getInstance().getUmlController().getDiagramService().updateDocument(
					ProjectFileHelper.getInstance().getMainFrame(),
					DocumentSession.getInstance().getCurrentDoc(), true, true);
		}

	}

	/**
	 * Returns false for a null array or one with no directories, and stops at the first directory
	 * found.
	 */
	private static boolean containsDirectory(File[] files) {

		if (files != null) {

			for (File file : files) {

				if (file.isDirectory()) {

					return true;
				}

			}

		}

		return false;
	}

	public static boolean isAvailable(boolean noUILock) {

		// Without an opening session this depends only on a default project file; with one, every
		// remaining path returns true.
		if (!ProjectSession.getInstance().isOpening()) {

			return ProjectFileHelper.getInstance().getDefaultProjectFile() != null;
		}

		if (IdeVersion.isPreviousIde()) {

			FileObject pfo = ProjectSession.getInstance().getCurrentFile();

			if (pfo != null && pfo.equals(ProjectNodes.getInstance().getFileObject(noUILock))) {

				return true;
			}

		}

		return true;
	}

}
