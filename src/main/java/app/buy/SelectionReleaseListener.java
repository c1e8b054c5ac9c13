/*
 * On mouse release in an editable table, copies its selection to the paired parent table by row
 * key: the parent's selection is cleared, then the key of each selected Labeled row is passed to
 * parent.selectNames. The parent's suppressed flag is set for the whole change and reset in
 * finally, so the parent's own release listeners return early while it is set.
 */
package app.buy;

import com.jidesoft.grid.Row;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

class SelectionReleaseListener extends MouseAdapter {
    final SelectableTreeTable owner;

    SelectionReleaseListener(SelectableTreeTable owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (owner.suppressed)
            return;

        owner.parent.setSuppressed(true);
        try {
            owner.parent.deselectAll();

            List<String> names = new ArrayList<String>();
            int[] selectedRows = owner.grid.getSelectedRows();
            // Selected rows that are not Labeled are skipped, so only rows with a key can be
            // matched in the parent.
            if (selectedRows != null) {
                for (int selectedRow : selectedRows) {
                    Row node = owner.grid.getRowAt(selectedRow);
                    if (node instanceof Labeled) {
                        Labeled nodeRow = (Labeled) node;
                        names.add(nodeRow.getKey());
                    }
                }
                owner.parent.selectNames(names.toArray(new String[names.size()]));
            }
            else {
                owner.parent.deselectAll();
            }
        }
        finally {
            owner.parent.setSuppressed(false);
        }
    }
}
