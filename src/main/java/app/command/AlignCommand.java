/*
 * Handles ALIGN by taking the first character of the command text as an action letter and queuing
 * a ModelActionTask that carries it on the Swing event thread. The reply to the session goes out
 * right after the task is queued, so it does not wait for the task to run.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import javax.swing.SwingUtilities;

public class AlignCommand implements CommandProcessor2 {
    private static final char CASE_A = 'a';
    private static final char CASE_B = 'b';
    private static final char CASE_C = 'c';
    private static final char CASE_D = 'd';
    private static final char CASE_E = 'e';
    private static final char CASE_F = 'f';
    private static final char CASE_G = 'g';
    private static final char CASE_H = 'h';
    private static final char CASE_I = 'i';
    private static final char CASE_J = 'j';
    public static final String COMMAND_NAME = "ALIGN";

    public String getKey() {
        return COMMAND_NAME;
    }

    public String process(Command command) {
        command.onSent();
        return null;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String commandString, String commandId) {
        // Empty text throws StringIndexOutOfBoundsException here, before anything is queued or any
        // reply is sent.
        char action = commandString.charAt(0);
        Runnable task = new ModelActionTask(this, action);
        SwingUtilities.invokeLater(task);
        session.sendResponse(commandId, null);
    }
}
