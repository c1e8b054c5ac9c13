package app.diagram;

import app.style.FontStyle;
import app.model.ModelElement2;
import app.model.ElementAccessor;
import app.model.ModelElement3;
import app.view.DiagramNode;
import java.awt.Color;
import java.awt.Component;
import java.util.Iterator;

/**
 * A shape or connector as a diagram hands it out: its place, size, look, model element,
 * children and connectors.
 */
public interface DiagramElement extends ModelElement2, com.vp.plugin.diagram.IDiagramElement, ui.diagram.AssociationElement {

    /** A shape shows its type name in the logical view. */
    @Override
    default String getLogicalViewType() {
        return getTypeName();
    }

    /** The shape's numbered shape type, as plug-ins read it (UIModel.getShapeType). */
    int getUIModelShapeType();
    void addChild(DiagramNode child);
    void addChildElement(DiagramNode childElement);
    void addChildNode(DiagramNode childNode);
    void addChildShape(DiagramNode childShape);

    /** Puts the shape into this one, as addChildShape does. */
    default void addNestedShape(DiagramNode childShape) {
        addChildShape(childShape);
    }
    void addContainedNode(DiagramNode containedNode);
    Object addListener(Object listener);
    void addNestedNode(DiagramNode nestedNode);
    void addNode(DiagramNode node);
    void applyMarker(String name);
    void attachModelElement(ModelElement3 modelElement);
    void attachNode(DiagramNode diagramNode);
    void attachTo(DiagramNode diagramNode);
    Object bd();
    Object bo();
    Iterator childElementIterator();
    Iterator childIterator();
    Iterator connectorIterator();
    void copyStyleFrom(DiagramElement diagramElement);
    int depthRelativeTo(DiagramNode diagramNode);
    Iterator elements();
    void execute(String name);
    void execute(String name, Object[] objects);

    /** Runs the command of the element's popup menu, as execute does. */
    default void invoke(String name) {
        execute(name);
    }

    default void executeCommand(String name) {
        execute(name);
    }

    /**
     * Makes sure what the key names is loaded before a menu reads it; the in-memory diagram model
     * holds every element whole, so there is nothing to load.
     */
    default void verifyAccess(String key) {
    }

    /** Runs the command of the element's popup menu with its argument, as execute does. */
    default void executeCommand(String name, Object argument) {
        execute(name, new Object[] { argument });
    }

    /** Runs the command of the element's popup menu, as execute does. */
    default void runCommand(String name) {
        execute(name);
    }

    default void applyCommand(String name) {
        execute(name);
    }

    /** Runs the command of the element's popup menu on the model element, as perform does. */
    default void attachChild(String name, ModelElement3 modelElement) {
        perform(name, new ModelElement3[] { modelElement });
    }

    /** Shows the model element in this shape through the popup menu's command, as attachChild does. */
    default void showElement(String name, ModelElement3 modelElement) {
        attachChild(name, modelElement);
    }

    /** The diagram the element is on, under the name the element menus read it by. */
    default Diagram2 getDiagramModel() {
        return getDiagram();
    }

    /** The elements selected on the element's diagram; none without a diagram. */
    default DiagramElement[] getSelectedElements() {
        Diagram2 diagram = getDiagram();
        return diagram == null ? new DiagramElement[0] : diagram.getSelectedElements();
    }

    /** Whether the element's caption may be moved apart from it. */
    default boolean isCaptionMovable() {
        return "true".equals(getPropertyValue("captionMovable"));
    }

    default void setCaptionMovable(boolean movable) {
        setBooleanProperty("captionMovable", movable);
    }

    /** The key the element's diagram finds the elements of its kind by (getElementsByKey): its shape type. */
    default String getDiagramKey() {
        return getShapeType();
    }

    /** Runs the command of the element's popup menu that shows the element anew, as execute does. */
    default void refresh(String name) {
        execute(name);
    }

