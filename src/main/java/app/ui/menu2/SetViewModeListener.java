package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} that calls {@code TreeContextMenu2.setTreeMode()} with
 * mode byte 1.
 *
 */
class SetViewModeListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to call
     * {@code setTreeMode()}.
     */
    final TreeContextMenu2 pane;

    /**
     * The mode value is fixed in actionPerformed rather than passed in.
     */
    SetViewModeListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls {@code setTreeMode()} with byte 1 on the owning
     * {@code TreeContextMenu2}.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // Mode is always byte 1 here; the cast is needed because setTreeMode takes a byte.
        pane.setTreeMode((byte) 1);
    }
}
