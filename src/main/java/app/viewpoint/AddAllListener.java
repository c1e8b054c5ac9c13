/*
 * Moves every item still in the panel's available list into the selected list, through
 * addToSelected, when the add-all button fires.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddAllListener implements ActionListener {

    final LegendEditorPanel panel;

    AddAllListener(final LegendEditorPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        panel.addToSelected(panel.availableModel.toArray());
    }
}