    /** Whether the model element the element shows is locked. */
    default boolean isModelLocked() {
        return getModelElement() != null && getModelElement().isElementLocked();
    }
    void fireEvent(String name);
    void g(boolean flag);
    ElementAccessor[] getAccessors();
    Object getApplication();
    app.style.Attributes2 getBorder();
    Color getBorderColor();
    Object getBounds();
    Object getBox();
    EdgeGeometry getCaption();
    Object getCaptionGeometry();
    Diagram2 getChart();
    DiagramNode getChild(int value);
    int getChildCount();
    DiagramNode getChildElement(int value);
    int getChildElementCount();
    DiagramNode[] getChildNodes();
    DiagramNode[] getChildren();
    ModelElement3 getClassifier();
    String getCompositeAddress();
    Diagram2 getConcept();
    String[] getConnectedIds();
    Object getConnectorAt(int value);
    int getConnectorCount();
    ConnectorTarget getConnectorTarget();
    Connector[] getConnectors();

    /** The query under the name its callers use; see runQuery. */
    default void query(String kind, ElementQuery query) {
        runQuery(kind, query);
    }

    /**
     * Answers a query of the element ("dQryDgmElm"): "qryMnCnY" gives the least y of the points of
     * the connectors attached to it (where a lifeline's first message runs), none when it has none.
     */
    default void runQuery(String kind, ElementQuery query) {
        if (!"dQryDgmElm".equals(kind) || !"qryMnCnY".equals(query.getName()) || getConnectors() == null) {
            return;
        }
        Integer least = null;
        for (Connector connector : getConnectors()) {
            java.awt.Point[] points = connector.getPoints();
            for (int i = 0; points != null && i < points.length; i++) {
                if (least == null || points[i].y < least.intValue()) {
                    least = Integer.valueOf(points[i].y);
                }
            }
        }
        query.setResult(least);
    }
    Iterator getContainedElements();
    Object getContainerElement();
    Object getContainerId();
    Iterator getContents();
    int getDefaultX();
    int getDefaultY();
    String getDefinition();
    Object getDescription();
    Object getDescriptor();
    Diagram2 getDiagram();

    /** Runs the shape's action named name on the model element; a shape with no actions does nothing. */
    default void runAction(String name, ModelElement3 model) {
    }
    DiagramModel2 getDiagramContainer();
    String getDiagramId();
    Object getDiagramRoot();
    Object getDiagramType();
    String getDisplayName();
    void getDocumentId();
    ModelElement3 getElement();
    ModelElement3 getElement(int value);
    ElementAccessor[] getElementAccessors();
    Object getElementKind();
    String getElementName();
    String getElementType();
    String getExtra();
    Diagram2 getFigure();
    Color getFillColor();
    FontStyle getFont();
    FontStyle getFontStyle();
    Iterator<Connector> getForwardLinks();
    Connector[] getFromConnectors();
    EdgeGeometry getGeometry();
    Diagram2 getGroup();
    String getHash();
    Integer getHeight();
    String getId();
    Connector[] getIncoming();
    Connector getIncoming(int index);
    Iterator getIncomingConnections();
    Connector[] getIncomingConnectors();
    int getIncomingCount();
    Iterator getIncomingLinks();
    Connector[] getInConnectors();
    Object getKey();
    String getKind();
    String getLabel();
    EdgeGeometry getLabelGeometry();
    DiagramPart getLayer();
    Object getLayoutInfo();
    int getLeft();
    int getLevel();
    app.style.Attributes2 getLine();
    Object getLineAttributes();
    int getLineStyle();
    Object getLoadContext();
    ModelElement3 getMetaModelElement();
    ModelElement3 getModel();
    ModelElement3 getModelElement();

    /** The model element the shape shows, under the name the conversion's copiers read it by. */
    default ModelElement3 menuOpen() {
        return getModelElement();
    }

