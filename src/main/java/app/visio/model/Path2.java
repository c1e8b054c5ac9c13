/*
 * Drawn connector on a Diagram2: it refers to the Connection2 it draws and the source and target
 * Shape2 it joins, and carries geometry and line styling. Diagram2.addPath sets the sheet
 * back-reference. Many methods are alternate names over the same fields: source, tail and
 * from-node address fromShape; destination, head and to-node address toShape; model and related
 * element address connection; name is the title. It also keeps routing details for a one-bend
 * route: side codes, fractional positions and directions at each end.
 */
package app.visio.model;

import java.awt.Point;

public class Path2 {
    private String title;
    private String label;

    /**
     * The model link this connector draws; it may be a Lead or another Connection2 subtype, and
     * getRelationship tells them apart.
     */
    private Connection2 connection;
    private Point anchor;

    private String lineStyle;
    private String arrowStyle;
    /**
     * Float width and arrow size both default to 0 until set.
     */
    private float lineWidth;
    private float arrowSize;

    private Point startPoint;
    private Point endPoint;
    /**
     * Full route point list; getRoute returns this same array.
     */
    private Point[] points;

    /**
     * The single bend point of a one-bend route, returned by getRoutePoint; null until setMidPoint
     * is called.
     */
    private Point midPoint;
    private Point labelPoint;
    private Point textPoint;
    /**
     * Paths start open until setClosed(true) is called.
     */
    private boolean closed = false;

    /**
     * Set by Diagram2.addPath; null for a path not added to any diagram.
     */
    private Diagram2 sheet;
    /**
     * Written by setFromShape, setSource and setTail alike, so the last of them called wins.
     */
    private Shape2 fromShape;
    /**
     * Written by setToShape, setDestination and setHead alike, so the last of them called wins.
     */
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

    /**
     * Changes only which link is drawn; the shapes and the link's own ends are left as they were.
     */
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

    /** The connector's Id attribute in the model file. */
    private String id;
    /** The connector's a:ObjectID, or the qualified name a loader gives it when the file has none. */
    private String objectId;
    /**
     * Kept in this class's own field, separate from any flag on the shapes it joins.
     */
    private boolean invertedY;
    private Point centerTextOffset;
    private Point sourceTextOffset;
    private Point destinationTextOffset;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }

    /**
     * Returns the title, so setTitle also renames the connector.
     */
    public String getName() {
        return getTitle();
    }

    /**
     * Same diagram as getSheet and getDiagramKey.
     */
    public Diagram2 getDiagram() {
        return getSheet();
    }

    public void setInvertedY(boolean invertedY) {
        this.invertedY = invertedY;
    }

    public void setCenterTextOffset(Point offset) {
        this.centerTextOffset = offset;
    }

    public void setSourceTextOffset(Point offset) {
        this.sourceTextOffset = offset;
    }

    public void setDestinationTextOffset(Point offset) {
        this.destinationTextOffset = offset;
    }

    /**
     * Same field as setTail and setFromShape; the connection's source element is not touched.
     */
    public void setSource(Shape2 source) {
        setFromShape(source);
    }

    public Shape2 getSource() {
        return getFromShape();
    }

    public void setDestination(Shape2 destination) {
        setToShape(destination);
    }

    public Shape2 getDestination() {
        return getToShape();
    }

    /** The shape at the arrow's head: the connector's destination. */
    public void setHead(Shape2 head) {
        // setHead and setDestination overwrite each other.
        setToShape(head);
    }

    /** The shape at the arrow's tail: the connector's source. */
    public void setTail(Shape2 tail) {
        setFromShape(tail);
    }

    /**
     * Same as setConnection; getModel and getRelatedElement read it back.
     */
    public void setModel(Connection2 model) {
        setConnection(model);
    }

    public Connection2 getModel() {
        return getConnection();
    }

    /** The relationship the connector draws, or null when its model is another kind of link. */
    public Lead getRelationship() {
        // The instanceof test also covers a null connection, giving null; a plain Connection2 or
        // DefaultConnection gives null too.
        return getConnection() instanceof Lead ? (Lead) getConnection() : null;
    }

    /*
     * A connector routed around one point leaves its ends at a side of each shape ("0" bottom,
     * "1" left, "2" top, other right), a fraction along that side, heading in a direction.
     */
    private String fromSide;
    /**
     * Target-end side code, using the same codes as fromSide.
     */
    private String toSide;
    /**
     * Fraction along the side where each end sits; both floats default to 0 and are stored without
     * any range check.
     */
    private float fromPosition;
    private float toPosition;
    /**
     * Direction at each end, stored as a Point; both are null until assigned.
     */
    private Point fromDirection;
    private Point toDirection;
    /**
     * False by default; isHidden reads it.
     */
    private boolean hidden;

    /** The diagram the connector is drawn on. */
    public Diagram2 getDiagramKey() {
        return getSheet();
    }

    /** The relationship or link the connector draws. */
    public Connection2 getRelatedElement() {
        return getConnection();
    }

    /**
     * Same shape as getSource and getFromShape.
     */
    public Shape2 getFromNodeKey() {
        return getFromShape();
    }

    /**
     * Same shape as getDestination and getToShape.
     */
    public Shape2 getToNodeKey() {
        return getToShape();
    }

    /** The connector's points, from its source to its target. */
    public Point[] getRoute() {
        return getPoints();
    }

    /** The point a connector routed around one bend passes through, or null. */
    public Point getRoutePoint() {
        return getMidPoint();
    }

    /**
     * For example, "1" puts the source end on the left side according to the codes above, and any
     * code other than "0", "1" or "2" means right.
     */
    public void setFromSide(String fromSide) {
        this.fromSide = fromSide;
    }

    public void setToSide(String toSide) {
        this.toSide = toSide;
    }

    /**
     * The value is stored as given.
     */
    public void setFromPosition(float fromPosition) {
        this.fromPosition = fromPosition;
    }

    public void setToPosition(float toPosition) {
        this.toPosition = toPosition;
    }

    public String getFromSide() {
        return fromSide;
    }

    public String getToSide() {
        return toSide;
    }

    public float getFromPosition() {
        return fromPosition;
    }

    public float getToPosition() {
        return toPosition;
    }

    public Point getFromDirection() {
        return fromDirection;
    }

    public Point getToDirection() {
        return toDirection;
    }

    public boolean isHidden() {
        return hidden;
    }
}
