/*
 * Host state shared by the sync actions: the diagram's ActionState, the first open project and
 * that project's source packages. onPrepare loads the project and packages, and refreshPackages
 * reloads the packages inside a read action after source has changed, which needs onPrepare to
 * have set the project.
 */
package ide.codesync.command;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiPackage;

import app.actioncontrol.ActionHost;
import ark.refactor.ActionState;
import app.arm.AppActionRunner;
import app.arm.IdeUtils;
import app.arm.PsiUtil;

/**
 * SyncContext is a data collection from Diagram
 * for Synchronization purpose
 */
public class SyncContext extends ActionHost {

	/**
	 * Package-private so RefreshPackagesTask can read it; null until onPrepare runs.
	 */
	Project project = null;
        private IdeUtils service = IdeUtils.getInstance();
	/**
	 * Null until onPrepare runs; RefreshPackagesTask replaces it.
	 */
	PsiPackage[] packages = null;
	private ActionState model = null;
	
	public SyncContext(ActionState model) {
		this.model = model;
	}
	
	public ActionState getModel(){
		return model;
	}
	
	public PsiPackage[] getPackages() {
		return packages;
	}

	@Override
	public void onPrepare() {
		this.project = IdeUtils.getInstance().getFirstOpenProject();
		this.packages = PsiUtil.getInstance().getSourcePackages(project);
	}
	
	public void refreshPackages() {
		AppActionRunner runner = AppActionRunner.getInstance();
		runner.runInReadAction(new RefreshPackagesTask(this));
	}

	@Override
	public void onFinish() {
	
	}

    public IdeUtils getService() {
        return service;
    }
}
