package app.model;

/**
 * The lifeline elements (the message ends) an activation holds, in their order down the lifeline.
 */
public class LifelineElementList extends ModelElementList {

    public void add(LifelineElement element) {
        addMetaModelElement(element);
    }

    public void addLifelineElement(LifelineElement element) {
        add(element);
    }

    public LifelineElement get(int index) {
        return (LifelineElement) getMetaModelElementAt(index);
    }

    /** The lifeline elements held, leaving out any other element. */
    public LifelineElement[] toArray() {
        return elementsOfClass(LifelineElement.class);
    }

    public LifelineElement[] getLifelineElements() {
        return toArray();
    }
}
