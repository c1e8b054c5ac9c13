package app2.keys;

import java.awt.event.KeyEvent;

/**
 * Follows the keys pressed on the canvas of a shape editor: the last key and where the pointer
 * was, and whether a key was taken by an edit under way (then the canvas's own handling skips it).
 */
public class KeyTracker {

    private int lastKey;
    private int lastX;
    private int lastY;
    private boolean consumed;

    public void pressed(KeyEvent e) {
        lastKey = e.getKeyCode();
        consumed = e.isConsumed();
    }

    public void released(KeyEvent e) {
        consumed = e.isConsumed();
    }

    public void typed(KeyEvent e) {
        consumed = e.isConsumed();
    }

    public boolean isConsumed() { return consumed; }
    public int getLastKey() { return lastKey; }
    public int getLastX() { return lastX; }
    public int getLastY() { return lastY; }

    /** Where the pointer is on the canvas. */
    public void moved(int x, int y) {
        lastX = x;
        lastY = y;
    }
}
