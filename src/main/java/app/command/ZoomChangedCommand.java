package app.command;

import app.events3.ZoomChangedEvent;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ZoomChangedCommand implements CommandProcessor2 {
    public static final String NAME = "ZOOM_CHANGED";

    public String getKey() {
        return NAME;
    }

    /**
     * The command must be a ZoomChangedEvent. The payload has the form "<zoomLevel>;<percent>".
     */
    public String process(Command command) {
        ZoomChangedEvent zc = (ZoomChangedEvent)command;
        StringBuffer tmp = new StringBuffer();
        tmp.append(zc.getZoomLevel());
        tmp.append(";");
        // Zoom factor is sent as a whole percentage.
        tmp.append((int)(100.0 * zc.getZoomFactor()));
        command.onSent();
        return tmp.toString();
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    /**
     * Incoming ZOOM_CHANGED messages are only acknowledged.
     */
    public void execute(Session session, String argument, String message) {
        session.sendResponse(message, null);
    }
}
