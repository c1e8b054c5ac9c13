package teamwork.ui;

import java.util.Comparator;

import app.model.RuleB;

// / orders nodes by their display labels
class LabelComparator implements Comparator {
   final ProjectViewPanel owner;

   LabelComparator(ProjectViewPanel owner) {
      this.owner = owner;
   }

   @Override
   public int compare(Object o1, Object o2) {
      CompareNode u1 = (CompareNode)o1;
      CompareNode u2 = (CompareNode)o2;
      String e1 = labelOf(u1);
      String e2 = labelOf(u2);
      // The ordering itself is left to the owning panel's label comparison.
      return owner.compareLabels(e1, e2);
   }

   /**
    * Elements are labelled as the tree shows them: by name, or by the live name of the element of
    * that id in its diagram. Nodes without an element fall back to their diagram's title, so such a
    * node must have a diagram.
    */
   private String labelOf(CompareNode u) {
      String l1 = null;
      RuleB be1 = u.getElement();
      if (be1 != null) {
         l1 = owner.compositeLabel(be1.getName(), be1.getDocumentId(), be1.getId());
      } else {
         l1 = ChangeTreePanel.unnamedLabel(u.getDiagram().getTitle());
      }
      return l1;
   }
}
