/*
 * Handles ZOOM by dispatching on the argument's first character to one view action on the
 * DiagramManager from AppContext. 'a' zooms in, 'b' zooms out, 'c' resets the zoom, and 'd' to 'g'
 * pan left, right, up and down. Any other character does nothing, and a null value is replied
 * afterwards.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ZoomCommand implements CommandProcessor2 {
    public static final String NAME = "ZOOM";

    /**
     * Letters tested against the first character of the argument; each maps to exactly one
     * DiagramManager call.
     */
    private static final char KEY_A = 'a';
    private static final char KEY_B = 'b';
    private static final char KEY_C = 'c';
    private static final char KEY_D = 'd';
    private static final char KEY_E = 'e';
    private static final char KEY_F = 'f';
    private static final char KEY_G = 'g';

    public String getKey() {
        return NAME;
    }

    public String process(Command command) {
        command.onSent();
        return null;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String argument, String message) {
        // An empty argument makes charAt(0) throw before any action or reply. Only the first
        // character counts, so "ax" behaves exactly like "a".
        char key = argument.charAt(0);
        DiagramManager cache = AppContext.getInstance().getCache();
        switch (key) {
            case KEY_A:
                cache.zoomInActiveDiagram();
                break;
            case KEY_B:
                cache.zoomOutActiveDiagram();
                break;
            case KEY_C:
                cache.resetActiveDiagramZoom();
                break;
            case KEY_D:
                cache.activeDiagramPanLeft();
                break;
            case KEY_E:
                cache.activeDiagramPanRight();
                break;
            case KEY_F:
                cache.activeDiagramPanUp();
                break;
            case KEY_G:
                cache.activeDiagramPanDown();
                break;
        }
        session.sendResponse(message, null);
    }
}
