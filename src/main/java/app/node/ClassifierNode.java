package app.node;

import app.view.DiagramNode;

/**
 * The shape of a classifier that can be drawn as a box, as its icon or by its keyword: its
 * "show as" mode (0 keyword, 1 icon, 2 keyword and icon, 3 none, as the diagram files list them).
 */
public interface ClassifierNode extends DiagramNode {

    default void setShowAs(int mode) {
        setProperty("showAs", Integer.valueOf(mode));
    }
}
