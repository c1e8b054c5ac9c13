package vcs.perforce;

import app.vcs.model.TagItem;

/**
 * A tree item for a depot folder. It takes its label from the location's file name, counts as
 * equal to another FolderItem with an equal location, and reports itself as not active.
 */
public class FolderItem extends TagItem implements LocationHolder {
   private final PerforceLocation location;

   public FolderItem( PerforceLocation aLocation ) {
      location = aLocation;
      setLabel( location.getFileName() );
   }

   // *** implements LocationHolder *** //

   public PerforceLocation getLocation() {
      return location;
   }

   // *** equals *** //

   @Override
   public boolean equals( Object aItem ) {
      if (aItem == this) {
         return true;
      } else if(aItem instanceof FolderItem) {
         return location.equals(( (FolderItem) aItem).getLocation());
      } else {
         return false;
      }
   }

   @Override
   public boolean isActive() {
      return false;
   }
}
