package app.shape;

import app.view.DiagramNode;

/**
 * The shape of a diagram overview (shape type "DiagramOverview"): it stands for another diagram
 * and draws that diagram's frame, whose title has the style the diagram menu picks by number.
 */
public interface KeyUtil extends DiagramNode {

    int getFrameTitleStyle();

    void setFrameTitleStyle(int style);

    /**
     * Whether a key pressed in a list is a shortcut (with the menu shortcut, Alt or Ctrl key, or a
     * function key) that the panel holding the list handles, rather than the list itself.
     */
    static boolean isDispatchable(java.awt.event.KeyEvent e) {
        int code = e.getKeyCode();
        return e.isControlDown() || e.isMetaDown() || e.isAltDown()
                || (code >= java.awt.event.KeyEvent.VK_F1 && code <= java.awt.event.KeyEvent.VK_F12);
    }

    static boolean shouldDispatch(java.awt.event.KeyEvent e) {
        return isDispatchable(e);
    }

    static boolean isAccelerator(java.awt.event.KeyEvent e) {
        return isDispatchable(e);
    }

    /** The key a canvas of this id is stored under in a file store: the id, fit for a file name. */
    static String toStoreKey(String id) {
        return app.util.PathUtil.sanitizeName(id, true);
    }
}
