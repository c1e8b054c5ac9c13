/*
 * Imports a project by resolving a path for the event's project and, when one exists, handing the
 * same event to OpenModelAction. isAvailable requires a project in the data context and a path not
 * excluded by ExclusionCache. It also requires that no session is synced yet.
 */
package app.teamwork.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import app.actionbase.ToolbarAction;
import app.config2.ProductEnvironment;
import app.diagram.file.ProjectContext;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.umlutil.ExclusionCache;
import app.umlutil.IdeContext;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;

public class ImportAction extends ToolbarAction {
	public ImportAction() {
		super("icons/toolbar/Import.png");
	}
	protected String getBaseText() {
		return LanguageManager.getInstance().format("Import {0} project", new String[] { ProductEnvironment.getProductDisplayName() });
	}
	public void perform(AnActionEvent action) {
		try {
			Project project = (Project)action.getDataContext().getData("project");
			// The project is published to ProjectContext before the path lookup and before the
			// delegated open.
			ProjectContext.getInstance().setProject(project);
			String jaltatorPath = IdeContext.getInstance().getJaltatorPath(project);			
			// A null path skips the open silently.
			if(jaltatorPath!=null){
				new OpenModelAction().perform(action);
			}
				
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
	public boolean isAvailable(AnActionEvent event) {
		Project project = (Project)event.getDataContext().getData("project");
		if (project == null) {
			return false;
		}
		String path = IdeContext.getInstance().getJaltatorPathNoFallback(project);
		// The exclusion check uses the IDE project path together with the no-fallback path, which
		// may be null at this point.
		if (ExclusionCache.isExcluded(IdeBridge.getInstance().getProjectPath(project), path)) {
			return false;
		}
		// Import is offered only while no session is synced.
		return !SyncPlugin.getInstance().isSessionSynced();
	}
}
