/*
 * Action listener that moves the selection in the handler's panel table one row down through
 * moveSelection(1).
 */
package app.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownActionListener implements ActionListener {

    MoveDownActionListener(TableMouseHandler owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.panel.table.moveSelection(1);
    }

    final TableMouseHandler owner;
}
