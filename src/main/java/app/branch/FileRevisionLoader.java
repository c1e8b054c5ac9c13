/*
 * Reads the log entries for the source project's full URL through the chooser's Subversion
 * provider.
 */
package app.branch;

import app.checkin.serial.RevisionEntry;

class FileRevisionLoader extends RevisionHistoryModel {
   final FileChooser owner;

   FileRevisionLoader(FileChooser owner) {
      this.owner = owner;
   }

   protected RevisionEntry[] fetchRevisions() {
      return owner.addListeners().getLogEntries(owner.getSourceItem().getLocation().getFullUrl(), true);
   }

}
