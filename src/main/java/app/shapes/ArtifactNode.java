package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of an artifact, drawn with its icon, its keyword, both or neither: its "show as" mode
 * (0 keyword, 1 icon, 2 keyword and icon, 3 none, as the diagram files list them).
 */
public interface ArtifactNode extends DiagramNode {

    default void setShowAs(int mode) {
        setProperty("showAs", Integer.valueOf(mode));
    }
}
