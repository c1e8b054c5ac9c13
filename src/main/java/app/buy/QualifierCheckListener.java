/*
 * Restores a single diagram element by copying it between the panel's two revisions, then rebuilds
 * and redraws the diagram view. Qualifier elements are refused with an informational message and
 * never copied.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;

class QualifierCheckListener implements ActionListener {

   final TeamworkHistoryPanel owner;
   final DiagramElement element;

   QualifierCheckListener(TeamworkHistoryPanel owner, DiagramElement element) {
      this.owner = owner;
      this.element = element;
   }

   @Override
   public void actionPerformed(ActionEvent arg0) {
      // The type name is compared exactly, so only elements whose type name is exactly "Qualifier"
      // take this path.
      if ("Qualifier".equals(element.getTypeName())) {
         Dialogs.showMessage(owner, LanguageManager.getInstance().translate("Please restore Qualifier by reverting Association."), LanguageManager.getInstance().translate("Teamwork History"), JOptionPane.INFORMATION_MESSAGE);
         return;
      }
      ModelCopier copier = new ModelCopier();
      // Every later step runs only when the copy reports success. On failure the views are left as
      // they were.
      if (copier.copyFromQuery(SwingUtilities.getRoot(owner), owner.revision, owner.otherRevision, element.getId())) {
         if (element instanceof Connector) {
            // The connector is looked up again by id in the panel's diagram, and that instance is
            // the one marked restored.
            DiagramElement parentElement = owner.element.findElement(element.getId());
            if (parentElement instanceof Connector) {
               ((Connector) parentElement).setRestored(true);
            }
         }
         // The repository entry for the diagram is invalidated before the view is reset and
         // reloaded.
         owner.teamworkRepository.invalidate(owner.element);
         owner.modelView.setOverlayActive(true, element.getDiagram(), null);
         owner.diagramView.reset();
         owner.diagramView.setDiagram(owner.element);
         owner.showRevision(owner.modelView, owner.versionIndex, owner.element);
         // Flashes the restored element for 500 ms after the revision is shown again.
         owner.diagramView.getView().highlight(owner.element.findElement(element.getId()), 500L);
      }
   }

}
