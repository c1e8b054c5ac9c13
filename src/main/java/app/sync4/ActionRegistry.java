/*
 * Registers the eight synchronization command processors with the command router's native handler
 * through one eagerly created singleton. CodeModelSynchronizer.setIdeProject calls registerActions
 * every time a project is set, and the registered flag makes every call after the first return at
 * once.
 */
package app.sync4;

import command.CommandService;
import command.NativeHandler;
import sync.actions.CheckExistenceAction;
import sync.actions.DeleteModelClassesAction;
import sync.actions.MapIdeFilesAction;
import sync.actions.ReverseModelClassesAction;
import sync.actions.ReverseModelPackagesAction;
import sync.actions.ReverseModelProjectAction;
import sync.actions.SelectInDiagramAction;
import sync.actions.SelectModelAction;

public class ActionRegistry {
    private static ActionRegistry instance = new ActionRegistry();
    /**
     * Set only after all eight registerCommand calls have returned, so a failed registration
     * leaves it false.
     */
    private boolean registered = false;

    /**
     * Protected, so the package's own classes, such as CodeModelSynchronizer, reach the single
     * instance.
     */
    protected static ActionRegistry getInstance() {
        return instance;
    }

    private ActionRegistry() {
    }

    public void registerActions() {
        if (registered) {
            return;
        }
        
        NativeHandler router = CommandService.getInstance().getRouter();

        router.registerCommand(new CheckExistenceAction());
        router.registerCommand(new ReverseModelProjectAction());
        router.registerCommand(new ReverseModelPackagesAction());
        router.registerCommand(new ReverseModelClassesAction());
        router.registerCommand(new DeleteModelClassesAction());
        router.registerCommand(new SelectModelAction());
        router.registerCommand(new SelectInDiagramAction());
        router.registerCommand(new MapIdeFilesAction());

        registered = true;
    }
}
