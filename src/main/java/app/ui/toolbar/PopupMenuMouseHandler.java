package app.ui.toolbar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;

/**
 * Shows a tool's settings popup under its tool button when the button is right-clicked (the
 * platform's popup trigger), such as the width and angle of the calligraphic pen or the corner
 * style of the eraser. It attaches itself to the button, so the caller need not keep it.
 */
class PopupMenuMouseHandler extends MouseAdapter {

    final AbstractButton button;
    final JPopupMenu popup;

    PopupMenuMouseHandler(AbstractButton button, JPopupMenu popup) {
        this.button = button;
        this.popup = popup;
        button.addMouseListener(this);
    }

    // The popup trigger comes with the press on some platforms and with the release on others.
    @Override
    public void mousePressed(MouseEvent e) {
        showIfTrigger(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showIfTrigger(e);
    }

    private void showIfTrigger(MouseEvent e) {
        if (e.isPopupTrigger() && button.isEnabled()) {
            popup.show(button, 0, button.getHeight());
        }
    }
}
