/*
 * Toolbar action that moves the sync plugin through three stages, one per click: start it, load
 * the project, then unload it. The label follows only the loaded flag, so it reads Start until a
 * project is loaded and Unload after that. Both perform and toggleProject store the project in the
 * shared ProjectContext before calling the plugin. toggleProject repeats the same branching for
 * callers that hold a Project instead of an action event.
 */
package app.load;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import javax.swing.Icon;

import app.diagram.file.ProjectContext;
import app.diagram.file.SyncPlugin;
import app.umlutil.BusyCursor;
import app.config2.ProductEnvironment;
import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;
import teamwork.ui2.AppIcons;

public class LoadUnloadAction extends ToolbarAction {

    /*
     * @see ToolbarAction#getBaseText()
     */
    @Override
    protected String getBaseText() {

        // Set default text
        if (!SyncPlugin.getInstance().isProjectLoaded()) {
            // A plugin that is started but has no project loaded also gets the Start label.
            return LanguageManager.getInstance().format("Start {0}",
                    new String[]{ProductEnvironment.getProductDisplayName()});
        } else {
            return LanguageManager.getInstance().format("Unload {0}", new String[]{ProductEnvironment.getProductDisplayName()});
        }
    }

    @Override
    public Icon getIcon() {
        return AppIcons.getIcon16();
    }

    @Override
    public void perform(AnActionEvent e) {
        final SyncPlugin factory = SyncPlugin.getInstance();
        // The project is read from the event's data context under the "project" key and stored in
        // ProjectContext before any plugin call.
        final Project project = (Project) e.getDataContext().getData("project");
        ProjectContext.getInstance().setProject(project);

        // Only one stage runs per click, so the first click on an idle plugin just starts it and
        // loading waits for the next click.
        if (!factory.isStarted()) {
            factory.start(project);
        } else if (!factory.isProjectLoaded()) {
            factory.loadProject(project);
        } else {
            // The busy cursor is shown only around the unload.
            BusyCursor.begin();
            factory.unloadProject(project);
            BusyCursor.end();
        }
    }

    public void toggleProject(Project project) {
        final SyncPlugin factory = SyncPlugin.getInstance();
        ProjectContext.getInstance().setProject(project);

        if (!factory.isStarted()) {
            factory.start(project);
        } else if (!factory.isProjectLoaded()) {
            factory.loadProject(project);
        } else {
            BusyCursor.begin();
            factory.unloadProject(project);
            BusyCursor.end();
        }
    }

    /**
     * Returns true in every state, so the button can always move the cycle on.
     */
    @Override
    public boolean isAvailable(AnActionEvent e) {

        // Always available
        return true;
    }
}
