package app.filter;

import java.util.HashSet;
import java.util.Set;

import app.canvas.DiagramCanvas;
import app.model.ModelElement3;

/**
 * Builds the filter of the member types whose colours a shape keeps: the model types of the
 * children of the shape's model element.
 */
public class ModelTypeFilterBuilder {

    /** The filter, or null when the shape shows no model element. */
    public ModelTypeFilter build(DiagramCanvas canvas) {
        ModelElement3 element = canvas.getModelElement();
        if (element == null) {
            return null;
        }
        Set<String> types = new HashSet<String>();
        ModelElement3[] children = element.toChildrenArray();
        if (children != null) {
            for (ModelElement3 child : children) {
                types.add(child.getModelType());
            }
        }
        return new ModelTypeFilter(types);
    }
}
