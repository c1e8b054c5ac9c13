/*
 * Sends only the items highlighted in the panel's selected list through removeFromSelected, which
 * asks for confirmation first, when the remove button fires.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveSelectedListener implements ActionListener {

    final LegendEditorPanel panel;

    RemoveSelectedListener(final LegendEditorPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        panel.removeFromSelected(panel.selectedList.getSelectedValues());
    }
}
