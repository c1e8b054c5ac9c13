/*
 * Maps a one-letter code in the command text to a single show or hide call on the main frame,
 * covering the toolbox, palette, navigator, ribbon and outline, and then sends an empty reply.
 * Outgoing commands of this type carry no payload.
 */
package app.command;

import app.core2.MainFrame;
import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class OpenModelElementListAction implements CommandProcessor2 {
    /**
     * Codes 'a' to 'h' each pick one frame call in execute. For example, 'a' shows and 'b' hides
     * the toolbox, 'f' hides the ribbon, and 'h' shows the outline.
     */
    private static final char ACTION_KEY_A = 'a';
    private static final char ACTION_KEY_B = 'b';
    private static final char ACTION_KEY_C = 'c';
    private static final char ACTION_KEY_D = 'd';
    private static final char ACTION_KEY_E = 'e';
    private static final char ACTION_KEY_F = 'f';
    private static final char ACTION_KEY_G = 'g';
    private static final char ACTION_KEY_H = 'h';
    public static final String ACTION_ID = "OPEN_MODEL_ELEMENT_LIST";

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
        // This calls onAcknowledged here, like the other handlers do in
        // handleResponse.
        commandData.onAcknowledged();
    }

    @Override
    public void execute(Session sessionImpl, String commandText, String responderText) {
        // Only the first character counts. An empty command text throws here, before the frame is
        // fetched or any reply is sent.
        char c0 = commandText.charAt(0);
        MainFrame frame = AppContext.getInstance().getFrame();
        switch (c0) {
            case ACTION_KEY_A:
                frame.showToolbox();
                break;
            case ACTION_KEY_B:
                frame.hideToolbox();
                break;
            case ACTION_KEY_C:
                frame.showPalette();
                break;
            case ACTION_KEY_D:
                frame.hidePalette();
                break;
            case ACTION_KEY_E:
                frame.showNavigator();
                break;
            case ACTION_KEY_F:
                frame.hideRibbon();
                break;
            case ACTION_KEY_G:
                frame.hideNavigator();
                break;
            case ACTION_KEY_H:
                frame.showOutline();
                break;
        }

        // Any character outside 'a' to 'h' matches no case, so nothing changes but the reply is
        // still sent.
        sessionImpl.sendResponse(responderText,null);
    }
}
