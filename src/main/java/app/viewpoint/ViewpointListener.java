package app.viewpoint;

import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * Listens to a repository and hands each viewpoint element (model type "Viewpoint") that is added
 * to or removed from it to the subclass.
 */
public abstract class ViewpointListener implements ViewpointSubscription, ModelListener {

    private final ModelRepository2 model;

    protected ViewpointListener(ModelRepository2 model) {
        this.model = model;
        model.addModelListener(this);
    }

    public void dispose() {
        model.removeModelListener(this);
    }

    private static boolean isViewpoint(ModelElement3 element) {
        return element instanceof ElementKey && "Viewpoint".equals(element.getModelType());
    }

    @Override
    public void elementAdded(ModelRepository2 source, ModelElement3 element) {
        if (isViewpoint(element)) {
            onViewpointAdded((ElementKey) element);
        }
    }

    @Override
    public void elementRemoved(ModelRepository2 source, ModelElement3 element) {
        if (isViewpoint(element)) {
            onViewpointRemoved((ElementKey) element);
        }
    }

    protected abstract void onViewpointAdded(ElementKey element);

    protected abstract void onViewpointRemoved(ElementKey element);
}
