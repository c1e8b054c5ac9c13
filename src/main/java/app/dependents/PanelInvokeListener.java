/*
 * Action listener that calls the panel's refreshOptions on every action event, without reading the
 * event itself.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelInvokeListener implements ActionListener {
    final DiagramView2 panel;

    PanelInvokeListener(DiagramView2 panel1) {
        panel = panel1;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        panel.refreshOptions();
    }
}
