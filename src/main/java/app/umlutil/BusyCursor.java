package app.umlutil;

import java.awt.Cursor;
import java.awt.Window;

/**
 * Shows the wait cursor on the IDE's active frame while a long step (loading or unloading the
 * model) runs, and the default cursor again after it.
 */
public final class BusyCursor {

    private BusyCursor() {
    }

    public static void begin() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void end() {
        setCursor(Cursor.getDefaultCursor());
    }

    private static void setCursor(Cursor cursor) {
        Window frame = IdeContext.getInstance().getActiveFrame();
        if (frame != null) {
            frame.setCursor(cursor);
        }
    }
}
