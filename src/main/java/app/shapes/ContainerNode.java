package app.shapes;

import app.view.DiagramNode;

/**
 * A shape that holds other shapes (a composite state with its regions).
 */
public interface ContainerNode extends DiagramNode {

    /** How far below the container's top its contents begin (below its name). */
    void setContentOffset(int offset);

    /** The direction its regions are laid out in, kept as its property "regionOrientation". */
    default int getRegionOrientation() {
        return getIntProperty("regionOrientation");
    }

    default void setRegionOrientation(int orientation) {
        setProperty("regionOrientation", Integer.valueOf(orientation));
    }
}
