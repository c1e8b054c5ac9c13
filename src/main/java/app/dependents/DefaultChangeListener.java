/*
 * Action listener that, on each action event, passes the panel's blankElement to the static
 * DiagramView2.selectElement helper and ignores the event itself.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   Switches to the default element.
*/
class DefaultChangeListener implements ActionListener {
    final DiagramView2 panel;

    DefaultChangeListener(DiagramView2 p) {
        panel = p;
    }

    public void actionPerformed(ActionEvent evt) {
        DiagramView2.selectElement(panel, panel.blankElement);
    }
}
