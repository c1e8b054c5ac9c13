/*
 * Deferred startup step for RevisionViewBuilder. It focuses the slider, picks the revision to
 * show, and then queues PostSelectTask to restore zoom, scroll and selection.
 */
package app.buy;

import javax.swing.SwingUtilities;

import app.model8.ChangeRecord;

class ScrollAndSelectTask implements Runnable {

   final RevisionViewBuilder owner;
   final RevisionPanel panel;
   final int index;
   final ChangeRecord[] revisions;
   final DiagramEditorPanel view;

   ScrollAndSelectTask(RevisionViewBuilder owner, RevisionPanel panel, int index, ChangeRecord[] revisions, DiagramEditorPanel view) {
      this.owner = owner;
      this.panel = panel;
      this.index = index;
      this.revisions = revisions;
      this.view = view;
   }

   @Override
   public void run() {
      // Send focus to slider so user can immediately navigate using
      // keyboard:
      panel.focusRevisionBar();

      // Pick the revision matching the selected element, if any:
      int mergeIndex = index;
      if (owner.selectedElement != null) {
         // With a remembered element, the history panel picks the revision that matches it from
         // the list.
         mergeIndex = owner.owner.findMergeVersion(revisions, owner.selectedElement);
      }
      // A different revision is selected through the slider, so the slider listeners switch to it.
      // Otherwise showRevision is called directly, because the slider already shows that revision.
      if (index != mergeIndex) {
         panel.selectRevision(mergeIndex);
      } else {
         owner.owner.showRevision(view, index, owner.element);
      }
      // Queued so that zoom, scroll and selection are restored after the revision change above.
      SwingUtilities.invokeLater(new PostSelectTask(this));
   }

}
