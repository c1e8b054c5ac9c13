package app.ui.menu;

import app.i18n.LanguageManager;

/**
 * The layout styles a diagram can be laid out with, each by the letter a diagram records for the
 * last one used (Diagram2.getLastLayoutStyle): H Hierarchical, T Tree, C Circular, O Organic. The
 * command of a style is the id of the workbench's layout command that lays a diagram out with it.
 */
public class StyleNames {

    private static final String LETTERS = "HTCO";
    private static final String[] NAMES = {"Hierarchical Style", "Tree Style", "Circular Style", "Organic Style"};
    private static final String[] COMMANDS = {"c66", "c68", "c69", "c70"};

    /** The translated name of the style of the letter. */
    public static String getDisplayName(char style, LanguageManager lm) {
        return lm.translate(NAMES[LETTERS.indexOf(style)]);
    }

    /** The id of the layout command of the style of the letter. */
    public static String getCommand(char style) {
        return COMMANDS[LETTERS.indexOf(style)];
    }

    /** The letter of the style whose layout command has the id, or '?' for another id. */
    public static char getStyle(String command) {
        int at = java.util.Arrays.asList(COMMANDS).indexOf(command);
        return at < 0 ? '?' : LETTERS.charAt(at);
    }
}
