/*
 * Fetches the change log for the chooser's element from its view directory, element path and
 * current version name, all through the chooser's ClearCase provider.
 */
package app.branch;

import app.checkin.serial.RevisionEntry;
import clearcase.ClearCaseElement;
import clearcase.ClearCaseVcs;

class TagRevisionLoader extends RevisionHistoryModel {
   final TagChooser owner;

   TagRevisionLoader(TagChooser owner) {
      this.owner = owner;
   }

   protected RevisionEntry[] fetchRevisions() {
      ClearCaseVcs vcs = owner.addListeners();
      ClearCaseElement itemLocation = (ClearCaseElement) owner.source;
      return vcs.getChangeLog(vcs.getViewDirectoryPath(itemLocation), itemLocation.getElementPath(), itemLocation.getVersionName());
   }

}
