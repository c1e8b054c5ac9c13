/*
 * Keeps the chooser's description text, preview image and Open button in step with the table
 * selection, using the selected row directly as an index into the store's perspective list.
 */
package app.perspective;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ChooserSelectionListener implements ListSelectionListener {
    final PerspectiveChooser owner;

    ChooserSelectionListener(PerspectiveChooser owner)
    {
        this.owner = owner;
    }
    
    public void valueChanged(ListSelectionEvent e)
    {
        int row = owner.table.getSelectedRow();
        // With no selection the row is -1, and PerspectiveList.get returns null for any
        // out-of-range index, so the description and preview are cleared and Open is disabled.
        Perspective perspective = owner.store.getPerspectiveList().get(row);
        if (perspective == null) {
            owner.descriptionPanel.setText("");
        } else {
            owner.descriptionPanel.setText(perspective.getDescription());
        }
        owner.previewPanel.setPerspective(perspective);
        owner.getOkButton().setEnabled(row != -1);
    }
}
