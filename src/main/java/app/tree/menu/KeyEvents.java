/*
 * Static predicates that classify a tree key event. Ctrl+R, Ctrl+E, F2, Enter and Insert are
 * matched by key code and, where needed, the Ctrl flag. Two further shortcuts are read from the
 * command registry on every call, so a changed binding takes effect at once.
 */
package app.tree.menu;

import java.awt.event.KeyEvent;

import app.tree4.CommandRegistry;
import app.tree4.Node2;
import app.util.Logger;

public class KeyEvents {
    public static boolean isCtrlR(KeyEvent e) {
        // isControlDown ignores other modifiers, so Ctrl+Shift+R also matches.
        return KeyEvent.VK_R == e.getKeyCode() && e.isControlDown();
    }

    public static boolean isF2Key(KeyEvent e) {
        return KeyEvent.VK_F2 == e.getKeyCode();
    }

    public static boolean isCtrlE(KeyEvent e) {
        return KeyEvent.VK_E == e.getKeyCode() && e.isControlDown();
    }

    // Matches the key binding registered for command 74.
    public static boolean isCustomShortcutOne(KeyEvent e) {
        Node2 node = CommandRegistry.getInstance().find(74);
        // The key code must equal the node's rank and the whole modifier mask must equal its
        // score. Unlike isCtrlR, an extra modifier such as Shift therefore prevents a match.
        return ((e.getKeyCode() == node.getRank()) && (e.getModifiers() == node.getScore()));
    }

    // Matches the key binding registered for command 217.
    public static boolean isCustomShortcutTwo(KeyEvent e) {
        Node2 node = CommandRegistry.getInstance().find(217);
        return ((e.getKeyCode() == node.getRank()) && (e.getModifiers() == node.getScore()));
    }

    public static boolean isEnterKey(KeyEvent e) {
        return KeyEvent.VK_ENTER == e.getKeyCode();
    }

    public static boolean isInsertKey(KeyEvent e) {
        // VK_HELP matches only while debug logging is on.
        return (KeyEvent.VK_INSERT == e.getKeyCode()) || (Logger.isDebug() && KeyEvent.VK_HELP == e.getKeyCode());
    }
}
