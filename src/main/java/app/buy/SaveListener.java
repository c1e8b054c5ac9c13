/*
 * Restores selected model items from one revision into the other and refreshes the history panel.
 * The filter and the secondary connector item are each optional and go into one copy list. When
 * the connector item is present, the copier records lifeline bounds before the copy, related items
 * are added to the list, and the bounds delta is applied afterwards.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.model.ConnectorItem;
import app.diff.DetailItem;
import app.model.ModelItem;

class SaveListener implements ActionListener {

   final TeamworkHistoryPanel owner;
   final DiagramElement element;
   final DetailItem filter;
   final ConnectorItem secondaryFilter;

   SaveListener(TeamworkHistoryPanel owner, DiagramElement element, DetailItem filter, ConnectorItem secondaryFilter) {
      this.owner = owner;
      this.element = element;
      this.filter = filter;
      this.secondaryFilter = secondaryFilter;
   }

   @Override
   public void actionPerformed(ActionEvent actionEvent) {
      // The position is kept so that a move caused by the copy can be detected afterwards.
      int oldX = element.getX();
      int oldY = element.getY();
      ModelCopier copier = new ModelCopier();
      List<ModelItem> copyItems = new ArrayList<ModelItem>();
      if (filter != null) {
         copyItems.add(filter);
      }
      if (secondaryFilter != null) {
         copyItems.add(secondaryFilter);
         // Bounds are recorded before the copy so that applyBoundsDelta at 654 has a starting
         // point to compare against.
         copier.recordLifeLineBounds(owner.revision, secondaryFilter);
         owner.addRelatedItems(copier, element, secondaryFilter, copyItems);
      }
      // If both filters are null, an empty array is passed to the copier.
      if (copier.copyElements(SwingUtilities.getRoot(owner),
               owner.revision, copyItems.toArray(new ModelItem[copyItems.size()]), owner.otherRevision)) {
         // The diagram is invalidated and reloaded only on the connector path. The revision is
         // shown again on every successful copy.
         if (secondaryFilter != null) {
            if (element instanceof Connector) {
               ((Connector) element).setRestored(true);
            }
            copier.applyBoundsDelta(owner.revision, secondaryFilter);
            owner.teamworkRepository.invalidate(owner.element);
            owner.diagramView.reset();
            owner.diagramView.setDiagram(owner.element);
         }
         owner.showRevision(owner.modelView, owner.versionIndex, owner.element);
         // Compared with the coordinates before the copy; an unmoved element is not highlighted.
         if (element.getX() != oldX || element.getY() != oldY) {
            // Highlight the moved element:
            owner.diagramView.getView().highlight(element, 500L);
         }
      }
   }

}
