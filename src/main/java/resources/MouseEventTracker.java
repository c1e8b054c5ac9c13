package resources;

import java.awt.event.MouseEvent;

/**
 * The last mouse press and release in the program's trees: where the user last pressed and let go,
 * kept as the trees see them.
 */
public class MouseEventTracker {

    private static MouseEvent lastPress;

    private static MouseEvent lastRelease;

    private MouseEventTracker() {
    }

    public static void recordPress(MouseEvent e) {
        lastPress = e;
    }

    public static void recordRelease(MouseEvent e) {
        lastRelease = e;
    }
}
