/*
 * Deferred task that applies a fetched history value to the history panel and then refreshes that
 * panel's teamwork repository.
 */
package app.buy;

import app.model8.ValueItem;

class InitialLoadTask implements Runnable {

   final RevisionViewBuilder owner;
   final ValueItem revision;

   InitialLoadTask(RevisionViewBuilder owner, ValueItem revision) {
      this.owner = owner;
      this.revision = revision;
   }

   @Override
   public void run() {
      // owner.owner is the TeamworkHistoryPanel behind the builder. History is applied before the
      // repository refresh.
      RevisionUtil.applyHistory(owner.owner, revision);
      owner.owner.teamworkRepository.refresh();
   }

}
