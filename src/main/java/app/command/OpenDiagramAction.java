package app.command;

import app.events3.OpenDiagramEvent;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class OpenDiagramAction implements CommandProcessor2 {
    public static final String ACTION_ID = "OPEN_DIAGRAM";
    @Override
    public String getKey() {
        return ACTION_ID;
    }

    @Override
    public String process(Command commandData) {
        OpenDiagramEvent event = (OpenDiagramEvent) commandData;
        // The payload is "<diagram id>;<scale percent>;", where the scale is truncated to a whole
        // percent. For example, a scale of 1.255 becomes 125.
        String s = String.valueOf( event.getDiagramId()) + ";";
        s += String.valueOf((int) (event.getScale() * 100.0)) + ";";

        commandData.onSent();
        return s;
    }

    @Override
    public void handleResponse(Command commandData, String s) {
        commandData.onAcknowledged();
    }

    /**执行*/
    @Override
    public void execute(Session sessionImpl, String commandText, String responderText) {
        sessionImpl.sendResponse(responderText,null);
    }
}
