/*
 * Answers CODE_SYNC_GET_TEMPLATE_FOR with one template string from the integration options in
 * OptionsRegistry. execute reads two tokens from the argument and uses only the first character of
 * each. The first selects the operation, getter or setter templates, and the second selects among
 * the Cpp, Cs and Vb getters. The chosen text, or null, is sent as the reply value.
 */
package app.command;

import app.command.args.FieldCodec;
import app.preferences.VPPreference2;
import app.settings2.OptionsRegistry;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class CodeSyncGetTemplateCommand implements CommandProcessor2 {
    public static final String NAME = "CODE_SYNC_GET_TEMPLATE_FOR";

    /**
     * The same letters serve both levels: the KEY_* constants are matched against the first token
     * and the SUB_KEY_* constants against the second.
     */
    private static final char KEY_A = 'a';
    private static final char KEY_B = 'b';
    private static final char KEY_C = 'c';

    private static final char SUB_KEY_A = 'a';
    private static final char SUB_KEY_B = 'b';
    private static final char SUB_KEY_C = 'c';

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
        String key1 = FieldCodec.nextToken(str);
        // Each token must be non-empty, or charAt(0) throws. A null token, which nextToken yields
        // once the tokens run out, throws NullPointerException.
        char sk1 = key1.charAt(0);
        String key2 = FieldCodec.nextToken(str);
        char sk2 = key2.charAt(0);
        String template = null;
        VPPreference2 opt = OptionsRegistry.getInstance().getVisualStudioIntegrationOptions();
        // First key picks the template kind, second key the language.
        switch (sk1) {
            case KEY_A:
                // A key outside 'a' to 'c' at either level matches no case, so template stays null
                // and the reply carries no value. For example, tokens "b" and "c" select the Vb
                // getter template.
                switch (sk2) {
                    case SUB_KEY_A:
                        template = opt.getOperationTemplateForCpp();
                        break;
                    case SUB_KEY_B:
                        template = opt.getOperationTemplateForCs();
                        break;
                    case SUB_KEY_C:
                        template = opt.getOperationTemplateForVb();
                        break;
                }
                break;
            case KEY_B:
                switch (sk2) {
                    case SUB_KEY_A:
                        template = opt.getGetterTemplateForCpp();
                        break;
                    case SUB_KEY_B:
                        template = opt.getGetterTemplateForCs();
                        break;
                    case SUB_KEY_C:
                        template = opt.getGetterTemplateForVb();
                        break;
                }
                break;
            case KEY_C:
                switch (sk2) {
                    case SUB_KEY_A:
                        template = opt.getSetterTemplateForCpp();
                        break;
                    case SUB_KEY_B:
                        template = opt.getSetterTemplateForCs();
                        break;
                    case SUB_KEY_C:
                        template = opt.getSetterTemplateForVb();
                        break;
                }
                break;
        }
        session.sendResponse(message, template);
    }
}
