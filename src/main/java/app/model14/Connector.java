package app.model14;

import java.awt.Point;

/**
 * A line on a diagram of an imported repository: its end, label and bend points (y grows
 * upwards, as stored), its style text, whether it is hidden, the placed objects it joins, and the
 * relationship and diagram it belongs to.
 */
public class Connector {

    private int id;
    private Point startPoint;
    private Point endPoint;
    private Point labelPoint;
    private Point midPoint;
    private Point centerPoint;
    private Point[] bendPoints;
    private String text;
    private boolean selected;
    private DiagramObject source;
    private DiagramObject target;
    private ClassNode node;
    /** Set while importing: the line keeps its stored points instead of being rebuilt. */
    private boolean visible;
    private Diagram2 diagram;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public Point getLabelPoint() {
        return labelPoint;
    }

    public void setLabelPoint(Point labelPoint) {
        this.labelPoint = labelPoint;
    }

    public Point getMidPoint() {
        return midPoint;
    }

    public void setMidPoint(Point midPoint) {
        this.midPoint = midPoint;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(Point centerPoint) {
        this.centerPoint = centerPoint;
    }

    public Point[] getBendPoints() {
        return bendPoints;
    }

    public void setBendPoints(Point[] bendPoints) {
        this.bendPoints = bendPoints;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public DiagramObject getSource() {
        return source;
    }

    public void setSource(DiagramObject source) {
        this.source = source;
    }

    public DiagramObject getTarget() {
        return target;
    }

    public void setTarget(DiagramObject target) {
        this.target = target;
    }

    /** The relationship the line shows. */
    public ClassNode getNode() {
        return node;
    }

    public void setNode(ClassNode node) {
        this.node = node;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Diagram2 getDiagram() {
        return diagram;
    }

    public void setDiagram(Diagram2 diagram) {
        this.diagram = diagram;
    }


}
