package app.model;

/**
 * The list of the slots of an instance specification.
 */
public class SlotCollection extends ModelElementList {

    public Slot[] getEntries() {
        return elementsOfClass(Slot.class);
    }
}
