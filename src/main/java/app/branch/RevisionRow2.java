/*
 * Pairs one log entry with the element labels shown for it; labels stay null for an entry without
 * names, which leaves its row at default height.
 */
package app.branch;

import app.checkin.serial.LogEntryDetail;

class RevisionRow2 {
   private LogEntryDetail revision;
   private ElementLabel[] labels;
   final RevisionComparePanel2 owner;

   RevisionRow2(RevisionComparePanel2 owner) {
      this.owner = owner;
   }

   public LogEntryDetail getRevision() {
      return revision;
   }

   public void setRevision(LogEntryDetail revision) {
      this.revision = revision;
   }

   public ElementLabel[] getLabels() {
      return labels;
   }

   public void setLabels(ElementLabel[] labels) {
      this.labels = labels;
   }

}
