package app.visio.model;

import java.awt.Point;

/**
 * Shape titled "Freehand" with its own point list.
 */
public class FreehandShape extends Shape2 {
    private Point[] points;

    public FreehandShape() {
        super("Freehand");
    }

    public Point[] getPoints() {
        return points;
    }

    public void setPoints(Point[] points) {
        this.points = points;
    }

    /** The note the freehand shape draws; it is the shape's model. */
    public void setNote(Note note) {
        setStyle(note);
    }
}
