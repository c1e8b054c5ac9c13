package app2.document;

import javax.swing.JPopupMenu;

/**
 * What the canvas of the shape editor asks for its context menu.
 */
public interface Tool {

    /** The menu to show at the point of the canvas. */
    JPopupMenu createPopupMenu(int x, int y);
}
