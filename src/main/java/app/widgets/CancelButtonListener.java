package app.widgets;

import javax.swing.JScrollPane;

import app.util.UiScale;

/**
 * Sets up a scroll pane of the notifications pane: its bars move by a scaled step, not by one pixel.
 */
public final class CancelButtonListener {

    private CancelButtonListener() {
    }

    public static void install(JScrollPane pane) {
        int step = UiScale.getInstance().scale(16);
        pane.getVerticalScrollBar().setUnitIncrement(step);
        pane.getHorizontalScrollBar().setUnitIncrement(step);
    }
}
