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

    /** Nothing in the tree limits which element types these relationships join, so every type is allowed. */
    public boolean isAllowFrom(String modelType) {
        return true;
    }

    public boolean isAllowTo(String modelType) {
        return true;
    }
}
