package generated;

import java.awt.Point;

/** A labelled point of a diagram that its view shows as a mark. */
public class MarkInfo {

    private Point point;
    private String label;

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setPosition(Point point) {
        setPoint(point);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        setLabel(name);
    }
}
