/*
 * Opens a model from a name, a kind code and a path in the command text, then replies with three
 * flags. The first character of the kind code picks a language name and a testing flag. The model
 * is opened through the pages object, the cache is refreshed, and a view toggle is set from the
 * platform flag and the testing flag together.
 */
package app.command;

import app.command.args.FieldCodec;
import app.config2.PlatformFlags;
import app.core2.AppContext;
import app.document.toggle.ViewToggles;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class OpenModelAction implements CommandProcessor2 {
    public static final String ACTION_ID = "OPEN_MODEL";
    /**
     * These kind codes are matched against the first character of the second token. Any other
     * character falls to UML with testing off.
     */
    public static final char MODEL_KEY_A = 'a';
    public static final char MODEL_KEY_B = 'b';
    public static final char MODEL_KEY_C = 'c';
    public static final char MODEL_KEY_D = 'd';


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
        StringBuffer buffer = new StringBuffer(commandText);
        String name = FieldCodec.nextToken(buffer);
        String sc = FieldCodec.nextToken(buffer);
        String path = FieldCodec.nextToken(buffer);
        // The programming flag comes from a static platform flag, not from the command text.
        boolean programming = PlatformFlags.enabledS;
        boolean testing;

        String language;
        // An empty kind token makes charAt(0) throw before any model is opened or any reply is
        // sent.
        char c0 = sc.charAt(0);
        switch (c0) {
            case MODEL_KEY_A:
                language = "Java Script";
                testing = false;
                break;
            case MODEL_KEY_B:
                language = "C++";
                testing = true;
                break;
            case MODEL_KEY_C:
                language = "C#";
                testing = true;
                break;
            case MODEL_KEY_D:
                language = "Visual Basic";
                testing = true;
                break;
            default:
                language = "UML";
                testing = false;
                break;
        }

        // The value openModel returns is sent back unchanged as the third reply field.
        boolean created = AppContext.getInstance().getPages().openModel(name,language,path);

        AppContext.getInstance().getCache().refresh();

        // The toggle is on only when both flags are true. For example, kind 'b' (C++, testing)
        // with enabledS true turns it on, while kind 'a' always turns it off.
        ViewToggles.setFifthToggle((programming && testing));

        // The reply is programming;testing;created, with no trailing separator.
        String s = FieldCodec.booleanToString(programming) +
                ";" +
                FieldCodec.booleanToString(testing) +
                ";" +
                FieldCodec.booleanToString(created);

        sessionImpl.sendResponse(responderText,s);
    }
}
