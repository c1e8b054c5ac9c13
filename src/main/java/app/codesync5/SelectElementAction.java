/*
 * Points an annotation property at a model element when the property's text names that element,
 * and otherwise stores the text itself.
 */
package app.codesync5;

import app.model.AnnotationProperty;
import app.model.ModelElement3;
import model.convert.ModelUtils;

public class SelectElementAction implements ModelAction {
    private final AnnotationProperty target;
    private String name;
    private ModelElement3 element;

    public SelectElementAction(AnnotationProperty target, String name, ModelElement3 element) {
        this.target = target;
        this.name = name;
        this.element = element;
    }

    public void execute() {
        boolean valid = false;
        if (element != null && !element.isDeleted()) {
            // A value ending in .class matches only a Class whose path name equals the value
            // without that suffix. A double-quoted value must equal the element's name without the
            // quotes. Any other form, or a null or deleted element, keeps the raw text.
            if (name.endsWith(".class") && element.getModelType().equals("Class")) {
                valid = ModelUtils.getPathName(element).equals(name.substring(0, name.length() - ".class".length()));
            }
            else {
                if (name.startsWith("\"") && name.endsWith("\"")) {
                    String elementName = name.substring(1, name.length() - 1);
                    valid = element.getName().equals(elementName);
                }
            }
        }
        if (valid) {
            target.setReferencedElement(element);
        }
        else {
            target.setReferencedName(name);
        }
    }
}
