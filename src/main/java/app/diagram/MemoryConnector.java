package app.diagram;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.connector.AssociationConnectionFigure;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.view.DiagramNode;

/**
 * A connector of a diagram of the in-memory diagram model: a line from the shape it comes from to
 * the one it goes to, through its bend points. The line runs between the shapes' centres; the
 * model element's name, where it has one, stands at its middle. Its line is a polyline (a message's
 * line is laid out by its importer, which marks it initialized).
 */
public class MemoryConnector extends MemoryDiagramElement implements Connector, AssociationConnectionFigure {

    private DiagramNode from;
    private DiagramNode to;
    private final List<Point> bendPoints = new ArrayList<Point>();
    private final List<app.model.ModelChildListener> childListeners = new ArrayList<app.model.ModelChildListener>();

    public MemoryConnector(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }

    /**
     * A new connector of the type: a business process association
     * (MemoryAssociationConnector), a CMMN case file item or plan item on-part
     * (MemoryCaseFileItemOnPartConnector, MemoryPlanItemOnPartConnector), an object diagram's link
     * (MemoryLinkConnector), a generalization (MemoryGeneralizationConnector), an activity diagram's
     * control flow (MemoryControlFlowConnector), a transition between states
     * (MemoryTransitionConnector) or a state machine's (MemoryTransition2Connector), an interaction's message (MemoryMessageConnector), a fact diagram's
     * fact type association (GlossaryFactTypeAssociationConnector), else a MemoryConnector.
     */
    public static MemoryConnector create(String type, String id, MemoryDiagram diagram) {
        return MemoryAssociationConnector.TYPE.equals(type) ? new MemoryAssociationConnector(id, diagram)
                : MemoryCaseFileItemOnPartConnector.TYPE.equals(type) ? new MemoryCaseFileItemOnPartConnector(id, diagram)
                : MemoryPlanItemOnPartConnector.TYPE.equals(type) ? new MemoryPlanItemOnPartConnector(id, diagram)
                : MemoryLinkConnector.TYPE.equals(type) ? new MemoryLinkConnector(id, diagram)
                : MemoryGeneralizationConnector.TYPE.equals(type) ? new MemoryGeneralizationConnector(id, diagram)
                : MemoryMindLinkConnector.TYPE.equals(type) ? new MemoryMindLinkConnector(id, diagram)
                : MemoryControlFlowConnector.TYPE.equals(type) ? new MemoryControlFlowConnector(id, diagram)
                : MemoryTransitionConnector.TYPE.equals(type) ? new MemoryTransitionConnector(id, diagram)
                : MemoryTransition2Connector.TYPE.equals(type) ? new MemoryTransition2Connector(id, diagram)
                : MemoryMessageFlowConnector.TYPE.equals(type) ? new MemoryMessageFlowConnector(id, diagram)
                : MemoryMessageConnector.TYPE.equals(type) ? new MemoryMessageConnector(id, diagram)
                : app.glossary.GlossaryFactTypeAssociationConnector.TYPE.equals(type) ? new app.glossary.GlossaryFactTypeAssociationConnector(id, diagram)
                : new MemoryConnector(type, id, diagram);
    }

    public void addChildListener(app.model.ModelChildListener listener) {
        childListeners.add(listener);
    }

    public void removeChildListener(app.model.ModelChildListener listener) {
        childListeners.remove(listener);
    }

    public void setInitialized(boolean initialized) {
        put("initialized", initialized);
    }

    // the captions at an association's ends, kept as settings by their names

    public void setStartRoleNameVisible(boolean visible) {
        put("startRoleNameVisible", visible);
    }

    public void setStartRoleNameBounds(Rectangle bounds) {
        put("startRoleNameBounds", bounds);
    }

    public void setStartMultiplicityVisible(boolean visible) {
        put("startMultiplicityVisible", visible);
    }

    public void setStartMultiplicityBounds(Rectangle bounds) {
        put("startMultiplicityBounds", bounds);
    }

    public void setEndRoleNameVisible(boolean visible) {
        put("endRoleNameVisible", visible);
    }

    public void setEndRoleNameBounds(Rectangle bounds) {
        put("endRoleNameBounds", bounds);
    }

    public void setEndMultiplicityVisible(boolean visible) {
        put("endMultiplicityVisible", visible);
    }

    public void setEndMultiplicityBounds(Rectangle bounds) {
        put("endMultiplicityBounds", bounds);
    }

    public boolean isShowDirection() {
        return flag("showDirection", false);
    }

