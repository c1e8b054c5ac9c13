package app.cleanup;

import app.project.Project2;

/**
 * Tidies a project's model after an import: the relationships whose from or to element is missing
 * are deleted.
 */
public final class ModelCleanup {

    private ModelCleanup() {
    }

    public static void run(Project2 project) {
        new InvalidRelationshipCleaner().clean(project, null);
    }

    public static void clean(Project2 project) {
        run(project);
    }
}
