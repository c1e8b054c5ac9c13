/*
 * Handles the ANIMACIAN request by calling undoLast on the application's MainFrame and then
 * replying with a null value. As a sender it carries no payload: process marks the command sent,
 * and handleResponse marks it acknowledged.
 */
package app.command;

import app.core2.AppContext;
import app.core2.MainFrame;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class AnimationCommand implements CommandProcessor2 {
    public static final String NAME = "ANIMACIAN";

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
        MainFrame frame = AppContext.getInstance().getFrame();
        frame.undoLast();
        session.sendResponse(message, null);
    }
}
