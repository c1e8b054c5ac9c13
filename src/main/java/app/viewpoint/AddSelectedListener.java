/*
 * Moves only the items highlighted in the panel's available list into the selected list, through
 * addToSelected, when the add button fires.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddSelectedListener implements ActionListener {

    final LegendEditorPanel panel;

    AddSelectedListener(final LegendEditorPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        panel.addToSelected(panel.availableList.getSelectedValues());
    }
}
