/*
 * Finishes the revision view's startup after ScrollAndSelectTask has chosen a revision. It
 * restores the saved zoom, then schedules the saved scroll offsets for a later event, then
 * re-selects the remembered element. The owner chain runs ScrollAndSelectTask →
 * RevisionViewBuilder → TeamworkHistoryPanel.
 */
package app.buy;

import java.util.Iterator;

import javax.swing.SwingUtilities;

import app.diagram.DiagramElement;

class PostSelectTask implements Runnable {

   final ScrollAndSelectTask owner;

   PostSelectTask(ScrollAndSelectTask owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // Restore zoom and scroll:
      owner.owner.owner.modelView.getView().setZoom((float) owner.owner.scrollPosition.getZoom());
      // Scroll bars are set in a later event, after this run and the zoom change have been
      // handled.
      SwingUtilities.invokeLater(new ScrollRestoreAfterSelectTask(this));

      // Restore diagram selection:
      if (owner.owner.selectedElement != null) {
         // Only an overlay whose element is the identical object (==) to the remembered element
         // counts. If none matches, nothing is selected.
         Iterator overlays = owner.owner.owner.diagramView.getOverlays().iterator();
         while (overlays.hasNext()) {
            IconLabel o = (IconLabel) overlays.next();
            if (o.getElement() == owner.owner.selectedElement) {
               owner.owner.owner.diagramView.getView().selectElement(owner.owner.selectedElement);
               // Looks up the matching element in the other revision by diagram id and element id,
               // and selects it in the model view only if it exists there.
               DiagramElement selected = owner.owner.owner.otherRevision.getDiagrams().findDiagram(owner.owner.element.getId()).findElement(owner.owner.selectedElement.getId());
               if (selected != null) {
                  owner.owner.owner.modelView.getView().selectElement(selected);
               }
               // Only the first matching overlay is handled, because of the break.
               if (o instanceof OverlayEntry && ((OverlayEntry) o).needsDisplay()) {
                  ((OverlayEntry) o).display();
               }
               break;
            }
         }
      }
   }

}
