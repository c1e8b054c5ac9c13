package app.progress4;

import app.model.ModelElement3;

/**
 * The progress steps of the model updaters and generators: one step for each model element they
 * go through, the element itself and each element under it.
 */
public class ProgressAction {

    private ProgressAction() {
    }

    /** The element and all the elements under it; none for no element. */
    public static int countModelElements(ModelElement3 element) {
        if (element == null) {
            return 0;
        }
        int count = 1;
        ModelElement3[] children = element.toChildrenArray();
        if (children != null) {
            for (ModelElement3 child : children) {
                count += countModelElements(child);
            }
        }
        return count;
    }
}
