/*
 * Toolbar action that asks the controller to generate code. It passes along the path of the IDE
 * project's first content source root as the target. It is gated by the code engineering platform
 * flag and a synced session.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.diagram.file.ProjectContext;
import app.i18n.LanguageManager;
import app.util.Logger;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;

public class GenerateCodeAction extends ToolbarAction {
  public GenerateCodeAction() {
    super('G', "icons/JALTATOR/toolbar/GenerateStateCode.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Generate Code...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    // The path stays null when there is no current project, the project has no content source
    // roots, or the lookup throws; generateCode then receives null.
    String path = null;
    try {
      Project project = ProjectContext.getInstance().getProject();
      if (project != null) {
        VirtualFile[] roots = ProjectRootManager.getInstance(project).getContentSourceRoots();
        // With content source roots src/main/java and src/test/java, only the path of
        // src/main/java is passed on.
        if(roots != null && roots.length > 0) {
            path = roots[0].getPath();
        }        
        }
    } catch (Exception e) {
        // The exception is logged and not rethrown, so code generation still starts with whatever
        // path was found.
        Logger.error(e);
    }
       SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().generateCode(path);

  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The flag is tested first, so with code engineering off the session is never checked.
    if (!PlatformFlags.codeEngineeringEnabled) return false;
    return SyncPlugin.getInstance().isSessionSynced();
  }
}
