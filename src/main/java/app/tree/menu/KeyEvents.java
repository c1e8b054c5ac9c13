package app.tree.menu;

import java.awt.event.KeyEvent;

import app.tree4.CommandRegistry;
import app.tree4.Node2;
import app.util.Logger;

public class KeyEvents {
    public static boolean isCtrlR(KeyEvent e) {
        // 82 is VK_R and 113 is VK_F2; 69 is VK_E and 10 is VK_ENTER.
        return 82 == e.getKeyCode() && e.isControlDown();
    }

    public static boolean isF2Key(KeyEvent e) {
        return 113 == e.getKeyCode();
    }

    public static boolean isCtrlE(KeyEvent e) {
        return 69 == e.getKeyCode() && e.isControlDown();
    }

    // Matches the key binding registered for command 74.
    public static boolean isCustomShortcutOne(KeyEvent e) {
        // Key code is compared to getRank and modifiers to getScore; the lookup result is used
        // without a null check.
        Node2 node = CommandRegistry.getInstance().find(74);
        return ((e.getKeyCode() == node.getRank()) && (e.getModifiers() == node.getScore()));
    }

    // Matches the key binding registered for command 217.
    public static boolean isCustomShortcutTwo(KeyEvent e) {
        Node2 node = CommandRegistry.getInstance().find(217);
        return ((e.getKeyCode() == node.getRank()) && (e.getModifiers() == node.getScore()));
    }

    public static boolean isEnterKey(KeyEvent e) {
        return 10 == e.getKeyCode();
    }

    public static boolean isInsertKey(KeyEvent e) {
        // 155 is VK_INSERT; 156 is VK_HELP and matches only while debug logging is on.
        return (155 == e.getKeyCode()) || (Logger.isDebug() && 156 == e.getKeyCode());
    }
}
