/*
 * Popup menu handler that marks every selectable node in the panel's tree as selected.
 */
package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllActionListener implements ActionListener {

    final ModelTypeTreePanel panel;

    SelectAllActionListener(ModelTypeTreePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.selectAll();
    }
}
