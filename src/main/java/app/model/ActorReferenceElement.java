package app.model;

/**
 * An actor reference (model type ActorReference) as the memory repository makes it: the list of
 * value specifications that point at the participants it refers to.
 */
class ActorReferenceElement extends PropertyModelElement implements ActorReference {

    private ElementList elementList;

    ActorReferenceElement(MemoryModelRepository repository, String modelType, String id) {
        super(repository, modelType, id);
    }

    public ElementList getElementList() {
        return elementList;
    }

    public void setElementList(ElementList list) {
        elementList = list;
    }
}
