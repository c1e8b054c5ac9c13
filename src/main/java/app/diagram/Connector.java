package app.diagram;

import app.model.ModelParent;
import app.view.DiagramNode;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

/**
 * A line of a diagram between two of its elements, with its points and end labels.
 */
public interface Connector extends DiagramElement {

    /** The documentation of the element the line shows, as a logical view folder's page gives it. */
    default String getDocumentation() {
        return getModelElement() == null ? null : app.docs.DocumentationUtils.getDocumentation(getModelElement());
    }

    /**
     * A copy of the connector on the diagram: a new connector of its type between the same
     * shapes, with a new model element of its element's type joining the same elements.
     */
    default DiagramElement copy(app.model.ConversionContext context, app.model.ContextSpec scope, Diagram2 diagram) {
        Connector copy = (Connector) diagram.createConnector(getType(), false);
        copy.setFrom(getFrom());
        copy.setTo(getTo());
        app.model.ModelElement3 model = getModelElement();
        if (model != null) {
            app.model.ModelElement3 twin = model.getModelRepository().createElement(model.getModelType());
            twin.setModelPropertyAsMetaModelElement("from", model.getModelPropertyAsMetaModelElement("from"));
            twin.setModelPropertyAsMetaModelElement("to", model.getModelPropertyAsMetaModelElement("to"));
            if (model instanceof app.model.Relationship2 && twin instanceof app.model.Relationship2) {
                ((app.model.Relationship2) twin).setFromModelElement(((app.model.Relationship2) model).getFromModelElement());
                ((app.model.Relationship2) twin).setToModelElement(((app.model.Relationship2) model).getToModelElement());
            }
            copy.setModelElement(twin);
        }
        return copy;
    }

    void addBendPoint(int value, int value2);
    Object addBendpoint(Point bendpoint);
    Object addPoint(Point point);
    Object addPoint(int value, int value2);
    void addPointAt(int value, int value2);
    void addPropertyChangeListener(PropertyChangeListener propertyChangeListener);
    /** A listener that hears of the elements this connector holds, one inserted, removed or replaced. */
    void addChildListener(app.model.ModelChildListener listener);
    void addVertex(Point vertex);
    boolean allowsSelfConnection(DiagramNode diagramNode);
    void appendPoint(Point point);
    int az();
    void clearBendpoints();
    void clearPoints();
    /** Marks the line as laid out by its importer. */
    void setInitialized(boolean initialized);
    Iterator fromConnectorIterator();
    Color getBackgroundColor();
    Object getBendpointCount();
    Point[] getBendPoints();
    DiagramNode getChildNode();
    int getConnectorStyle();
    Object getContainer();
    Object getContext();
    String getDefaultName();
    DiagramNode getDestination();
    int getElementCount();
    Object getEndA();
    Object getEndB();
    Object getEndC();
    Object getEndD();
    Object getEndEnd();
    DiagramElement getEndLabel();
    Object getFirstNode();
    app.style.FontStyle getFontModel();
    Color getForegroundColor();
    DiagramNode getFrom();
    DiagramNode getFromElement();
    Object getFromLink();
    DiagramNode getFromNode();
    int getFromPointStyle();
    /** The point where the line leaves its source: its first point, null while it has none. */
    default Point getFromPoint() {
        return getPointCount() > 0 ? getPoint(0) : null;
    }
    DiagramNode getFromShape();
    Object getIconKey();
    Color getLineColor();
    app.style.Attributes2 getLineModel();
    /** The model element the connector shows (its relationship). */
    app.model.ModelElement3 getLinkedElement();
    /** Where the connector's label stands. */
    EdgeGeometry getLocation();
    Object getModelOwner();
    Connector getNextConnector();
    DiagramNode[] getNodes();
    DiagramElement getOwnerElement();
    DiagramNode getOwnerNode();
    Connector getParentConnector();
    DiagramElement getParentElement();
    Point getPoint(int value);
    int getPointCount();
    Point[] getPoints();
    int getPosition();
    Connector getPreviousConnector();
    Object getRedefinedConnectors();
    Object getRelationship();
    void setRelationship(Object relationship);

