package app.ui.menu;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.altalix.Icons;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;

/**
 * The layout styles a diagram can be laid out with, each by the letter a diagram records for the
 * last one used (Diagram2.getLastLayoutStyle): H Hierarchical, T Tree, C Circular, O Organic. The
 * command of a style is the id of the workbench's layout command that lays a diagram out with it.
 * As a menu it is the Layout menu's Layout Styles submenu, a style an item, filled when it first opens.
 */
public class StyleNames extends JMenu {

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

    /** The Layout Styles submenu of the diagram; each item sends its style's layout command to listener. */
    public StyleNames(Diagram2 diagram, ActionListener listener) {
        super(LanguageManager.getInstance().translate("Layout Styles"));
        setIcon(Icons.LAYOUT);
        addMenuListener(new MenuSelectOnceListener(this, listener, diagram));
    }

    /** Adds an item a style, the one the diagram was last laid out with selected. */
    void addItems(ActionListener listener, Diagram2 diagram) {
        LanguageManager lm = LanguageManager.getInstance();
        char last = Diagram2.getLastLayoutStyle(diagram);
        for (int i = 0; i < LETTERS.length(); i++) {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(getDisplayName(LETTERS.charAt(i), lm), LETTERS.charAt(i) == last);
            item.setActionCommand(COMMANDS[i]);
            item.addActionListener(listener);
            add(item);
        }
    }
}
