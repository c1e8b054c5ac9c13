package app.model;

/**
 * What a project's model lets a class shape do: create a property (an attribute opened in its
 * specification) where the project allows creating elements.
 */
public class RepositoryUtils {

    private RepositoryUtils() {
    }

    /** The repository with those of the projects it links, each once. */
    public static ModelRepository2[] getRepositories(ModelRepository2 root) {
        return app.support.DiagramSupport.findRepositories(root, true, true);
    }

    public static boolean supportsProperties(app.project.Project2 project) {
        return project != null && project.isCreateAllowed();
    }
}
