/*
 * Pushes IDE code into the model. perform stores the event's project, tries OpenModelAction when
 * SyncPlugin is not started, then calls updateElements with the diagram panel. When code sync is
 * enabled, updateElements chooses the target: the whole project on forceUpdate, otherwise the
 * selected classes and packages, otherwise the selected files, and otherwise the module or
 * project. When code sync is disabled, it runs an InstantReverseAction2 reverse of the project
 * instead. The action is available only while the session is synced.
 */
package app.teamwork.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPackage;

import java.util.ArrayList;
import java.util.Collection;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.core.VersionControlBase;
import app.diagram.file.ProjectContext;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.dalsavia.InstantReverseAction2;
import app.umlutil.CodeSyncSupport;
import app.umlutil.IdeContext;
import app.view.SdeApplication;
import app.util.Logger;

public class UpdateModelAction2 extends ToolbarAction {
	/**
	 * When true, updateElements skips the selection entirely and sends the whole project.
	 */
	private final boolean forceUpdate;
	public UpdateModelAction2(final boolean forceUpdate) {
		super("icons/JALTATOR/toolbar/UpdateModel.png");
		this.forceUpdate = forceUpdate;
	}
	@Override
	protected String getBaseText() {
		return LanguageManager.getInstance().format("Update to {0}", new String[] {
			ProductEnvironment.getProductDisplayName() });
	}
	@Override
	public void perform(AnActionEvent action) {
		try {
			Project project = (Project)action.getDataContext().getData("project");
			ProjectContext.getInstance().setProject(project);
			// The OpenModelAction availability check always passes, since its isAvailable returns
			// true. The update below runs whatever the outcome of the open.
			if(!SyncPlugin.getInstance().isStarted()){
				OpenModelAction act = new OpenModelAction();
				if(act.isAvailable(action)){
					act.perform(action);
				}
			}
			
			// The panel is read from the UML controller only after any open attempt above.
			updateElements(project, action, SdeApplication.getInstance().getUmlController().getPanel(), this.forceUpdate);
		}
		catch (Exception e){
			// Any exception from the open or the update is reported, not rethrown.
			Logger.reportException(e);
		}
	}
	
	public boolean isAvailable(AnActionEvent event) {
		if (SyncPlugin.getInstance().isSessionSynced()) {
			return true;
		}
		return false;
	}
	
	/**
	 * The project is both an update target and the key PsiManager uses to resolve files. The model
	 * argument always comes from ProjectContext, which perform sets before calling this method.
	 */
	public static void updateElements(final Project project, final AnActionEvent action, final VersionControlBase panel, final boolean forceUpdate) {
		if(PlatformFlags.codeSyncEnabled){
			if (forceUpdate) {
				panel.addObject(project, ProjectContext.getInstance().getModel(), true);
				return;
			} 
			Module module = null;
			// A failure reading the module is logged and leaves module null, which makes the later
			// fallback target the project.
			try {
				module = (Module)action.getDataContext().getData("module");
			} catch (Exception e) {
				Logger.logException(e);
			}			
			VirtualFile[] files = IdeContext.getInstance().getSelectedVirtualFiles(action);
			PsiElement[] elements = IdeContext.getInstance().getSelectedElements(action);
			Collection<PsiClass> classes = new ArrayList<PsiClass>();
			Collection<PsiPackage> packages = new ArrayList<PsiPackage>();
			// A null element array counts as an empty selection.
			int count = elements == null ? 0 : elements.length;
			for (int i = 0; i < count; i++) {
				PsiElement element = elements[i];
				if (element instanceof PsiClass) {
					classes.add((PsiClass) element);
				} else if (element instanceof PsiPackage) {
					packages.add((PsiPackage) element);
				} else {
					// Elements that are neither classes nor packages are only logged and do not
					// count as a selection.
					Logger.log("Unknown element on selection: " + element);
				}
			}

			boolean useActiveProject = true;
			// Selected elements take priority. If any class or package is picked, the selected
			// files are ignored.
			if (classes.size() > 0 || packages.size() > 0) {
				if (classes.size() > 0) {
					// Classes go through removeObjects while packages go through addObjects. Both
					// receive the ProjectContext model and true.
					panel.removeObjects(classes.toArray(), ProjectContext.getInstance().getModel(), true);
					useActiveProject = false;
				}
				if (packages.size() > 0) {
					panel.addObjects(packages.toArray(), ProjectContext.getInstance().getModel(), true);
					useActiveProject = false;
				}
			} else {
				// In the file scan, a .java file that resolves to a PsiJavaFile sends its classes,
				// and an .iml file sends the module only when one was found. Other extensions are
				// skipped.
				count = files == null ? 0 : files.length;
				for (int i = 0; i < count; i++) {
					VirtualFile file = files[i];
					if (file.getPath().toLowerCase().endsWith(".java")) {
						PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
						if (psiFile instanceof PsiJavaFile) {
							panel.removeObjects(((PsiJavaFile) psiFile).getClasses(), ProjectContext.getInstance().getModel(), true);
							useActiveProject = false;
						}
					} else if (file.getPath().toLowerCase().endsWith(".vpd")) {
						// A .vpd file sends the whole project and returns at once, so later files
						// and the fallback are skipped. For example, selecting A.java and then
						// x.vpd sends A's classes first, then the project.
						panel.addObject(project, ProjectContext.getInstance().getModel(), true);
						useActiveProject = false;
						return;
					} else if ((file.getPath().toLowerCase().endsWith(".iml")) && (module != null)) {
						panel.addObjects(new Object[]{module}, ProjectContext.getInstance().getModel(), true);
						useActiveProject = false;
					}
				}
			}
			// Nothing specific was selected: fall back to the module or the whole project
			if (useActiveProject) {
				// A module from the data context takes precedence over the whole project.
				if (module != null) {
					panel.addObjects(new Object[]{module}, ProjectContext.getInstance().getModel(), true);
				} else {
					panel.addObject(project, ProjectContext.getInstance().getModel(), true);
				}
			}
		} else {
            // This branch runs whenever code sync is disabled, and forceUpdate plays no part in
            // it.
            InstantReverseAction2 reverse = new InstantReverseAction2();
            // The reverse runs only when isSupported is true; otherwise a notice that a higher
            // edition is required is shown.
            if (reverse.isSupported()) {
                // The event is handed to the reverse action before reverse is called.
                reverse.setEvent(action);
                reverse.reverse(project);
            } else {
                CodeSyncSupport.showEditionRequired(IdeContext.getInstance().getActiveFrame());
            }
        }

	}

}
