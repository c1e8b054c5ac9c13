package app.events;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.text.Element2;

/**
 * Shows the hand cursor while Ctrl is held over a link of the text area the mouse is in, the cue
 * that a Ctrl+click opens it. It listens to the key events of the whole program from the moment
 * the mouse enters an area until it leaves it.
 */
public class AwtEventHook implements AWTEventListener {

    private JTextArea area;

    public void enter(JTextArea entered) {
        if (area == null) {
            Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);
        }
        area = entered;
    }

    public void exit(JTextArea left) {
        if (area != null && area == left) {
            area.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
            area = null;
            Toolkit.getDefaultToolkit().removeAWTEventListener(this);
        }
    }

    public void eventDispatched(AWTEvent event) {
        if (area == null || !(event instanceof KeyEvent)) {
            return;
        }
        boolean overLink = false;
        if (((KeyEvent) event).isControlDown() && area.isShowing()) {
            Point mouse = area.getMousePosition();
            overLink = mouse != null && Element2.linkAtPoint(area, mouse) != null;
        }
        area.setCursor(Cursor.getPredefinedCursor(overLink ? Cursor.HAND_CURSOR : Cursor.TEXT_CURSOR));
    }
}
