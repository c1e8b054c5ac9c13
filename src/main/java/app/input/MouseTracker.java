package app.input;

import java.awt.event.MouseEvent;

/**
 * The mouse state shared by the panes: the last press, whether a button is held and whether the
 * held button has been dragged. Each pane's mouse handler updates it before handling the event.
 */
public final class MouseTracker {

    private static MouseEvent lastPress;
    private static boolean buttonDown;
    private static boolean dragged;

    private MouseTracker() {
    }

    public static synchronized void onPressed(MouseEvent e) {
        lastPress = e;
        buttonDown = true;
        dragged = false;
    }

    public static synchronized void onReleased(MouseEvent e) {
        buttonDown = false;
    }

    public static synchronized void onDragged(MouseEvent e) {
        dragged = buttonDown;
    }

    public static void press(MouseEvent e) {
        onPressed(e);
    }

    public static void pressed(MouseEvent e) {
        onPressed(e);
    }

    public static void release(MouseEvent e) {
        onReleased(e);
    }

    public static void released(MouseEvent e) {
        onReleased(e);
    }

    public static void drag(MouseEvent e) {
        onDragged(e);
    }
}
