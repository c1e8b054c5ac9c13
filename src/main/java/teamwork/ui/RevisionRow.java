/*
 * One row of a HistoryPanel table: a revision and the element labels shown for it. Elements stays
 * null for revisions without paths, and the panel then leaves that row's height alone.
 */
package teamwork.ui;

import app.model8.ChangeRecord;

class RevisionRow {
  private ChangeRecord revision;
  private ElementLabel[] elements;
  final HistoryPanel owner;


  RevisionRow(HistoryPanel historyPanel) {
    this.owner = historyPanel;
  }

  public ChangeRecord getRevision() {
    return this.revision;
  }

  public void setRevision(ChangeRecord revision) {
    this.revision = revision;
  }

  public ElementLabel[] getElements() {
    return this.elements;
  }

  public void setElements(ElementLabel[] elements) {
    this.elements = elements;
  }
}
