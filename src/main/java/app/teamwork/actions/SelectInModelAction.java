/*
 * Collects the Java classes in the current IDE selection and passes them to the diagram panel's
 * addPaths. isAvailable enables the action only when the session is synced, code sync is enabled
 * and the collected list is non-empty. Because collectSelection runs in both perform and
 * isAvailable, each availability check rescans the selected elements and files.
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

public class SelectInModelAction extends ToolbarAction {
	 public SelectInModelAction()
	 {
		super("icons/eclipse/SelectInModel.png");
	 }
	 
	 protected String getBaseText() {
	    return LanguageManager.getInstance().translate("Select in Model");
	 }
	 
	 /**
	  * The list merges selected PSI elements that are classes with the classes of every selected
	  * .java file that resolves to a PsiJavaFile. A null array of elements or files contributes
	  * nothing.
	  */
	 private ObjectList collectSelection(AnActionEvent event) {
		 ObjectList selected = new ObjectList();
		 PsiElement[] elements = IdeContext.getInstance().getSelectedElements(event);
		 int psiCount = elements != null ? elements.length : 0;
		 for (int index = 0; index < psiCount; index++) {
			 if (elements[index] instanceof PsiClass) {
				 selected.add(elements[index]);
			 }
		 }
		 // The event's project is read so PsiManager can resolve each selected virtual file.
		 Project project = (Project)event.getDataContext().getData("project");
		 VirtualFile[] files = IdeContext.getInstance().getSelectedVirtualFiles(event);
		 int fileCount = files != null ? files.length : 0;
		 for (int index = 0; index < fileCount; index++) {
			 // Lowercasing the path makes the match case-insensitive. For example, "Main.JAVA" is
			 // accepted, while "Main.kt" is skipped.
			 if (files[index].getPath().toLowerCase().endsWith(".java")) {
				 PsiFile file = PsiManager.getInstance(project).findFile(files[index]);
				 if ((file instanceof PsiJavaFile)) {
					 PsiClass[] classes = ((PsiJavaFile)file).getClasses();
					 // getClasses is guarded against null so that classCount is zero rather than
					 // throwing.
					 int classCount = classes != null ? classes.length : 0;
					 for (int classIndex = 0; classIndex < classCount; classIndex++) {
						 selected.add(classes[classIndex]);
					 }
				 }
			 }
		 }
		 return selected;
	 }
	 
	 public void perform(AnActionEvent event) {
		 VersionControlBase panel = SdeApplication.getInstance().getUmlController().getPanel();
		 ObjectList selected = collectSelection(event);
		 // When nothing is collected, addPaths is not called at all.
		 if (selected.size() > 0) {
			 panel.addPaths(selected.toArray());
		 }
	 }
	 
	 public boolean isAvailable(AnActionEvent event) {		 
		 // The selection is scanned only after both the session and code-sync checks pass.
		 if(SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.codeSyncEnabled){
			 return collectSelection(event).size() > 0;
		 }
		 else{
			 return false;
		 }
	 }

}
