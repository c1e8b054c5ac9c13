/*
 * Runs one of eleven frame operations, chosen by the first character of the command text ('a' to
 * 'k'), and then sends an empty reply. Each code maps to exactly one call on the application
 * frame, which is looked up again in each case. Outgoing commands of this type are only marked
 * sent and acknowledged.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class OrmAction implements CommandProcessor2 {
    public static final String ACTION_ID = "ORM";
    /**
     * Each key from 'a' to 'k' is used once in execute's switch. For example, 'a' flushes edits,
     * 'i' compiles the model and 'k' deploys it.
     */
    public static final char ORM_KEY_A = 'a';
    public static final char ORM_KEY_B = 'b';
    public static final char ORM_KEY_C = 'c';
    public static final char ORM_KEY_D = 'd';
    public static final char ORM_KEY_E = 'e';
    public static final char ORM_KEY_F = 'f';
    public static final char ORM_KEY_G = 'g';
    public static final char ORM_KEY_H = 'h';
    public static final char ORM_KEY_I = 'i';
    public static final char ORM_KEY_J = 'j';
    public static final char ORM_KEY_K = 'k';

    @Override
    public String getKey() {
        return ACTION_ID;
    }

    @Override
    public String process(Command commandData) {
        commandData.onSent();
        return null;
    }

    @Override
    public void handleResponse(Command commandData, String s) {
        commandData.onAcknowledged();
    }

    @Override
    public void execute(Session sessionImpl, String commandText, String responderText) {

        // An empty command text throws StringIndexOutOfBoundsException here, so no frame call is
        // made and no reply is sent.
        char c0 = commandText.charAt(0);
        switch (c0) {
            case ORM_KEY_A:
                AppContext.getInstance().getFrame().flushEdits();
                break;
            case ORM_KEY_B:
                AppContext.getInstance().getFrame().restoreDefaults();
                break;
            case ORM_KEY_C:
                AppContext.getInstance().getFrame().relayoutOnEdt();
                break;
            case ORM_KEY_D:
                AppContext.getInstance().getFrame().refreshViewsOnEdt();
                break;
            case ORM_KEY_E:
                AppContext.getInstance().getFrame().reloadDocument();
                break;
            case ORM_KEY_F:
                AppContext.getInstance().getFrame().validateOnEdt();
                break;
            case ORM_KEY_G:
                AppContext.getInstance().getFrame().clearSelection();
                break;
            case ORM_KEY_H:
                AppContext.getInstance().getFrame().selectAllNodes();
                break;
            case ORM_KEY_I:
                AppContext.getInstance().getFrame().compileModel();
                break;
            case ORM_KEY_J:
                AppContext.getInstance().getFrame().generateCode();
                break;
            case ORM_KEY_K:
                AppContext.getInstance().getFrame().deployModel();
                break;
        }

        // The switch has no default, so an unknown code does nothing and the reply still goes out
        // with a null payload.
        sessionImpl.sendResponse(responderText,null);
    }
}
