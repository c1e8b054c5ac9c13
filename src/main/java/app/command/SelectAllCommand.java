/*
 * Handles SELECT_ALL by reading the first character of the command text and queuing one of four
 * zoom tasks on the Swing event thread: 'a' zooms in, 'b' zooms out, 'c' zooms to fit and 'd'
 * resets the zoom. The reply is sent without waiting for the queued task to run.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import javax.swing.SwingUtilities;

public class SelectAllCommand implements CommandProcessor2 {
    private static final char CASE_A = 'a';
    private static final char CASE_B = 'b';
    private static final char CASE_C = 'c';
    private static final char CASE_D = 'd';
    public static final String COMMAND_NAME = "SELECT_ALL";
    /**
     * The four tasks are built once per handler and reused on every call, since each holds only a
     * reference back to this handler.
     */
    private final Runnable firstTask = new SelectAllFirstTask(this);
    private final Runnable secondTask = new SelectAllSecondTask(this);
    private final Runnable thirdTask = new SelectAllThirdTask(this);
    private final Runnable fourthTask = new SelectAllFourthTask(this);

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
        char action = commandString.charAt(0);
        // Any other letter queues nothing but still gets the reply; empty text throws at charAt
        // before any reply is sent.
        switch (action) {
            case CASE_A:
                SwingUtilities.invokeLater(this.firstTask);
                break;
            case CASE_B:
                SwingUtilities.invokeLater(this.secondTask);
                break;
            case CASE_C:
                SwingUtilities.invokeLater(this.thirdTask);
                break;
            case CASE_D:
                SwingUtilities.invokeLater(this.fourthTask);
                break;
            default:
                break;
        }
        session.sendResponse(commandId, null);
    }
}
