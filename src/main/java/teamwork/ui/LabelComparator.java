package teamwork.ui;

import java.util.Comparator;

import app.usecase.ElementInfo;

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
    * Elements are labelled by name, parent and type. Nodes without an element fall back to their
    * diagram's title, so such a node must have a diagram.
    */
   private String labelOf(CompareNode u) {
      String l1 = null;
      ElementInfo be1 = u.getElement();
      if (be1 != null) {
         l1 = owner.compositeLabel(be1.getName(), be1.getParentName(), be1.getTypeName());
      } else {
         l1 = ChangeTreePanel.unnamedLabel(u.getDiagram().getTitle());
      }
      return l1;
   }
}
