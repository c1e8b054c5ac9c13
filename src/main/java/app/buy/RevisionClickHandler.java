package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.diagram.Diagram2;

/**
 * <p>
 * Activates the overlay of the clicked view and of the other view, if any.
 */
class RevisionClickHandler extends MouseAdapter {

   final DiagramEditorPanel owner;
   final Diagram2 element;
   final DiagramEditorPanel other;

   RevisionClickHandler(DiagramEditorPanel owner, Diagram2 element, DiagramEditorPanel other) {
      this.owner = owner;
      this.element = element;
      this.other = other;
   }

   @Override
   public void mouseClicked(MouseEvent arg0) {
      // Clicked view shows the overlay for the element and is linked to the other view; the other
      // view gets no element or partner.
      owner.setOverlayActive(true, element, other);
      owner.clearSelection();
      // Other view is optional, so a single view only updates itself.
      if (other != null) {
         other.setOverlayActive(true, null, null);
         other.clearSelection();
      }
   }

}
