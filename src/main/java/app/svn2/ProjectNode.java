/*
 * Wraps an SvnLocation as a BranchItem tree node labelled with the location's name. The node
 * always reports itself active, and two nodes are equal when their locations are equal.
 */
package app.svn2;

import app.vcs.model.BranchItem;
import app.svn2.LocationProvider;

public class ProjectNode extends BranchItem implements LocationProvider {
   private final SvnLocation item;

   public ProjectNode(final SvnLocation item) {
      this.item = item;
      setLabel(this.item.getName());
   }

   public SvnLocation getLocation() {
      return item;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this)
         return true;

      // A BranchNode over the same location is never equal to this node.
      if (obj instanceof ProjectNode)
         return item.equals(((ProjectNode)obj).getLocation());
      else
         return false;
   }

   @Override
   public boolean isActive() {
      return true;
   }
}