    /** Makes the shape show the model element (setModelElement), as the importers call it. */
    default void setModelReference(ModelElement3 modelElement) {
        setModelElement(modelElement);
    }

    /** Makes the shape show the model element (setModelElement), as the conversion's copiers call it. */
    default void applyElement(ModelElement3 modelElement) {
        setModelElement(modelElement);
    }
    String getModelElementId();
    String getModelId();
    String getModelType();
    String getName();
    Object getNameLabel();
    DiagramNode[] getNestedNodes();
    String getNickname();
    DiagramNode getNode();
    DiagramNode getNode(int value);
    int getOrder();
    Connector[] getOutConnectors();
    Connector[] getOutgoing();
    Connector getOutgoing(int index);
    Iterator getOutgoingConnections();
    Connector[] getOutgoingConnectors();
    int getOutgoingCount();
    Iterator getOutgoingLinks();
    ModelElement3 getOwner();
    Diagram2 getOwnerDiagram();
    String getOwnerDiagramName();
    String getOwnerId();
    String getOwnerName();
    DiagramNode getParent();
    String getParentId();
    String getParentLabel();
    Object getPart();
    String getPath();
    Object getPenStyle();
    Object getProperties();
    app.model.ElementAccessor[] getPropertyAccessors();
    String getPropertyValue(String name);
    String getRefAddress();
    String getReference();
    ModelElement3 getReferencedElement();
    Iterator<Connector> getReverseLinks();
    String getShapeName();

    /** A diagram element is its own shape. */
    default Object getShape() {
        return this;
    }
    String getShapeType();
    String[] getSortIds();
    String getStringProperty(String name);
    String getStyle();
    String getText();
    Object getTextStyle();
    String getTitle();
    Connector[] getToConnectors();
    int getTop();
    String getType();
    Object getTypeLabel();
    String getTypeName();
    Integer getWidth();
    Integer getX();
    String getXml();
    Integer getY();
    int getZOrder();
    boolean hasParent();
    Iterator incomingConnectors();
    void invokeAction(String name, ModelElement3 modelElement);
    boolean isCollapsed();
    boolean isColorEnabled();
    boolean isCustomized();
    boolean isDeleted();
    boolean isEmpty();
    boolean isFontEnabled();
    boolean isHidden();
    boolean isLineEnabled();
    boolean isLinkable();
    boolean isLocked();
    boolean isNameHidden();
    boolean isNameShown();
    boolean isOperational();
    boolean isParentShown();
    boolean isRemovable();
    boolean isRemoved();
    boolean isSelectable();
    boolean isSelfContained();
    boolean isShown();
    boolean isSizeLocked();
    boolean isStyleSource();
    boolean isTransitSupported();
    boolean isVisible();
    void linkMirror(DiagramElement diagramElement);
    int nodeCount();
    void notifyChange(String name);
    void performCommand(String name);
    Iterator outgoingConnectors();
    Object perform(String name, ModelElement3[] modelElement3s);

    /** Runs the command with the shape it concerns, as execute does. */
    default void perform(String name, DiagramElement element) {
        execute(name, new Object[] { element });
    }
    Color getUIModelBackgroundColor();
    Iterator relatedIterator();
    void remove(Component component);
    void removeChildShape(DiagramNode childShape);
    Object removeListener(Object listener);
    void repaint();
    Color getUIModelForegroundColor();
    void sendCommand(String name);
    void setAutoLayout(boolean autoLayout);
    void setAutoNameBounds(boolean autoNameBounds);
    void setAutoSize(boolean autoSize);
    void setBooleanProperty(String name, boolean flag);
    Object setBounds(int value, int value2, int value3, int value4);
    void setComponent(Component component);
    void setConnectorTarget(ConnectorTarget target);
    void setCustomized(boolean customized);
    Object setFillColor(Color fillColor);
    void setFixedSize(boolean fixedSize);
    void setForeground(Color foreground);
    void setHeight(int height);
    void setImported(boolean imported);
    void setIntProperty(String name, int value);
    void setKind(String kind);
    void setLabelCentered(boolean labelCentered);
    void setLayer(int layer);
    Object setLayoutFlag(String layoutFlag);
    void setLeft(int left);
    void setLineColor(Color lineColor);

