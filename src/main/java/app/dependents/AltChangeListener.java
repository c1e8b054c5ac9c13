/*
 * Action listener that passes the panel's createElement to the static DiagramView2.selectElement
 * helper on every action event.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   Switches to the alt element.
*/
class AltChangeListener implements ActionListener {
    final DiagramView2 panel;

    AltChangeListener(DiagramView2 p) {
        panel = p;
    }

    public void actionPerformed(ActionEvent evt) {
        DiagramView2.selectElement(panel, panel.createElement);
    }
}
