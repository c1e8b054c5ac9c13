/*
 * Collects the Java classes in the current IDE selection and passes them to the diagram panel's
 * removePaths. isAvailable enables the action only when the session is synced, code sync is
 * enabled and at least one class is collected. Both perform and isAvailable call collectSelection,
 * so the selection is scanned again on every availability check as well as on each run.
 */
package app.teamwork.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiManager;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.core.VersionControlBase;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.umlutil.IdeContext;
import app.umlutil.ObjectList;
import app.view.SdeApplication;

public class SelectInDiagramAction extends ToolbarAction {
	public SelectInDiagramAction() {
		super("icons/eclipse/SelectInDiagram.png");
	}

	@Override
	protected String getBaseText() {
		return LanguageManager.getInstance().translate("Select in Diagram");
	}

	/**
	 * Builds the list from two sources: selected PSI elements that are classes, and the classes
	 * returned by getClasses for each selected .java file. Null arrays from IdeContext are treated
	 * as empty, so no selection yields an empty list.
	 */
	private ObjectList collectSelection(AnActionEvent action) {
		ObjectList selected = new ObjectList();
		PsiElement[] elements = IdeContext.getInstance().getSelectedElements(action);
		int psiCount = elements != null ? elements.length : 0;
		for (int index = 0; index < psiCount; index++) {
			if ((elements[index] instanceof PsiClass)) {
				selected.add(elements[index]);
			}
		}
		// The project is needed because PsiManager is obtained per project to resolve the selected
		// files.
		Project project = (Project) action.getDataContext().getData("project");
		VirtualFile[] files = IdeContext.getInstance().getSelectedVirtualFiles(action);
		int fileCount = files != null ? files.length : 0;
		for (int index = 0; index < fileCount; index++) {
			// The extension test is case-insensitive, so "Foo.JAVA" qualifies, but the file must
			// still resolve to a PsiJavaFile to contribute classes.
			if (files[index].getPath().toLowerCase().endsWith(".java")) {
				PsiFile file = PsiManager.getInstance(project).findFile(files[index]);
				if ((file instanceof PsiJavaFile)) {
					PsiClass[] classes = ((PsiJavaFile) file).getClasses();
					int classCount = classes != null ? classes.length : 0;
					for (int classIndex = 0; classIndex < classCount; classIndex++) {
						selected.add(classes[classIndex]);
					}
				}
			}
		}
		return selected;
	}

	public void perform(AnActionEvent action) {
		VersionControlBase panel = SdeApplication.getInstance().getUmlController().getPanel();
		ObjectList selected = collectSelection(action);
		// An empty selection leaves the panel untouched.
		if (selected.size() > 0) {
			panel.removePaths(selected.toArray());
		}
	}

	public boolean isAvailable(AnActionEvent event) {
		// The && stops at the first false, so the selection is scanned only when the session is
		// synced and code sync is on.
		if(SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.codeSyncEnabled){
			return collectSelection(event).size() > 0;
		}
		else{
			return false;
		}
	}
}
