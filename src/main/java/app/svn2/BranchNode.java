/*
 * Wraps an SvnLocation as a TagItem tree node labelled with the location's name. Equality follows
 * the wrapped location, the icon comes from the URL's file name, and the node always reports
 * itself inactive.
 */
package app.svn2;

import javax.swing.Icon;

import app.util.PathUtils;
import app.svn2.LocationProvider;
import app.vcs.model.TagItem;

public class BranchNode extends TagItem implements LocationProvider {
   private final SvnLocation item;

   public BranchNode(final SvnLocation item) {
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

      // A ProjectNode over the same location is never equal to this node.
      if (obj instanceof BranchNode)
         return item.equals(((BranchNode)obj).getLocation());
      else
         return false;
   }

   @Override
   public Icon iconFor(boolean expanded) {
      return TeamworkIcons.getIcon(true, PathUtils.fileName(item.getFullUrl()), expanded);
   }

   @Override
   public boolean isActive() {
      return false;
   }
}
