/*
 * Abstract base for actions performed on one ModelElement2. Subclasses implement perform, and
 * ModelElement2.execute calls perform on each action that getActions returns. The no-argument
 * constructor leaves the element null until setElement is called.
 */
package app.model4;

/**
 * An action performed on a ModelElement.
 */
public abstract class ModelElementAction {
    public ModelElementAction() {
        String clsName = getClass().getName();
        String simpleClsName =
                clsName.substring(clsName.lastIndexOf(".") + 1);
    }

    public ModelElementAction(ModelElement2 element) {
        String clsName = getClass().getName();
        String simpleClsName =
                clsName.substring(clsName.lastIndexOf(".") + 1);
        setElement(element);
    }

    /**
     * Executes the action.
     */
    public abstract void perform();

    public ModelElement2 getElement() {
        return element;
    }

    public void setElement(ModelElement2 element) {
        this.element = element;
    }

    private ModelElement2 element = null;
}
