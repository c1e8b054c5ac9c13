/*
 * Sends every item in the panel's selected list back through removeFromSelected, which asks for
 * confirmation first, when the remove-all button fires.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveAllListener implements ActionListener {

    final LegendEditorPanel panel;

    RemoveAllListener(final LegendEditorPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        panel.removeFromSelected(panel.selectedModel.toArray());
    }
}
