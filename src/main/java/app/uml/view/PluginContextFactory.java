package app.uml.view;

import java.util.Hashtable;

import app.project.Project2;

/**
 * This class is responsible for creating a Hashtable that contains the
 * objects plugin code works with. The Hashtable holds four objects
 * with corresponding keys: <br>
 * (1) project (key: project) <br>
 * (2) model repository (key: modelrepository) <br>
 * (3) util (key: util) <br>
 * (4) UI model repository (key: uimodelrepository) <br>
 * <p>
 * The class PluginContextFactory is a helper class. It holds a single shared
 * PluginModelUtil object. The static method createProject creates a
 * {@link ProjectAdapter}. The static method createContext creates and fills in
 * a Hashtable that contains such a ProjectAdapter and the shared PluginModelUtil.
 */
public class PluginContextFactory {

    // single util instance shared by every created context
    private static PluginModelUtil util = new PluginModelUtil();

    /**
     * This method will create a Hashtable object that contains the
     * <i>project</i>, <i>modelrepository</i>, <i>util</i> and
     * <i>uimodelrepository</i> entries.
     * <p>
     * Example:<br>
     * <pre>
     * ProjectAdapter project = (ProjectAdapter)content.get("project");<br>
     * </pre>
     *
     * @param modelDirectory the project the created adapter wraps
     * @return a Hashtable with key <i>project</i> associated with a ProjectAdapter,
     * key <i>modelrepository</i> associated with its model repository, key <i>util</i>
     * associated with the shared PluginModelUtil and key <i>uimodelrepository</i>
     * associated with its UI model repository
     */
    public static Hashtable createContext(Project2 modelDirectory)
    {
        // Both repositories are read from this one adapter, so all entries in a context refer to
        // the same project.
        ProjectAdapter projectAdapter = createProject(modelDirectory);
        // Hashtable rejects null values, so put throws if the adapter returns a null repository.
        Hashtable hash = new Hashtable();
        hash.put("project", projectAdapter);
        hash.put("modelrepository", projectAdapter.getModelRepository());
        // Every context gets the same util instance, so its start-time stack is shared across all
        // contexts.
        hash.put("util", util);
        hash.put("uimodelrepository", projectAdapter.getUIModelRepository());
        return hash;
    }

    /**
     * This method creates the project adapter only.
     * @param modelDirectory the project the adapter wraps
     * @return the new ProjectAdapter
     */
    public static ProjectAdapter createProject(Project2 modelDirectory) {
        // Each call makes a new adapter; two calls for one project give two distinct adapters.
        return new ProjectAdapter(modelDirectory);
    }

    /**
     * This method returns the shared PluginModelUtil.
     * @return the PluginModelUtil object
     */
    public static PluginModelUtil getUtil() {
        return util;
    }

}
