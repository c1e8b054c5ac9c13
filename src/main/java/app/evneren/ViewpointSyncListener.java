/*
 * Relays viewpoints added to or removed from a model repository to the folder node. It calls the
 * folder's add or remove method only while the folder's context is enabled, so events raised
 * during a rebuild in loadChildren are ignored.
 */
package app.evneren;

import app.model.ElementKey;
import app.model.ModelRepository2;
import app.viewpoint.ViewpointListener;

class ViewpointSyncListener extends ViewpointListener {

    final ViewpointsFolderNode owner;

    ViewpointSyncListener(ViewpointsFolderNode owner,
                          ModelRepository2 model) {
        super(model);
        this.owner = owner;
    }

    protected void onViewpointAdded(ElementKey element) {
        if(owner.context.isEnabled()) {
            owner.addViewpointNode(element);
        }
    }

    protected void onViewpointRemoved(ElementKey element) {
        if(owner.context.isEnabled()) {
            owner.removeViewpointNode(element);
        }
    }
}
