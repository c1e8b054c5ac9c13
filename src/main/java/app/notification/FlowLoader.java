/*
 * Background thread that looks up the step container for a notification's model and composite ids.
 * When the lookup yields a ModelContainer2, it fills the owning flow-of-events panel directly.
 * Otherwise it gives the panel an adapter-based callback.
 */
package app.notification;

import app.model.ModelElement3;
import app.model.ModelContainer2;

class FlowLoader extends Thread {

    final FlowOfEventsPanel owner;
    final String modelId;
    final String compositeId;
    final String[] selectedIds;
    
    FlowLoader(FlowOfEventsPanel owner, String modelId, String compositeId, String[] selectedIds) {
        this.owner = owner;
        this.modelId = modelId;
        this.compositeId = compositeId;
        this.selectedIds = selectedIds;
    }

    @Override
    public void run() {
        ModelElement3 element = owner.owner.findMetaModelElement(modelId, "stepContainers", compositeId);
        // A null lookup result also fails this test, so a missing element takes the callback
        // branch.
        if (element instanceof ModelContainer2) {
            owner.populate(selectedIds, element, new ModelNodeAdapter());
        } else {
            owner.setCallback(new FlowOfEventTreeAdapter(selectedIds, owner));
        }
    }

}
