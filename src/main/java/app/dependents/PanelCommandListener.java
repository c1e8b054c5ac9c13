/*
 * Action listener that ignores the event's details and asks the panel to show its dialog via
 * showDialog.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   Simple listener that shows the panel's dialog.
*/
class PanelCommandListener implements ActionListener {
    final DiagramView2 panel;

    PanelCommandListener(DiagramView2 p) {
        panel = p;
    }

    public void actionPerformed(ActionEvent evt) {
        panel.showDialog();
    }
}
