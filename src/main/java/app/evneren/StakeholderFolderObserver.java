/*
 * Forwards stakeholder additions and removals from a repository to a StakeholderFolderNode, but
 * only while the node's context has events enabled, so updates are dropped while loadChildren
 * rebuilds the list.
 */
package app.evneren;

import app.model.ModelRepository2;
import app2.model.StakeholderKey;
import app.stakeholder.StakeholderObserverBase;

class StakeholderFolderObserver extends StakeholderObserverBase {
   final StakeholderFolderNode owner;
   
   StakeholderFolderObserver(StakeholderFolderNode owner, ModelRepository2 repository) {
      super(repository);
      this.owner=owner;
   }
   
   protected void onElementAdded(StakeholderKey element) {
      if (owner.context.isEventsEnabled()) {
         owner.addStakeholderChild(element);
      }
   }
   
   protected void onElementRemoved(StakeholderKey element) {
      if (owner.context.isEventsEnabled()) {
         owner.removeStakeholderChild(element);
      }
   }
}