    default void setRelation(Object relation) {
        setRelationship(relation);
    }
    int getRoutingMode();
    Object getSecondNode();
    DiagramElement getShape();
    DiagramNode getSource();
    DiagramElement getSourceAnchor();
    Connector getSourceConnector();
    DiagramElement getSourceElement();
    DiagramElement getSourceEnd();
    DiagramElement getSourceEndpoint();
    Object getSourceId();
    DiagramNode getSourceNode();
    Object getSourceShape();
    Object getStartEnd();
    DiagramElement getStartLabel();
    String getStereotypeName();
    DiagramNode getTarget();
    DiagramElement getTargetAnchor();
    Connector getTargetConnector();
    DiagramElement getTargetElement();
    DiagramElement getTargetEnd();
    DiagramElement getTargetEndpoint();
    Object getTargetId();
    DiagramNode getTargetNode();
    DiagramNode getTo();
    DiagramNode getToElement();
    Object getToLink();
    DiagramNode getToNode();
    int getToPointStyle();
    /** The point where the line reaches its target: its last point, null while it has none. */
    default Point getToPoint() {
        return getPointCount() > 0 ? getPoint(getPointCount() - 1) : null;
    }
    DiagramNode getToShape();
    Point[] getWaypoints();
    boolean isFixed();
    boolean isLinked();
    boolean isMasterView();
    void notifyChanged(String name);
    int pointCount();
    void reconnectDestination(DiagramNode diagramNode, boolean flag, Connector connector);
    void reconnectSource(DiagramNode diagramNode, boolean flag, Connector connector);
    void refresh();
    void removePropertyChangeListener(PropertyChangeListener propertyChangeListener);
    void removeChildListener(app.model.ModelChildListener listener);
    void resetPoints();
    void resetRoute();
    void sendRequest(String name, Object value);
    Object setArea(int value, int value2, int value3, int value4);
    void setAutoPlaced(boolean autoPlaced);
    void setAutoRouted(boolean autoRouted);
    void setBorderColor(Color borderColor);
    void setClient(DiagramNode client);
    void setClientConnector(Connector clientConnector);
    void setClientNode(DiagramNode clientNode);
    void setConnector(Connector connector);
    void setConnectorBounds(int value, int value2, int value3, int value4);
    void setConnectorStyle(int connectorStyle);
    void setContainer(Component container);
    void setContent(Object content);
    void setCopied(boolean copied);
    Object setCreationMark(Character creationMark);
    void setDescription(String description);
    void setDetached(boolean detached);
    void setDiagramType(String diagramType);
    void setEndConnector(Connector endConnector);
    void setEndNode(DiagramNode endNode);
    void setEndpoint(DiagramNode endpoint);
    void setFrom(Connector from);
    void setFrom(DiagramNode from);
    Object setFromConnector(Connector fromConnector);
    void setFromLabel(String fromLabel);
    void setFromLink(Connector fromLink);
    Object setFromNode(DiagramNode diagramNode, boolean flag);
    Object setFromPointStyle(int fromPointStyle);
    void setFromQualifier(DiagramNode fromQualifier);
    void setHidden(boolean hidden);
    void setId(String id);
    void setLineStyle(int lineStyle);
    void setLocked(boolean locked);
    void setModelParent(ModelParent modelParent);
    void setMoved(boolean moved);
    void setName(String name);
    void setNeedsAdjustment(boolean needsAdjustment);
    void setRouted(boolean routed);
    void setRoutingType(int routingType);
    /** How the connector shows its name (an option's index). */
    void setShowConnectorName(int showConnectorName);
    /** Whether the line is painted through its label (an option's index). */
    void setPaintThroughLabel(int paintThroughLabel);
    void setSource(Connector source);
    void setSource(DiagramNode source);
    void setSource(DiagramNode diagramNode, boolean flag);
    Object setSourceConnector(Connector sourceConnector);
    Object setSourceConnector(Connector connector, int value, boolean flag, boolean flag2, boolean flag3);
    void setSourceLink(Connector sourceLink);
    Object setSourceNode(DiagramNode sourceNode);
    void setStartConnector(Connector startConnector);
    void setStartNode(DiagramNode startNode);
    void setSupplier(DiagramNode supplier);
    void setSupplierConnector(Connector supplierConnector);
    void setSupplierNode(DiagramNode supplierNode);
    void setTarget(Connector target);
    void setTarget(DiagramNode target);
    void setTarget(DiagramNode diagramNode, boolean flag);
    Object setTargetConnector(Connector targetConnector);
    Object setTargetConnector(Connector connector, int value, boolean flag, boolean flag2, boolean flag3);
    void setTargetLink(Connector targetLink);
    Object setTargetNode(DiagramNode targetNode);
    void setTo(Connector to);
    void setTo(DiagramNode to);
    Object setToConnector(Connector toConnector);
    void setToLabel(String toLabel);
    void setToLink(Connector toLink);
    Object setToNode(DiagramNode diagramNode, boolean flag);
    Object setToPointStyle(int toPointStyle);
    void setToQualifier(DiagramNode toQualifier);
    Iterator toConnectorIterator();

    /** Sets the connector's end: the shape or connector it ends at; null clears it. */
    default void setEnd(ConnectorTarget target) {
        setConnectorTarget(target);
    }

    /** Starts the connector at the shape of a note, as an anchor does. */
    default void setAnchorShape(app.shapes.AnchorShape shape) {
        setFrom(shape);
    }
}
