package app.labels;

import app.diagram.Diagram2;
import app.model.ModelElement2;
import app.model.ModelElement3;

/**
 * Names elements in the titles of undoable edits ("Rename Class Order"): the element's type and
 * its name; a diagram's type is its diagram type. Several elements are named by the first and
 * how many more there are.
 */
public class ElementLabeler {

    public String getLabel(ModelElement2 element) {
        if (element == null) {
            return "";
        }
        String type = null;
        if (element instanceof ModelElement3) {
            type = ((ModelElement3) element).getModelType();
        } else if (element instanceof Diagram2) {
            type = ((Diagram2) element).getDiagramType();
        }
        String name = element.getName();
        if (type == null || type.length() == 0) {
            return name == null ? "" : name;
        }
        return name == null || name.length() == 0 ? type : type + " " + name;
    }

    public String label(ModelElement2 element) {
        return getLabel(element);
    }

    public String labelOf(ModelElement2 element) {
        return getLabel(element);
    }

    public String label(ModelElement2[] elements) {
        if (elements == null || elements.length == 0) {
            return "";
        }
        String first = getLabel(elements[0]);
        return elements.length == 1 ? first : first + " (+" + (elements.length - 1) + ")";
    }

    public String labelOf(ModelElement2[] elements) {
        return label(elements);
    }
}
