package app.model;

/**
 * A relationship as the memory repository makes it: its from and to ends are its
 * "fromModelElement" and "toModelElement" properties.
 */
abstract class RelationshipElement extends PropertyModelElement implements ModelRelation {

    RelationshipElement(MemoryModelRepository repository, String modelType, String id) {
        super(repository, modelType, id);
    }

    public Classifier getFromModelElement() {
        Object end = getModelPropertyByName("fromModelElement").getValue();
        return end instanceof Classifier ? (Classifier) end : null;
    }

    public Classifier getToModelElement() {
        Object end = getModelPropertyByName("toModelElement").getValue();
        return end instanceof Classifier ? (Classifier) end : null;
    }

    public void setFromModelElement(Classifier from) {
        getModelPropertyByName("fromModelElement").setValue(from);
    }

    public void setToModelElement(Classifier to) {
        getModelPropertyByName("toModelElement").setValue(to);
    }
}
