/*
 * Swing action for importing a project, which hands the actual work to ConfigurableCommandAction.
 * isEnabled turns it off when the previous IDE has no current file, when the application is
 * locked, or when the project path is already among the recent names. actionPerformed checks the
 * lock and a non-null project file before delegating.
 */
package project.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import app.codegen.sync.AppState;
import app.config2.ProductEnvironment;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.fileutil.RecentNames;
import app.project.util.ProjectNodes;
import app.altalix.IconLoader;

/**
 * Command action for importing project
 */
public class ImportProjectAction extends AbstractAction {
    
    public ImportProjectAction() {
        super("Import " + ProductEnvironment.getProductDisplayName() + " Project", getIcon());
    }
    
    @Override
    public boolean isEnabled() {
        if (IdeVersion.isPreviousIde()) {
            File file = ProjectNodes.getInstance().toFile(ProjectNodes.getInstance().updateCurrentFile());        
            if (file == null) {
                return false;
            }
        }
        
        if (AppState.getInstance().isLocked()) {
            return false;
        }
        
        // A project path already listed in the recent names disables import.
        if (RecentNames.containsRecent(ProjectFileHelper.getInstance().getProjectPath())) {
            return false;
        }
        
        return true;
    }
    
    public static Icon getIcon() {
        return IconLoader.load("icons/eclipse/Import.gif");
    }
    
    public void actionPerformed(ActionEvent event) {
        // The lock is tested again because the action can be invoked without going through
        // isEnabled.
        if (AppState.getInstance().isLocked()) {
            return;
        }

        if (ProjectFileHelper.getInstance().getProjectFile() == null) {
            return;
        }
        
        // Delegation calls actionPerformed directly, so ConfigurableCommandAction's own isEnabled
        // check is not applied.
        new ConfigurableCommandAction().actionPerformed(event);
    }
}