    public void setShowDirection(boolean show) {
        put("showDirection", show);
    }

    /** Whether either end's shape was taken off the diagram. */
    public boolean isRemoved() {
        return super.isRemoved() || from != null && from.isRemoved() || to != null && to.isRemoved();
    }

    // ----- message options: 0 follows the diagram, 1 shows, 2 hides -----

    public int getShowOperationSignature() {
        return intValue("showOperationSignature");
    }

    public void setShowOperationSignature(int show) {
        put("showOperationSignature", show);
    }

    public int getShowParameterNames() {
        return intValue("showParameterNames");
    }

    public void setShowParameterNames(int show) {
        put("showParameterNames", show);
    }

    public int getShowParameterTypes() {
        return intValue("showParameterTypes");
    }

    public void setShowParameterTypes(int show) {
        put("showParameterTypes", show);
    }

    public int getShowArguments() {
        return intValue("showArguments");
    }

    public void setShowArguments(int show) {
        put("showArguments", show);
    }

    public int getShowMessageName() {
        return intValue("showMessageName");
    }

    public void setShowMessageName(int show) {
        put("showMessageName", show);
    }

    /** The text drawn at the middle of the line: its model element's name. */
    String label() {
        return getName();
    }

    /** Draws the line through its points and its label at the middle. */
    void paint(Graphics2D g, boolean selected) {
        Point[] points = getPoints();
        g.setColor(selected ? Color.BLUE : getBorderColor() != null ? getBorderColor() : Color.DARK_GRAY);
        for (int i = 1; i < points.length; i++) {
            g.drawLine(points[i - 1].x, points[i - 1].y, points[i].x, points[i].y);
        }
        String name = label();
        if (name != null && points.length >= 2) {
            Point a = points[points.length / 2 - 1];
            Point b = points[points.length / 2];
            g.drawString(name, (a.x + b.x) / 2 + 4, (a.y + b.y) / 2 - 4);
        }
    }

    private static Point center(DiagramNode node) {
        return new Point(node.getX() + node.getWidth() / 2, node.getY() + node.getHeight() / 2);
    }

    // ----- ends -----

    public DiagramNode getFrom() {
        return from;
    }

    public void setFrom(DiagramNode from) {
        DiagramNode old = this.from;
        this.from = from;
        changes.firePropertyChange("from", old, from);
    }

    public DiagramNode getTo() {
        return to;
    }

    public void setTo(DiagramNode to) {
        DiagramNode old = this.to;
        this.to = to;
        changes.firePropertyChange("to", old, to);
    }

    public DiagramNode getSource() {
        return from;
    }

    public DiagramNode getSourceNode() {
        return from;
    }

    public DiagramNode getFromNode() {
        return from;
    }

    public DiagramNode getFromShape() {
        return from;
    }

    public DiagramNode getFromElement() {
        return from;
    }

    public DiagramElement getSourceElement() {
        return from;
    }

    public DiagramElement getSourceEnd() {
        return from;
    }

    public DiagramElement getSourceEndpoint() {
        return from;
    }

    public DiagramElement getSourceAnchor() {
        return from;
    }

    public Object getSourceShape() {
        return from;
    }

    public Object getFirstNode() {
        return from;
    }

    public Object getSourceId() {
        return from == null ? null : from.getId();
    }

    public DiagramNode getTarget() {
        return to;
    }

    public DiagramNode getTargetNode() {
        return to;
    }

    public DiagramNode getToNode() {
        return to;
    }

    public DiagramNode getToShape() {
        return to;
    }

    public DiagramNode getToElement() {
        return to;
    }

    public DiagramNode getDestination() {
        return to;
    }

    public DiagramElement getTargetElement() {
        return to;
    }

    public DiagramElement getTargetEnd() {
        return to;
    }

    public DiagramElement getTargetEndpoint() {
        return to;
    }

    public DiagramElement getTargetAnchor() {
        return to;
    }

    public Object getSecondNode() {
        return to;
    }

    public Object getTargetId() {
        return to == null ? null : to.getId();
    }

    public DiagramNode[] getNodes() {
        return new DiagramNode[] {from, to};
    }

    public void setSource(DiagramNode source) {
        setFrom(source);
    }

    public void setSource(DiagramNode source, boolean flag) {
        setFrom(source);
    }

    public Object setSourceNode(DiagramNode source) {
        DiagramNode old = from;
        setFrom(source);
        return old;
    }

    public Object setFromNode(DiagramNode source, boolean flag) {
        return setSourceNode(source);
    }

