/*
 * Stores one template string in the Visual Studio integration options, chosen by two one-letter
 * codes: the first picks the operation, getter or setter template ('a', 'b', 'c') and the second
 * the C++, C# or VB variant ('a', 'b', 'c'). The reply carries no payload, and the outgoing side
 * only flags the command as sent and acknowledged.
 */
package app.command;

import app.command.args.FieldCodec;
import app.preferences.VPPreference2;
import app.settings2.OptionsRegistry;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class CodeSyncSetTemplateCommand implements CommandProcessor2 {

    private static final char OP_1 = 'a';

    private static final char OP_2 = 'b';

    private static final char OP_3 = 'c';

    private static final char OP_4 = 'a';

    private static final char OP_5 = 'b';

    private static final char OP_6 = 'c';

    public static final String ID = "CODE_SYNC_SET_TEMPLATE_FOR";

    /**
     * {@inheritDoc}
     */
    public String getKey() {
        return ID;
    }

    /**
     * {@inheritDoc}
     */
    public String process(Command command) {
        command.onSent();
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    /**
     * {@inheritDoc}
     */
    public void execute(Session session, String data, String requestKey) {
        StringBuffer stringbuffer = new StringBuffer(data);
        // Data is "kind;language;template", so "b;c;text" sets the VB getter template to text;
        // only the first letter of each code token counts, and an empty or missing code token
        // throws here.
        char c = FieldCodec.nextToken(stringbuffer).charAt(0);
        char c1 = FieldCodec.nextToken(stringbuffer).charAt(0);
        // The template runs only up to the next semicolon and is stored exactly as received,
        // without unescaping.
        String s = FieldCodec.nextToken(stringbuffer);
        VPPreference2 vppreference2 = OptionsRegistry.getInstance().getVisualStudioIntegrationOptions();
        // A letter outside 'a'..'c' at either level matches no case, so nothing is stored, yet the
        // reply below is still sent.
        switch(c) {
        case 97: // 'a'
            switch(c1) {
            // Each language letter sets only its own template.
            case 97: // 'a'
                vppreference2.setOperationTemplateForCpp(s);
                break;

            case 98: // 'b'
                vppreference2.setOperationTemplateForCs(s);
                break;

            case 99: // 'c'
                vppreference2.setOperationTemplateForVb(s);
                break;
            }
            // Group 'a' ends after its inner switch.
            break;

        case 98: // 'b'
            // Each language letter sets only its own getter template.
            switch(c1) {
            case 97: // 'a'
                vppreference2.setGetterTemplateForCpp(s);
                break;

            case 98: // 'b'
                vppreference2.setGetterTemplateForCs(s);
                break;

            case 99: // 'c'
                vppreference2.setGetterTemplateForVb(s);
                break;
            }
            break;

        case 99: // 'c'
            switch(c1) {
            case 97: // 'a'
                vppreference2.setSetterTemplateForCpp(s);
                break;

            case 98: // 'b'
                vppreference2.setSetterTemplateForCs(s);
                break;

            case 99: // 'c'
                vppreference2.setSetterTemplateForVb(s);
                break;
            }
            break;
        }
        session.sendResponse(requestKey, null);
    }
}
