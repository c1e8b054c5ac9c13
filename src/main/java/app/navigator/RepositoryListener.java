package app.navigator;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * The model repository of a model tree: a model or package added takes its place in the tree, one
 * removed leaves it, one changed shows again.
 */
class RepositoryListener implements ModelListener {

    final ModelTree owner;

    RepositoryListener(ModelTree owner) {
        this.owner = owner;
    }

    void attach(ModelRepository2 repository) {
        repository.addModelListener(this);
    }

    void detach(ModelRepository2 repository) {
        repository.removeModelListener(this);
    }

    public void elementAdded(ModelRepository2 source, ModelElement3 element) {
        if (isPackage(element)) {
            owner.syncPackage(element);
        }
    }

    public void elementRemoved(ModelRepository2 source, ModelElement3 element) {
        owner.removeNode(element);
    }

    public void elementChanged(ModelRepository2 source, ModelElement3 element) {
        if (isPackage(element)) {
            owner.refreshPackageNode(element);
        }
    }

    private static boolean isPackage(ModelElement3 element) {
        return "Model".equals(element.getModelType()) || "Package".equals(element.getModelType());
    }
}
