package app.references;

import app.link.Relation;
import app.link.RelationSet;
import app.project.Project2;

/**
 * Readies the projects a project references for a publish.
 */
public class ReferenceUtils {

    private ReferenceUtils() {
    }

    /** Opens each project the project links to, so every publish step finds the same projects. */
    public static void prepareReferences(Project2 project) {
        RelationSet relations = project.getRelationSet(false);
        Relation[] links = relations == null ? null : relations.getRelations();
        if (links != null) {
            for (Relation link : links) {
                link.resolveProject(project);
            }
        }
    }
}
