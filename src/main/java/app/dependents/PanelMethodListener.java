/*
 * Action listener that calls the panel's dismiss method on every action event; the event's details
 * are not read.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   Simple listener that dismisses the panel.
*/
class PanelMethodListener implements ActionListener {
    final DiagramView2 panel;

    PanelMethodListener(DiagramView2 p) {
        panel = p;
    }

    public void actionPerformed(ActionEvent evt) {
        panel.dismiss();
    }
}
