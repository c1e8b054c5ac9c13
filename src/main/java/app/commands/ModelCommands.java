package app.commands;

import app.dependents.ExplorerEvents;

/**
 * Commands on the model as the workbench shows it.
 */
public class ModelCommands {

    private ModelCommands() {
    }

    /** Has the model explorer show the model again, after its elements changed. */
    public static void refresh() {
        ExplorerEvents.getInstance().fireModelTreeUpdate();
    }
}
