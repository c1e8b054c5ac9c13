/*
 * Popup menu handler that clears the selection of every selectable node in the panel's tree.
 */
package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectNoneActionListener implements ActionListener {

    final ModelTypeTreePanel panel;

    SelectNoneActionListener(ModelTypeTreePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.selectNone();
    }
}
