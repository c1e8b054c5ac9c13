package app.ui.laf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TimerMouseListener extends MouseAdapter {

    final PopupSubmenu owner;

    TimerMouseListener(PopupSubmenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Pressing restarts the hold timer from zero; releasing before it fires stops the timer,
        // so no popup appears.
        owner.closeTimer.restart();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.stopCloseTimer();
    }
}
