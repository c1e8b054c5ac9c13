package app.selector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;
import app.project.Project2;

/**
 * Supplies the model elements of one model type that a project holds, as a selector offers them.
 */
public class ModelProvider {

    /** The project's elements of the type, in the order the repository hands them out. */
    public ModelElement3[] getModels(Project2 project, String modelType) {
        List<ModelElement3> models = new ArrayList<ModelElement3>();
        if (project != null && project.getRepository() != null) {
            for (Iterator it = project.getRepository().getElementsOfType(modelType); it != null && it.hasNext();) {
                Object next = it.next();
                if (next instanceof ModelElement3) {
                    models.add((ModelElement3) next);
                }
            }
        }
        return models.toArray(new ModelElement3[models.size()]);
    }
}
