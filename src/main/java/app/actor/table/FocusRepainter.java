package app.actor.table;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Repaints a component when it loses focus, 
 * to apply de-emphasized selection colors immediately.
 */
final class FocusRepainter implements FocusListener {

    public void focusGained(FocusEvent e) {
        // Nothing to do; only losing focus changes the selection colors.
    }

    /**
     * The renderer picks the dimmed selection colors when the table has no focus, so a repaint is
     * needed for the change to show.
     */
    public void focusLost(FocusEvent e) {
        e.getComponent().repaint();
    }

}
