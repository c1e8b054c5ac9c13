/*
 * Shows details for the revision picked on the slider bar. It finds the matching ChangeRecord and
 * hands it, with the bar's anchor, to the history panel's updater.
 */
package app.buy;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.model8.ChangeRecord;
import app.slider.RevisionBar;

// Shows the details of the revision selected in the slider:
class RevisionSelectionListener implements ChangeListener {

   final ChangeRecord[] revisions;
   final RevisionViewBuilder owner;

   RevisionSelectionListener(RevisionViewBuilder owner, ChangeRecord[] revisions) {
      this.owner = owner;
      this.revisions = revisions;
   }

   @Override
   public void stateChanged(ChangeEvent changeEvent) {
      // The event source is expected to be the RevisionBar that this listener was registered on.
      RevisionBar bar = (RevisionBar) changeEvent.getSource();
      int revision = bar.getSelectedRevision();
      // Find corresponding revision data:
      ChangeRecord data = null;
      // Takes the first record with that revision number. data stays null if none matches, and
      // showDetails still receives the revision number.
      for (ChangeRecord rev : revisions) {
         if (rev.getRevision() == revision) {
            data = rev;
            break;
         }
      }
      // Show info overlay:
      owner.owner.updater.showDetails(owner.owner.sourceFile, owner.owner.element.getId(), revision, data, bar.getAnchor());
   }

}