    public void setStartNode(DiagramNode source) {
        setFrom(source);
    }

    public void setClient(DiagramNode source) {
        setFrom(source);
    }

    public void setClientNode(DiagramNode source) {
        setFrom(source);
    }

    public void reconnectSource(DiagramNode source, boolean flag, Connector connector) {
        setFrom(source);
    }

    public void setTarget(DiagramNode target) {
        setTo(target);
    }

    public void setTarget(DiagramNode target, boolean flag) {
        setTo(target);
    }

    public Object setTargetNode(DiagramNode target) {
        DiagramNode old = to;
        setTo(target);
        return old;
    }

    public Object setToNode(DiagramNode target, boolean flag) {
        return setTargetNode(target);
    }

    public void setEndNode(DiagramNode target) {
        setTo(target);
    }

    public void setEndpoint(DiagramNode target) {
        setTo(target);
    }

    public void setSupplier(DiagramNode target) {
        setTo(target);
    }

    public void setSupplierNode(DiagramNode target) {
        setTo(target);
    }

    public void reconnectDestination(DiagramNode target, boolean flag, Connector connector) {
        setTo(target);
    }

    /** A connector may run from a shape back to itself. */
    public boolean allowsSelfConnection(DiagramNode node) {
        return true;
    }

    // ----- points -----

    /**
     * The centre of the shape it comes from, its bend points, the centre of the shape it goes to. A
     * route whose own first or last point stands on its shape (an importer adds its end points,
     * addPoint) starts or ends there, not at the centre as well.
     */
    public Point[] getPoints() {
        List<Point> points = new ArrayList<Point>();
        if (from != null && (bendPoints.isEmpty() || !on(from, bendPoints.get(0)))) {
            points.add(center(from));
        }
        for (Point bend : bendPoints) {
            points.add(new Point(bend));
        }
        if (to != null && (bendPoints.isEmpty() || !on(to, bendPoints.get(bendPoints.size() - 1)))) {
            points.add(center(to));
        }
        return points.toArray(new Point[0]);
    }

    /** Whether the point stands on the shape's outline or inside it. */
    private static boolean on(DiagramNode node, Point point) {
        return new Rectangle(node.getX(), node.getY(), node.getWidth() + 1, node.getHeight() + 1).contains(point);
    }

    public Point[] getWaypoints() {
        return getPoints();
    }

    public int getPointCount() {
        return getPoints().length;
    }

    public int pointCount() {
        return getPointCount();
    }

    public Point getPoint(int index) {
        return getPoints()[index];
    }

    public Point[] getBendPoints() {
        return bendPoints.toArray(new Point[0]);
    }

    public Object getBendpointCount() {
        return bendPoints.size();
    }

    public void addBendPoint(int x, int y) {
        bendPoints.add(new Point(x, y));
    }

    public Object addBendpoint(Point point) {
        addBendPoint(point.x, point.y);
        return point;
    }

    public Object addPoint(Point point) {
        return addBendpoint(point);
    }

    public Object addPoint(int x, int y) {
        return addBendpoint(new Point(x, y));
    }

    public void addPointAt(int x, int y) {
        addBendPoint(x, y);
    }

    public void addVertex(Point point) {
        addBendpoint(point);
    }

    public void appendPoint(Point point) {
        addBendpoint(point);
    }

    /** Takes the points as its bend points in place of those it had (an undo record puts them back). */
    public void setBendPoints(Point[] points) {
        bendPoints.clear();
        for (Point point : points) {
            bendPoints.add(new Point(point));
        }
        changes.firePropertyChange("bendPoints", null, points);
    }

    /**
     * Drops the bend points that stand on the centre of its source or target shape: the route
     * starts and ends there anyway, so such a point only repeats an end.
     */
    void dropBendPointsAtEnds() {
        if (bendPoints.removeIf(bend -> from != null && bend.equals(center(from)) || to != null && bend.equals(center(to)))) {
            changes.firePropertyChange("bendPoints", null, getBendPoints());
        }
    }

    public void clearBendpoints() {
        bendPoints.clear();
    }

    public void clearPoints() {
        bendPoints.clear();
    }

    public void resetPoints() {
        bendPoints.clear();
    }

    public void resetRoute() {
        bendPoints.clear();
    }

    public Color getForegroundColor() {
        return getBorderColor();
    }

    public void setBorderColor(Color color) {
        setLineColor(color);
    }

    public String getDefaultName() {
        return getType();
    }

