package vcs.perforce;

import app.vcs.model.BranchItem;

/**
 * A tree item for a branch file at a depot location. It is labelled with the location's file name,
 * equal to any PerforceItem with an equal location, and always active.
 */
public class PerforceItem extends BranchItem implements LocationHolder {
   private final PerforceLocation location;

   public PerforceItem( PerforceLocation aLocation ) {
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
      } else if(aItem instanceof PerforceItem) {
         return location.equals(( (PerforceItem) aItem).getLocation());
      } else {
         return false;
      }
   }

   @Override
   public boolean isActive() {
      return true;
   }
}
