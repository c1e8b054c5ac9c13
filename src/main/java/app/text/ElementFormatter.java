package app.text;

import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * The text an undo step names an element by: its name, or its model type where it has none; a
 * shape is named by its model element, or by its label.
 */
public class ElementFormatter {

    public String format(Object object) {
        if (object instanceof ModelElement3) {
            ModelElement3 element = (ModelElement3) object;
            String name = element.getName();
            return name == null || name.length() == 0 ? element.getModelType() : name;
        }
        if (object instanceof DiagramElement) {
            DiagramElement shape = (DiagramElement) object;
            return shape.getModelElement() != null ? format(shape.getModelElement()) : shape.getLabel();
        }
        return String.valueOf(object);
    }
}
