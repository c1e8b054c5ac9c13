package app.diagram;

/**
 * A diagram element laid horizontally (1) or vertically (0), such as the bar of a fork.
 */
public interface OrientationElement extends DiagramElement {

    int getOrientation();

    void setOrientation(int orientation);
}