    public Iterator fromConnectorIterator() {
        return from == null ? Collections.emptyIterator() : Arrays.asList(from.getFromConnectors()).iterator();
    }

    public Iterator toConnectorIterator() {
        return to == null ? Collections.emptyIterator() : Arrays.asList(to.getToConnectors()).iterator();
    }

    public void refresh() {
        repaint();
    }

    public void notifyChanged(String name) {
        changes.firePropertyChange(name, null, props.get(name));
    }

    // ----- the other members: kept as properties, else answering that there is nothing -----

    public int az() {
        return 0;
    }

    public Color getBackgroundColor() {
        return (Color) props.get("backgroundColor");
    }

    public DiagramNode getChildNode() {
        return (DiagramNode) props.get("childNode");
    }

    public int getConnectorStyle() {
        return intValue("connectorStyle");
    }

    public Object getContainer() {
        return props.get("container");
    }

    public Object getContext() {
        return props.get("context");
    }

    public int getElementCount() {
        return intValue("elementCount");
    }

    public Object getEndA() {
        return props.get("endA");
    }

    public Object getEndB() {
        return props.get("endB");
    }

    public Object getEndC() {
        return props.get("endC");
    }

    public Object getEndD() {
        return props.get("endD");
    }

    public Object getEndEnd() {
        return props.get("endEnd");
    }

    public DiagramElement getEndLabel() {
        return label("endLabel");
    }

    /** The shape of the connector's label at that end, made on first use (it stands on no diagram's list). */
    private DiagramElement label(String key) {
        if (!(props.get(key) instanceof DiagramElement)) {
            props.put(key, new MemoryShape("Label", java.util.UUID.randomUUID().toString(), (MemoryDiagram) getDiagram()));
        }
        return (DiagramElement) props.get(key);
    }

    /** The font and line an importer sets: the connector's own font and line. */
    public app.style.FontStyle getFontModel() {
        return getFont();
    }

    public Object getFromLink() {
        return props.get("fromLink");
    }

    public int getFromPointStyle() {
        return intValue("fromPointStyle");
    }

    public Object getIconKey() {
        return props.get("iconKey");
    }

    public app.style.Attributes2 getLineModel() {
        return getLine();
    }

    public ModelElement3 getLinkedElement() {
        return getModelElement();
    }

    public EdgeGeometry getLocation() {
        return kept("location", EdgeGeometry::new);
    }

    public Object getModelOwner() {
        return props.get("modelOwner");
    }

    public Connector getNextConnector() {
        return (Connector) props.get("nextConnector");
    }

    public DiagramElement getOwnerElement() {
        return (DiagramElement) props.get("ownerElement");
    }

    public DiagramNode getOwnerNode() {
        return (DiagramNode) props.get("ownerNode");
    }

    public Connector getParentConnector() {
        return (Connector) props.get("parentConnector");
    }

    public DiagramElement getParentElement() {
        return (DiagramElement) props.get("parentElement");
    }

    public int getPosition() {
        return intValue("position");
    }

    public Connector getPreviousConnector() {
        return (Connector) props.get("previousConnector");
    }

    public Object getRedefinedConnectors() {
        return props.get("redefinedConnectors");
    }

    /** The model relationship the connector shows: the one set here, else its model element (setModel). */
    public Object getRelationship() {
        Object relationship = props.get("relationship");
        return relationship != null ? relationship : getModelElement();
    }

    /** A model relationship set here is the connector's model element too, which its menus read. */
    public void setRelationship(Object relationship) {
        put("relationship", relationship);
        if (relationship instanceof ModelElement3) {
            setModelElement((ModelElement3) relationship);
        }
    }

    public int getRoutingMode() {
        return intValue("routingMode");
    }

    public DiagramElement getShape() {
        return (DiagramElement) props.get("shape");
    }

    public Connector getSourceConnector() {
        return (Connector) props.get("sourceConnector");
    }

    public Object getStartEnd() {
        return props.get("startEnd");
    }

    public DiagramElement getStartLabel() {
        return label("startLabel");
    }

    public String getStereotypeName() {
        return stringValue("stereotypeName");
    }

    public Connector getTargetConnector() {
        return (Connector) props.get("targetConnector");
    }

    public Object getToLink() {
        return props.get("toLink");
    }

    public int getToPointStyle() {
        return intValue("toPointStyle");
    }

    public boolean isFixed() {
        return flag("fixed", false);
    }

    public boolean isLinked() {
        return flag("linked", false);
    }

