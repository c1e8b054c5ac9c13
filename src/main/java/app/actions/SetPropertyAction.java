package app.actions;

import app.codesync5.ModelAction;
import app.model.ModelParent;
import app.model.ModelProperty2;
import app.model.ModelRepository2;

/**
 * A step of a code synchronization batch that sets one property of a model element to a value
 * when the batch runs.
 */
public class SetPropertyAction implements ModelAction {
    private final ModelRepository2 repository;
    private final ModelParent owner;
    private final ModelProperty2 property;
    private final Object value;

    public SetPropertyAction(ModelRepository2 repository, ModelParent owner, ModelProperty2 property, Object value) {
        this.repository = repository;
        this.owner = owner;
        this.property = property;
        this.value = value;
    }

    public void execute() {
        property.setValue(value);
    }

    public ModelRepository2 getRepository() {
        return repository;
    }

    public ModelParent getOwner() {
        return owner;
    }
}
