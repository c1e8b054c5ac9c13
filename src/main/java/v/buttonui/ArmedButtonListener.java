package v.buttonui;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Shows the bevel frame of an ArmedBorderButtonUI while the mouse is over the button.
 */
class ArmedButtonListener extends BasicButtonListener {

    ArmedButtonListener(AbstractButton b) {
        super(b);
    }

    public void mouseEntered(MouseEvent e) {
        super.mouseEntered(e);
        setDrawBorder(e, true);
    }

    public void mouseExited(MouseEvent e) {
        super.mouseExited(e);
        setDrawBorder(e, false);
    }

    private void setDrawBorder(MouseEvent e, boolean drawBorder) {
        AbstractButton b = (AbstractButton) e.getSource();
        if (b.getUI() instanceof ArmedBorderButtonUI && b.isEnabled()) {
            ((ArmedBorderButtonUI) b.getUI()).setDrawBorder(drawBorder);
        }
    }
}
