package v.startup;

import app.model.ModelRegistry;

/**
 * The start of the stand-alone teamwork client, before its window opens: the model types are
 * registered, as the workbench's start registers them, so that the projects the client opens can
 * create their elements.
 */
public class ClientStartup {

    public static void init() {
        ModelRegistry.getInstance().initialize();
    }
}
