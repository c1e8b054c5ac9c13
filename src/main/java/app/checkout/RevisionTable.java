/*
 * Revision table whose tooltip for each mouse position comes from the owning panel's
 * getRevisionTooltip, so the tooltip rules stay in the panel.
 */
package app.checkout;

import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

import app.table.ObjectTable;

class RevisionTable extends ObjectTable {

  final RevisionHistoryPanel owner;

  RevisionTable(RevisionHistoryPanel owner, TableModel model) {
    super(model);
    this.owner = owner;
  }

  @Override
  public String getToolTipText(MouseEvent e) {
    return owner.getRevisionTooltip(e);
  }
}
