/*
 * Loads the log entries for the chooser's source file on its current branch, using the chooser's
 * CVS provider and the file's repository and full path; a null branch name is passed through
 * unchanged.
 */
package app.branch;

import app.checkin.serial.RevisionEntry;
import app.cvs.BranchItem;
import app.cvs.CvsProvider;
import app.cvs.ModuleLocation;

class BranchRevisionLoader extends RevisionHistoryModel {
   final BranchChooser owner;

   BranchRevisionLoader(BranchChooser owner) {
      this.owner = owner;
   }

   protected RevisionEntry[] fetchRevisions() {
      CvsProvider provider = owner.addListeners();
      BranchItem item = (BranchItem) owner.source;
      ModuleLocation fileInfo = item.getInfo();
      return provider.getLogEntries(fileInfo.getRepository(), fileInfo.getFullPath(), item.getBranchName());
   }

}
