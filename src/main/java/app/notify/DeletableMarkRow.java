/*
 * Handles a row's mark being deleted by removing the mark from the current diagram and dropping
 * the row from the compose form. The form's rows array and rows panel are kept in step: the
 * component is removed, the rows after it are renumbered and the array shrinks by one.
 */
package app.notify;

import app.diagram.RevisionTable;
import app.diagram.ZoomableElement;

class DeletableMarkRow extends MarkRow {
    final ComposeForm composeForm;

    DeletableMarkRow(ComposeForm owner, int i) {
        super(owner.owner, i);
        this.composeForm = owner;
    }

    @Override
    protected void onMarkDeleted(MarkRow row, ZoomableElement mark) {
        super.onMarkDeleted(row, mark);
        if (this.composeForm.owner.owner.currentView instanceof ElementItem) {
            RevisionTable diagram = ((ElementItem) this.composeForm.owner.owner.currentView).getStyle();
            if (diagram != null) {
                diagram.removeMark(mark);
            }
        }
        if (this.composeForm.rows != null) {
            int count = this.composeForm.rows.length;
            if (count > 0) {
                // With only one row the form refreshes through its own refresh method instead of
                // removing that row.
                if (count == 1) {
                    this.composeForm.refresh();
                } else {
                    this.composeForm.rowsPanel.remove(row);
                    this.composeForm.rowsPanel.repaint(row.getBounds());
                    // Looks the row up by identity; if it is not in the array, the array stays as
                    // it is but the component has still been removed.
                    int index = -1;
                    for (int i = 0; index == -1 && i < count; i++) {
                        if (this.composeForm.rows[i] == row) {
                            index = i;
                        }
                    }
                    if (index >= 0) {
                        // Row i moves to index i-1, whose 1-based number is i, so its label and
                        // its mark both read i; deleting index 1 of four rows turns the old third
                        // and fourth rows into "2:" and "3:".
                        if (index < count - 1) {
                            // renumber the following rows
                            for (int i = index + 1; i < count; i++) {
                                MarkRow r = this.composeForm.rows[i];
                                r.setIndex(i - 1);
                                ZoomableElement mrk = r.getMark();
                                mrk.setLabel(String.valueOf(i));
                                mrk.repaint();
                            }
                        }

                        // remove row from array
                        MarkRow[] dest = new MarkRow[count - 1];
                        // Copies the rows before and after the deleted index into an array one
                        // shorter.
                        System.arraycopy(this.composeForm.rows, 0, dest, 0, index);
                        System.arraycopy(this.composeForm.rows, index + 1, dest, index, count - 1 - index);
                        this.composeForm.rows = dest;
                    }
                    // Revalidates the rows panel and the content panel before relaying out the
                    // form, so the space the row used is given back.
                    this.composeForm.rowsPanel.invalidate();
                    this.composeForm.rowsPanel.validate();
                    this.composeForm.owner.owner.contentPanel.validate();
                    this.composeForm.doLayout();
                }
            }
        }
    }
}
