package app.notification;

import app.model.MetaModelElement;
import app.model.StepContainer;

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
        // Falls back to a callback adapter when the step container is not found locally.
        MetaModelElement element = owner.owner.findMetaModelElement(modelId, "stepContainers", compositeId);
        if (element instanceof StepContainer) {
            owner.populate(selectedIds, element, new ModelNodeAdapter());
        } else {
            owner.setCallback(new FlowOfEventTreeAdapter(selectedIds, owner));
        }
    }

}
