package app.shape;

import java.awt.Point;

import app.view.DiagramNode;

/**
 * A freehand text shape of a diagram: the line of points it is drawn along.
 */
public interface TextShape extends DiagramNode {

    void setPoints(Point[] points);
}
