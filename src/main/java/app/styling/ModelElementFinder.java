package app.styling;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.diagram.DiagramElement;
import app.elements.StyledElement;
import app.model.ModelElement3;
import app.model.ModelElement4;

/**
 * Finds the members of a styled element: the children of the model element the diagram element
 * shows, each of which the element can keep a style for.
 */
public class ModelElementFinder {

    /** The finder itself: findAll is handed the element. */
    public ModelElementFinder withElement(StyledElement element) {
        return this;
    }

    /** The members, in the model's order; an empty array for an element with no model element. */
    public ModelElement4[] findAll(StyledElement element) {
        List<ModelElement4> members = new ArrayList<ModelElement4>();
        ModelElement3 model = (element instanceof DiagramElement) ? ((DiagramElement) element).getModelElement() : null;
        if (model != null) {
            for (Iterator it = model.childIterator(); it.hasNext();) {
                members.add((ModelElement4) it.next());
            }
        }
        return members.toArray(new ModelElement4[0]);
    }
}
