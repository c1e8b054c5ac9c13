/*
 * Resolves the first content source root of the project held by ProjectContext and calls
 * generateInstant on the menu actions with its path, or with null when no root is found or the
 * lookup fails.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.ProjectContext;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.util.Logger;

/**
 * Opens the Instant Generator.
 *
 * <p>Resolves the current project's first content source root path before
 * delegating to the menu-action facade.
 */
public class InstantGeneratorAction2 extends ToolbarAction {

    public InstantGeneratorAction2() {
        super('N', "icons/JALTATOR/toolbar/InstantGenerator.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Instant Generator...");
    }

    @Override
    public void perform(AnActionEvent e) {
        // Stays null unless every lookup step succeeds, and null is still passed on.
        String sourceRootPath = null;
        try {
            Project current = ProjectContext.getInstance().getProject();
            if (current != null) {
                // An empty or null array leaves the path null.
                VirtualFile[] sourceRoots = ProjectRootManager.getInstance(current).getContentSourceRoots();
                if (sourceRoots != null && sourceRoots.length > 0) {
                    // Only the first root is used; for example, roots src/main/java then
                    // src/test/java give the path of src/main/java.
                    sourceRootPath = sourceRoots[0].getPath();
                }
            }
        } catch (Exception error) {
            // Errors are logged, not rethrown, so generateInstant still runs, with a null path.
            Logger.logError(error);
        }
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().generateInstant(sourceRootPath);
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        if (!PlatformFlags.instantGeneratorEnabled) {
            return false;
        }
        return SyncPlugin.getInstance().isSessionSynced();
    }
}
