package app.evneren;

import app.model.ModelRepository2;
import app.elements.StakeholderElement;
import app.stakeholder.StakeholderObserverBase;

/**
 * Forwards stakeholder additions and removals to the folder only while events are enabled; during
 * a reload they are ignored because the reload rebuilds the list.
 */
class StakeholderFolderObserver extends StakeholderObserverBase {
   final StakeholderFolderNode owner;
   
   StakeholderFolderObserver(StakeholderFolderNode owner, ModelRepository2 repository) {
      super(repository);
      this.owner=owner;
   }
   
   protected void onElementAdded(StakeholderElement element) {
      if (owner.context.isEventsEnabled()) {
         owner.addStakeholderChild(element);
      }
   }
   
   protected void onElementRemoved(StakeholderElement element) {
      if (owner.context.isEventsEnabled()) {
         owner.removeStakeholderChild(element);
      }
   }
}
