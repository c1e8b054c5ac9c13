/*
 * Handles TEAMWORK_ACTIONS by reading the first character of the command text as an action letter,
 * calling one teamwork method on the application's pages for it, and then replying with no
 * payload. Every call runs on the thread that calls execute. Empty text throws at charAt before
 * any reply is sent.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.core2.AppContext;

public class TeamworkActionsCommand implements CommandProcessor2 {
    private static final char CASE_A = 'a';
    private static final char CASE_B = 'b';
    private static final char CASE_C = 'c';
    private static final char CASE_D = 'd';
    private static final char CASE_E = 'e';
    private static final char CASE_F = 'f';
    private static final char CASE_G = 'g';
    public static final String COMMAND_NAME = "TEAMWORK_ACTIONS";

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
        // 'a' opens, 'b' commits, 'c' updates and 'd' reverts the teamwork project; 'e' and 'f'
        // lock and unlock teamwork elements, and 'g' shows the teamwork history. Any other letter
        // falls to default and does nothing but still gets the reply.
        switch (action) {
            case CASE_A:
                AppContext.getInstance().getPages().openTeamworkProject();
                break;
            case CASE_B:
                AppContext.getInstance().getPages().commitTeamworkProject();
                break;
            case CASE_C:
                AppContext.getInstance().getPages().updateTeamworkProject();
                break;
            case CASE_D:
                AppContext.getInstance().getPages().revertTeamworkProject();
                break;
            case CASE_E:
                AppContext.getInstance().getPages().lockTeamworkElements();
                break;
            case CASE_F:
                AppContext.getInstance().getPages().unlockTeamworkElements();
                break;
            case CASE_G:
                AppContext.getInstance().getPages().showTeamworkHistory();
                break;
            default:
                break;
        }
        session.sendResponse(commandId, null);
    }
}
