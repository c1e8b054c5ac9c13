/*
 * Abstract base for controllers bound to one ModelElement2. Subclasses supply activate, deactivate
 * and refresh. The element is held in a field that the no-argument constructor leaves null until
 * setElement is called.
 */
package app.model4;

/**
 * An ElementController is activated, deactivated and refreshed
 * for a given ModelElement.
 */
public abstract class ElementController {
    public ElementController() {
        String clsName = getClass().getName();
        String simpleClsName =
                clsName.substring(clsName.lastIndexOf(".") + 1);
    }

    public ElementController(ModelElement2 element) {
        String clsName = getClass().getName();
        String simpleClsName =
                clsName.substring(clsName.lastIndexOf(".") + 1);
        setElement(element);
    }

    public abstract void activate();

    public abstract void deactivate();

    public abstract void refresh();

    public ModelElement2 getElement() {
        return element;
    }

    public void setElement(ModelElement2 element) {
        this.element = element;
    }

    private ModelElement2 element = null;
}
