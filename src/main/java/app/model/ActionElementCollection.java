package app.model;

/**
 * The messages (action elements) of an interaction operand, in their order; callers add a message
 * under several names.
 */
public class ActionElementCollection extends ModelElementList {

    public void add(ModelElement3 message) {
        addMetaModelElement(message);
    }

    public void addMessage(ModelElement3 message) {
        add(message);
    }

    public void addAction(ModelElement3 message) {
        add(message);
    }

    public void addElement(ModelElement3 message) {
        add(message);
    }

    /** The messages held, leaving out any other element. */
    public ActionElement[] toArray() {
        return elementsOfClass(ActionElement.class);
    }
}
