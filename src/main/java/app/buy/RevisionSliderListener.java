/*
 * Reacts to changes in the footer slider's model. When the selected revision number differs from
 * the panel's current versionIndex, it starts an update and defers the actual switch to
 * SelectionUpdateTask. When it is unchanged, it only refreshes the model view.
 */
package app.buy;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.slider.RevisionSliderModel;

// Listener for revision slider in the footer:
class RevisionSliderListener implements ChangeListener {

   final RevisionViewBuilder owner;
   final DiagramEditorPanel view;
   /**
    * Set by SelectionUpdateTask while it moves the slider back, so that move is not handled as a
    * new user choice.
    */
   boolean suppressed;

   RevisionSliderListener(RevisionViewBuilder owner, DiagramEditorPanel view) {
      this.owner = owner;
      this.view = view;
      suppressed = false;
   }

   @Override
   public void stateChanged(ChangeEvent event) {
      if (suppressed) {
         return;
      }
      // Any open details overlay is hidden before the change is handled.
      owner.owner.updater.hideDetails();
      RevisionSliderModel source = (RevisionSliderModel) event.getSource();
      // Despite its name, index holds a revision number, which is compared with versionIndex.
      int index = source.getSelectedEntry().getRevision();
      if (owner.owner.versionIndex != index) {
         // beginUpdate runs now, and the switch itself runs in a later event.
         owner.beginUpdate();
         SwingUtilities.invokeLater(new SelectionUpdateTask(this, index, event));
      } else {
         owner.owner.modelView.refresh();
      }
   }

}
