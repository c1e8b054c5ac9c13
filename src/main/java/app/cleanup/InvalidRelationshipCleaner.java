package app.cleanup;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.Relationship2;
import app.project.Project2;

/**
 * Finds and deletes the relationships of a project whose from or to element is missing, which an
 * XMI export cannot write.
 */
public class InvalidRelationshipCleaner {

    /** The project's relationships that lack their from or to element. */
    public ModelElement3[] find(Project2 project) {
        List<ModelElement3> invalid = new ArrayList<ModelElement3>();
        for (ModelElement3 element : project.getModelRepository().getModelElements()) {
            if (element instanceof Relationship2 && !element.isDeleted()
                    && (((Relationship2) element).getFromModelElement() == null
                            || ((Relationship2) element).getToModelElement() == null)) {
                invalid.add(element);
            }
        }
        return invalid.toArray(new ModelElement3[0]);
    }

    public void clean(Project2 project, Component parent) {
        for (ModelElement3 relationship : find(project)) {
            relationship.delete(null);
        }
    }
}
