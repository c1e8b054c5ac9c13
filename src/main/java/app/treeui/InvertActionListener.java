/*
 * Popup menu handler that inverts the selection of every selectable node in the panel's tree.
 */
package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvertActionListener implements ActionListener {

    final ModelTypeTreePanel panel;

    InvertActionListener(ModelTypeTreePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.invertSelection();
    }
}
