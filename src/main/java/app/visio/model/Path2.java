package app.visio.model;

import java.awt.Point;

/**
 * Drawn connector; the sheet is set by Diagram2.addPath.
 */
public class Path2 {
    private String title;
    private String label;

    /**
     * The model edge this path draws, if any.
     */
    private Connection2 connection;
    private Point anchor;

    private String lineStyle;
    private String arrowStyle;
    private float lineWidth;
    private float arrowSize;

    private Point startPoint;
    private Point endPoint;
    /**
     * Intermediate points; null when none were set.
     */
    private Point[] points;

    private Point midPoint;
    private Point labelPoint;
    private Point textPoint;
    private boolean closed = false;

    private Diagram2 sheet;
    /**
     * Shapes at each end, independent of the ends of the connection.
     */
    private Shape2 fromShape;
    private Shape2 toShape;


    public Diagram2 getSheet() {
        return sheet;
    }

    public void setSheet(Diagram2 sheet) {
        this.sheet = sheet;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Point getAnchor() {
        return anchor;
    }

    public void setAnchor(Point anchor) {
        this.anchor = anchor;
    }

    public Connection2 getConnection() {
        return connection;
    }

    public void setConnection(Connection2 connection) {
        this.connection = connection;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public String getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(String lineStyle) {
        this.lineStyle = lineStyle;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public String getArrowStyle() {
        return arrowStyle;
    }

    public void setArrowStyle(String arrowStyle) {
        this.arrowStyle = arrowStyle;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public float getArrowSize() {
        return arrowSize;
    }

    public void setArrowSize(float arrowSize) {
        this.arrowSize = arrowSize;
    }

    public Point[] getPoints() {
        return points;
    }

    public void setPoints(Point[] points) {
        this.points = points;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public Point getMidPoint() {
        return midPoint;
    }

    public void setMidPoint(Point midPoint) {
        this.midPoint = midPoint;
    }

    public Point getLabelPoint() {
        return labelPoint;
    }

    public void setLabelPoint(Point labelPoint) {
        this.labelPoint = labelPoint;
    }

    public Point getTextPoint() {
        return textPoint;
    }

    public void setTextPoint(Point textPoint) {
        this.textPoint = textPoint;
    }

    public Shape2 getFromShape() {
        return fromShape;
    }

    public void setFromShape(Shape2 fromShape) {
        this.fromShape = fromShape;
    }

    public Shape2 getToShape() {
        return toShape;
    }

    public void setToShape(Shape2 toShape) {
        this.toShape = toShape;
    }
}
