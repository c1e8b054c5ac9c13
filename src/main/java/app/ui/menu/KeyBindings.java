package app.ui.menu;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.KeyStroke;

import app.util.PlatformInfo;
import app.util.Logger;

/**
 * The key strokes of the workbench's actions, by action id (103 is Duplicate). The strokes are
 * read once from keybindings.properties beside this class, one {@code id=stroke} a line in the
 * form KeyStroke.getKeyStroke(String) takes, such as {@code 103=ctrl D}; an action without a line
 * has no key stroke. On a Mac the control key of a stroke stands for the command key.
 */
public class KeyBindings {

    private static Map<Integer, KeyStroke> strokes;

    private static synchronized Map<Integer, KeyStroke> strokes() {
        if (strokes == null) {
            strokes = new HashMap<Integer, KeyStroke>();
            Properties lines = new Properties();
            try (InputStream in = KeyBindings.class.getResourceAsStream("keybindings.properties")) {
                if (in != null)
                    lines.load(in);
            } catch (IOException e) {
                Logger.error("key bindings not read: " + e);
            }
            for (String id : lines.stringPropertyNames()) {
                KeyStroke stroke = KeyStroke.getKeyStroke(lines.getProperty(id).trim());
                if (stroke != null)
                    strokes.put(Integer.valueOf(id.trim()), KeyStroke.getKeyStroke(stroke.getKeyCode(),
                            adjust(stroke.getModifiers(), true, InputEvent.META_DOWN_MASK)));
            }
        }
        return strokes;
    }

    /** The key stroke of the action, or null where it has none. */
    public static KeyStroke getKeyStroke(int actionId) {
        return strokes().get(actionId);
    }

    /** Whether the key event is the stroke of the action. */
    public boolean matches(int actionId, KeyEvent event) {
        KeyStroke stroke = getKeyStroke(actionId);
        return stroke != null && stroke.getKeyCode() == event.getKeyCode()
                && stroke.getModifiers() == KeyStroke.getKeyStrokeForEvent(event).getModifiers();
    }

    /**
     * The modifiers as this platform takes them: on a Mac, where swap is set, the control key
     * (CTRL_MASK or CTRL_DOWN_MASK) becomes the given menu mask, such as META_MASK.
     */
    public static int adjust(int modifiers, boolean swap, int macMask) {
        if (!swap || !PlatformInfo.isMac())
            return modifiers;
        int control = modifiers & (InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK);
        return control == 0 ? modifiers : (modifiers & ~control) | macMask;
    }

    public static int buildModifiers(int modifiers, boolean swap, int macMask) {
        return adjust(modifiers, swap, macMask);
    }

    public static int getModifierMask(int modifiers, boolean swap, int macMask) {
        return adjust(modifiers, swap, macMask);
    }
}
