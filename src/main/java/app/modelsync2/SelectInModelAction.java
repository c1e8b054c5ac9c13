/*
 * Static entry points for selecting the model elements of the activated files. execute prompts
 * through OpenProjectAction with a SelectInModelListener that later calls selectElements.
 * getSelectedObjects turns the activated file objects into source objects through the adapter
 * registry; both selectElements and SelectInDiagramAction rely on it.
 */
package app.modelsync2;

import javax.swing.Icon;

import org.openide.filesystems.FileObject;

import app.debug2.OpenProjectAction;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.i18n.LanguageManager;
import app.menu3.ProjectSession;
import app.project.util.ProjectNodes;
import app.evlevia.AdapterRegistry;
import app.view.SdeApplication;
import app.altalix.IconLoader;

public class SelectInModelAction {

	public final static String getName() {

		return LanguageManager.getInstance().translate("Select In Model");
	}

	public final static Icon getIcon() {

		return IconLoader.loadIcon("icons/eclipse/SelectInModel.png");
	}

	public final static void execute(boolean noUILock) {

		OpenProjectAction.promptOpen(new SelectInModelListener(), noUILock);
	}

	static final void selectElements() {

		Object[] elements = getSelectedObjects();

		if ((elements == null ? 0 : elements.length) > 0) {

			SdeApplication.getInstance().getUmlController().getDiagramService().selectInModel(elements);
		}

	}

	public final static boolean isAvailable(boolean noUILock) {

		// With no session opening, availability depends only on whether a default project file
		// exists.
		if (!ProjectSession.getInstance().isOpening()) {

			return ProjectFileHelper.getInstance().getDefaultProjectFile() != null;
		}

		if (IdeVersion.isPreviousIde()) {

			FileObject pfo = ProjectSession.getInstance().getCurrentFile();

			// In the previous IDE, when the session's file matches the project node's file, a
			// non-empty selection is also required; every other case returns true.
			if (pfo != null && pfo.equals(ProjectNodes.getInstance().getFileObject(noUILock))) {

				Object[] elements = getSelectedObjects();

				return elements != null && elements.length > 0;
			}

		}

		return true;
	}

	static Object[] getSelectedObjects() {

		FileObject[] fileObjects = ProjectFileHelper.getInstance().getActivatedFileObjects();

		return AdapterRegistry.getInstance().adapter.toSourceArray(fileObjects);
	}

}
