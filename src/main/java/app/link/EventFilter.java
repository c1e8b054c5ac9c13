package app.link;

import java.awt.Component;
import java.awt.event.FocusEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Tells the focus events an in-place editor lets pass without committing: a temporary loss, or
 * focus going to a popup menu (the editor's own context or suggestion menu).
 */
public final class EventFilter {

    private EventFilter() {
    }

    public static boolean shouldIgnore(FocusEvent e) {
        if (e.isTemporary()) {
            return true;
        }
        Component opposite = e.getOppositeComponent();
        return opposite != null
                && (opposite instanceof JPopupMenu
                        || SwingUtilities.getAncestorOfClass(JPopupMenu.class, opposite) != null);
    }

    public static boolean isIgnored(FocusEvent e) {
        return shouldIgnore(e);
    }

    public static boolean isIgnorable(FocusEvent e) {
        return shouldIgnore(e);
    }

    public static boolean isTemporary(FocusEvent e) {
        return shouldIgnore(e);
    }

    public static boolean accepts(FocusEvent e) {
        return shouldIgnore(e);
    }

    public static boolean isFiltered(FocusEvent e) {
        return shouldIgnore(e);
    }
}
