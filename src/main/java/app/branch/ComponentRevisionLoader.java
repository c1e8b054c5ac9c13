/*
 * Fetches the revision list for the chooser's source file by passing its connection and full path
 * to the Perforce helper of the chooser's provider.
 */
package app.branch;

import app.checkin.serial.RevisionEntry;
import vcs.perforce.PerforceFile;
import vcs.perforce.PerforceLocation;

class ComponentRevisionLoader extends RevisionHistoryModel {
   final ComponentChooser owner;

   ComponentRevisionLoader(ComponentChooser owner) {
      this.owner = owner;
   }

   protected RevisionEntry[] fetchRevisions() {
      PerforceFile info = owner.getSourceItem();
      PerforceLocation location = info.getLocation();
      return owner.addListeners().getP4Helper().listRevisions(location.getConnection(), location.getFullPath());
   }

}
