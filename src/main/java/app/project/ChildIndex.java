package app.project;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;

/**
 * Finds a project's model elements by their parent: the children of the element with an id,
 * in the order the repository holds them.
 */
public class ChildIndex {

    private final Project2 project;

    public ChildIndex(Project2 project) {
        this.project = project;
    }

    /** The elements whose parent has the id; an empty array where there are none. */
    public ModelElement4[] getChildren(String parentId) {
        List<ModelElement4> children = new ArrayList<ModelElement4>();
        ModelRepository2 repository = project.getRepository();
        if (repository != null && parentId != null) {
            ModelElement3[] elements = repository.getAllModelElements();
            for (int i = 0; elements != null && i < elements.length; i++) {
                if (parentId.equals(elements[i].getParentID())) {
                    children.add(elements[i]);
                }
            }
        }
        return children.toArray(new ModelElement4[0]);
    }
}