    void setLineWidth(float lineWidth);
    void setModel(ModelElement3 model);
    void setModelElement(ModelElement3 modelElement);

    /**
     * Makes this view the master view of its model element: the one its model element opens in and
     * its other views lead to. A view without a model element stays as it is. The parent window
     * and the flag are not used: the change shows no message.
     */
    default void setMasterView(Component parent, boolean notify) {
        ModelElement3 model = getModelElement();
        if (model != null) {
            model.setMasterModelViewId(getId());
        }
    }
    void setModified(boolean modified);
    void setMovable(boolean movable);
    /** Sets a display option of the shape, such as "showOption", to the index of its choice. */
    void setOption(String optionId, int index);
    void setNameCentered(boolean nameCentered);
    void setNewlyCreated(boolean newlyCreated);
    void setNode(DiagramNode node);
    Object setOrder(int order);
    void setOwner(ModelElement3 owner);
    void setParent(Object parent);
    void setPenColor(Color penColor);
    void setPlaced(boolean placed);
    Object setProperty(String name, Object value);

    /** The same as setProperty, under the name the sub-diagram menu calls. */
    default Object setAttribute(String name, Object value) {
        return setProperty(name, value);
    }
    void setRequiresLayout(boolean requiresLayout);
    void setResetRequired(boolean resetRequired);
    void setResizable(boolean resizable);
    Object setRestored(boolean restored);
    void setSelectable(boolean selectable);
    Object setSelected(boolean selected);
    void setSingleLine(boolean singleLine);
    void setStateKey(String stateKey);
    void setStrokeColor(Color strokeColor);
    void setStyle(String style);
    void setVisible(boolean visible);
    void setWidth(int width);
    void setWordWrap(boolean wordWrap);
    void setWrapped(boolean wrapped);
    void setX(int x);
    void setY(int y);
    void setZOrder(int zOrder);
    int shapeCount();
    Iterator shapeIterator();
    void showElements(String name, ModelElement3[] modelElement3s);
    boolean showsText();
    boolean supportsFill();
    boolean supportsFont();
    boolean supportsLine();
    DiagramNode[] toAttachedNodeArray();
    ModelElement3[] toChildrenArray(String name);
    void update();

    /**
     * Takes the bounds that a shape definition gives (its x, y, width and height properties) onto
     * the shape; a property the definition lacks leaves that side as it is. The project's options
     * are passed along for shapes that read them.
     */
    default void applyDefinition(app.model.ModelDefinition definition, java.util.List<?> options) {
        String[] names = {"x", "y", "width", "height"};
        for (String name : names) {
            Object value = definition.getPropertyValue(name);
            if (value == null || value.toString().trim().isEmpty()) {
                continue;
            }
            int number = (int) Double.parseDouble(value.toString().trim());
            switch (name) {
                case "x": setX(number); break;
                case "y": setY(number); break;
                case "width": setWidth(number); break;
                default: setHeight(number); break;
            }
        }
    }

    /** Lays the shape out anew on its diagram once a definition was applied to it. */
    default void update(app.model.ModelDefinition definition, java.util.List<?> options, Diagram2 diagram) {
        update();
    }

    /**
     * Takes the element off its diagram as a step of the delete command, which collects it; an
     * element that cannot leave its diagram stays.
     */
    default void delete(v.model.Command command) {
    }

    /** Draws the shape anew. */
    default void refresh() {
        repaint();
    }

    /**
     * The name of the element as the diagram shows it: its name under the repository's current
     * nickname, which the diagrams of a project share.
     */
    static String getElementName(ModelElement3 element, Diagram2 diagram) {
        return element.getNickname();
    }
}