    /** A connector is its model element's master view unless marked otherwise. */
    public boolean isMasterView() {
        return flag("masterView", true);
    }

    public void sendRequest(String name, Object value) {
    }

    public Object setArea(int value, int value2, int value3, int value4) {
        return null;
    }

    public void setAutoPlaced(boolean autoPlaced) {
        put("autoPlaced", autoPlaced);
    }

    public void setAutoRouted(boolean autoRouted) {
        put("autoRouted", autoRouted);
    }

    public void setClientConnector(Connector clientConnector) {
        put("clientConnector", clientConnector);
    }

    public void setConnector(Connector connector) {
        put("connector", connector);
    }

    public void setConnectorBounds(int value, int value2, int value3, int value4) {
    }

    public void setConnectorStyle(int connectorStyle) {
        put("connectorStyle", connectorStyle);
    }

    public void setContainer(Component container) {
        put("container", container);
    }

    public void setContent(Object content) {
        put("content", content);
    }

    public void setCopied(boolean copied) {
        put("copied", copied);
    }

    public Object setCreationMark(Character creationMark) {
        return put("creationMark", creationMark);
    }

    public void setDescription(String description) {
        put("description", description);
    }

    public void setDetached(boolean detached) {
        put("detached", detached);
    }

    public void setDiagramType(String diagramType) {
        put("diagramType", diagramType);
    }

    public void setEndConnector(Connector endConnector) {
        put("endConnector", endConnector);
    }

    public void setFrom(Connector from) {
        put("from", from);
    }

    public Object setFromConnector(Connector fromConnector) {
        return put("fromConnector", fromConnector);
    }

    public void setFromLabel(String fromLabel) {
        put("fromLabel", fromLabel);
    }

    public void setFromLink(Connector fromLink) {
        put("fromLink", fromLink);
    }

    public Object setFromPointStyle(int fromPointStyle) {
        return put("fromPointStyle", fromPointStyle);
    }

    public void setFromQualifier(DiagramNode fromQualifier) {
        put("fromQualifier", fromQualifier);
    }

    public void setHidden(boolean hidden) {
        put("hidden", hidden);
    }

    public void setLineStyle(int lineStyle) {
        put("lineStyle", lineStyle);
    }

    public void setLocked(boolean locked) {
        put("locked", locked);
    }

    public void setModelParent(ModelParent modelParent) {
        put("modelParent", modelParent);
    }

    public void setMoved(boolean moved) {
        put("moved", moved);
    }

    public void setNeedsAdjustment(boolean needsAdjustment) {
        put("needsAdjustment", needsAdjustment);
    }

    public void setRouted(boolean routed) {
        put("routed", routed);
    }

    public void setRoutingType(int routingType) {
        put("routingType", routingType);
    }

    public void setShowConnectorName(int showConnectorName) {
        put("showConnectorName", showConnectorName);
    }

    public void setPaintThroughLabel(int paintThroughLabel) {
        put("paintThroughLabel", paintThroughLabel);
    }

    public void setSource(Connector source) {
        put("source", source);
    }

    public Object setSourceConnector(Connector sourceConnector) {
        return put("sourceConnector", sourceConnector);
    }

    public Object setSourceConnector(Connector connector, int value, boolean flag, boolean flag2, boolean flag3) {
        return null;
    }

    public void setSourceLink(Connector sourceLink) {
        put("sourceLink", sourceLink);
    }

    public void setStartConnector(Connector startConnector) {
        put("startConnector", startConnector);
    }

    public void setSupplierConnector(Connector supplierConnector) {
        put("supplierConnector", supplierConnector);
    }

    public void setTarget(Connector target) {
        put("target", target);
    }

    public Object setTargetConnector(Connector targetConnector) {
        return put("targetConnector", targetConnector);
    }

    public Object setTargetConnector(Connector connector, int value, boolean flag, boolean flag2, boolean flag3) {
        return null;
    }

    public void setTargetLink(Connector targetLink) {
        put("targetLink", targetLink);
    }

    public void setTo(Connector to) {
        put("to", to);
    }

    public Object setToConnector(Connector toConnector) {
        return put("toConnector", toConnector);
    }

    public void setToLabel(String toLabel) {
        put("toLabel", toLabel);
    }

    public void setToLink(Connector toLink) {
        put("toLink", toLink);
    }

    public Object setToPointStyle(int toPointStyle) {
        return put("toPointStyle", toPointStyle);
    }

    public void setToQualifier(DiagramNode toQualifier) {
        put("toQualifier", toQualifier);
    }
}
