package app.model;

/**
 * A listener of a model repository that hears of the elements added to and removed from it as
 * children of the repository (childAdded, childRemoved); the other changes it ignores unless a
 * subclass overrides them.
 */
public abstract class ModelRepositoryListener implements ModelListener {

    @Override
    public void elementAdded(ModelRepository2 repository, ModelElement3 element) {
        childAdded(repository, element);
    }

    @Override
    public void elementRemoved(ModelRepository2 repository, ModelElement3 element) {
        childRemoved(repository, element);
    }

    public void childAdded(ModelRepository2 repository, ModelElement3 element) {
    }

    public void childRemoved(ModelRepository2 repository, ModelElement3 element) {
    }
}
