package app.stakeholder;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app2.model.StakeholderKey;

/**
 * Listens to a repository and hands each stakeholder element ("ViewpointStakeholder") that is
 * added to or removed from it to the subclass.
 */
public abstract class StakeholderObserverBase implements StakeholderObserver, ModelListener {

    private final ModelRepository2 repository;

    protected StakeholderObserverBase(ModelRepository2 repository) {
        this.repository = repository;
        repository.addModelListener(this);
    }

    public void detach() {
        repository.removeModelListener(this);
    }

    @Override
    public void elementAdded(ModelRepository2 source, ModelElement3 element) {
        if (element instanceof StakeholderKey) {
            onElementAdded((StakeholderKey) element);
        }
    }

    @Override
    public void elementRemoved(ModelRepository2 source, ModelElement3 element) {
        if (element instanceof StakeholderKey) {
            onElementRemoved((StakeholderKey) element);
        }
    }

    protected abstract void onElementAdded(StakeholderKey element);

    protected abstract void onElementRemoved(StakeholderKey element);
}
