package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import app.command.CreateCommand;
import app.model.ModelElement3;
import app.undo.CompoundEdit;

/**
 * Shows again the hidden lane chosen in the pool's "Show Lane" submenu: the item holds the lane's
 * model element, and the pool adds its shape, one step of the undo history.
 */
class LaneSelectListener implements ActionListener {

    final LaneMenuBase owner;

    LaneSelectListener(LaneMenuBase owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ModelElement3 lane = (ModelElement3) ((JComponent) e.getSource()).getClientProperty("lane");
        if (lane != null && owner.canEdit()) {
            CompoundEdit ce = new CompoundEdit();
            ce.addCommand(new CreateCommand(owner.element, "Show Lane", 0));
            ce.start(0);
            owner.element.execute("4ShLn", new Object[] { lane });
            ce.end();
        }
    }
}
