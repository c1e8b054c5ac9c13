/*
 * Handles VS_VERSION by reading the first token of the argument and passing one of the characters
 * 'a' to 'd' to AppSettings.setDefaultMode, then replying with a null value. Only the token's
 * first character is examined, so a token "bx" selects 'b'.
 */
package app.command;

import app.command.args.FieldCodec;
import app.config.AppSettings;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class VsVersionCommand implements CommandProcessor2 {
    public static final String NAME = "VS_VERSION";

    private static final char KEY_A = 'a';
    private static final char KEY_B = 'b';
    private static final char KEY_C = 'c';
    private static final char KEY_D = 'd';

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
        StringBuffer str = new StringBuffer(argument);
        String key = FieldCodec.nextToken(str);
        // Unrecognised keys fall back to 'a'.
        char vs_version = KEY_A;
        // An empty token makes charAt(0) throw, and a null token throws NullPointerException. In
        // either case this happens before setDefaultMode runs or any reply is sent.
        switch (key.charAt(0)) {
            case KEY_A:
                vs_version = 'a';
                break;
            case KEY_B:
                vs_version = 'b';
                break;
            case KEY_C:
                vs_version = 'c';
                break;
            case KEY_D:
                vs_version = 'd';
                break;
        }
        AppSettings.getInstance().setDefaultMode(vs_version);
        session.sendResponse(message, null);
    }
}
