package app.diagram;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.base.ModelFacade;
import app.base.ModelTypeBinder;
import app.diagram7.Style2;
import app.fill.FillStyle;
import app.model.ModelElement3;
import app.schema.EditableModel;
import app.schema.ModelType;
import app.view.DiagramNode;
import app.view.LabelList;
import app.view.PortList;
import app.undo4.UndoManager2;
import app2.changes.DiagramElementChange;

/**
 * A shape of a diagram of the in-memory diagram model: a box at its place showing its model
 * element's name; a class shows under its name the compartments of its attributes and operations,
 * an entity the compartment of its columns.
 */
public class MemoryShape extends MemoryDiagramElement implements DiagramNode, app.containers.DiagramContainer, EditableModel, app.shape.BoxShape, app.shape.ElementShape, LabelElement {

    /** The size a new shape takes. */
    public static final int DEFAULT_WIDTH = 120;
    public static final int DEFAULT_HEIGHT = 50;

    private static final Color FILL = new Color(255, 255, 220);

    /** The type of an entity's shape, which shows its columns as a class shows its members. */
    private static final String ENTITY = "DBTable";

    public MemoryShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
        setWidth(DEFAULT_WIDTH);
        setHeight(DEFAULT_HEIGHT);
    }

    /**
     * A new shape of the type: a lane (MemoryLaneShape), pool of either orientation (MemoryPoolShape), class (MemoryClassShape), call activity
     * (MemoryCallActivityShape), call choreography activity (MemoryChoreographyShape), text
     * annotation (MemoryTextAnnotationShape), gateway (MemoryGatewayShape), intermediate event
     * (MemoryIntermediateEventShape), choreography task (MemoryChoreographyTaskShape) or
     * choreography sub-process (MemoryChoreographySubProcessShape), task (MemoryTaskShape) or sub-process
     * (MemorySubProcessShape) of a business process, a
     * value type (MemoryValueTypeShape), a diagram overview (MemoryDiagramOverviewShape), a generalization set (MemoryGeneralizationSetShape), a decision or merge
     * node (MemoryDecisionMergeShape), a join node (MemoryJoinNodeShape), a constraint property (MemoryConstraintPropertyShape), a block's
     * property (MemoryPathnameShape), an artifact (ArtifactShape), a state of a converted use case's
     * activity diagram (MemoryStateShape), a state of a state machine (MemoryState2Shape), a use case (MemoryUseCaseShape), a CMMN case file item (MemoryCaseFileItemShape), an actor (MemoryActorShape), a business rule (RuleDiagramObject), an image (MemoryImageShape), a swimlane (MemorySwimlaneShape), a subsystem (MemorySubsystemShape), an activity's action (MemoryActionShape), a view (MemoryAnalysisViewShape) or model element (MemoryAnalysisModelShape) of an analysis diagram, a window (MemoryWindowShape) or table (MemoryTableShape) of a user interface diagram, else a MemoryShape.
     */
    public static MemoryShape create(String type, String id, MemoryDiagram diagram) {
        return MemoryAnalysisViewShape.TYPE.equals(type) ? new MemoryAnalysisViewShape(id, diagram)
                : diagram != null && MemoryAnalysisModelShape.DIAGRAM_TYPE.equals(diagram.getDiagramType()) ? new MemoryAnalysisModelShape(type, id, diagram)
                : MemoryLaneShape.TYPE.equals(type) ? new MemoryLaneShape(id, diagram)
                : MemoryActionShape.TYPE.equals(type) ? new MemoryActionShape(id, diagram)
                : MemoryPoolShape.TYPE.equals(type) || "HorizontalBPPool".equals(type) || "VerticalBPPool".equals(type) ? new MemoryPoolShape(id, diagram)
                : MemoryClassShape.TYPE.equals(type) ? new MemoryClassShape(id, diagram)
                : MemoryCallActivityShape.TYPE.equals(type) ? new MemoryCallActivityShape(id, diagram)
                : MemoryChoreographyShape.TYPE.equals(type) ? new MemoryChoreographyShape(id, diagram)
                : MemoryTextAnnotationShape.TYPE.equals(type) ? new MemoryTextAnnotationShape(id, diagram)
                : MemoryGatewayShape.TYPE.equals(type) ? new MemoryGatewayShape(id, diagram)
                : MemoryTimingFrameShape.TYPE.equals(type) ? new MemoryTimingFrameShape(id, diagram)
                : MemoryDiagramOverviewShape.TYPE.equals(type) ? new MemoryDiagramOverviewShape(id, diagram)
                : MemoryTextBoxShape.TYPE.equals(type) ? new MemoryTextBoxShape(id, diagram)
                : MemoryValueTypeShape.TYPE.equals(type) ? new MemoryValueTypeShape(id, diagram)
                : MemoryGeneralizationSetShape.TYPE.equals(type) ? new MemoryGeneralizationSetShape(id, diagram)
                : MemoryInterfaceShape.TYPE.equals(type) ? new MemoryInterfaceShape(id, diagram)
                : MemorySubsystemShape.TYPE.equals(type) ? new MemorySubsystemShape(id, diagram)
                : MemoryForkShape.isFork(type) ? new MemoryForkShape(type, id, diagram)
                : MemoryJoinNodeShape.TYPE.equals(type) ? new MemoryJoinNodeShape(id, diagram)
                : MemoryConstraintPropertyShape.TYPE.equals(type) ? new MemoryConstraintPropertyShape(id, diagram)
                : MemoryPathnameShape.isPathname(type) ? new MemoryPathnameShape(type, id, diagram)
                : MemoryDecisionMergeShape.isDecisionMerge(type) ? new MemoryDecisionMergeShape(type, id, diagram)
                : MemoryDataShape.isData(type) ? new MemoryDataShape(type, id, diagram)
                : MemoryIntermediateEventShape.TYPE.equals(type) ? new MemoryIntermediateEventShape(id, diagram)
                : MemoryChoreographyTaskShape.TYPE.equals(type) ? new MemoryChoreographyTaskShape(id, diagram)
                : MemoryChoreographySubProcessShape.TYPE.equals(type) ? new MemoryChoreographySubProcessShape(id, diagram)
                : MemoryTaskShape.TYPE.equals(type) ? new MemoryTaskShape(id, diagram)
                : MemorySubProcessShape.TYPE.equals(type) ? new MemorySubProcessShape(id, diagram)
                : MemoryStateShape.isState(type) ? new MemoryStateShape(type, id, diagram)
                : MemoryState2Shape.TYPE.equals(type) ? new MemoryState2Shape(id, diagram)
                : MemoryUseCaseShape.TYPE.equals(type) ? new MemoryUseCaseShape(id, diagram)
                : MemoryCaseFileItemShape.TYPE.equals(type) ? new MemoryCaseFileItemShape(id, diagram)
                : MemoryActorShape.TYPE.equals(type) ? new MemoryActorShape(id, diagram)
                : app.diagram.shape.RuleDiagramObject.TYPE.equals(type) ? new app.diagram.shape.RuleDiagramObject(id, diagram)
                : MemoryImageShape.TYPE.equals(type) ? new MemoryImageShape(id, diagram)
                : MemoryWindowShape.TYPE.equals(type) ? new MemoryWindowShape(id, diagram)
                : MemoryTableShape.TYPE.equals(type) ? new MemoryTableShape(id, diagram)
                : MemorySwimlaneShape.TYPE.equals(type) ? new MemorySwimlaneShape(id, diagram)
                : MemoryRuleFamilyShape.TYPE.equals(type) ? new MemoryRuleFamilyShape(id, diagram)
                : MemoryCrcCardShape.TYPE.equals(type) ? new MemoryCrcCardShape(id, diagram)
                : "Artifact".equals(type) ? new app.diagram.shape.ArtifactShape(type, id, diagram) : new MemoryShape(type, id, diagram);
    }

    /** Draws the box, its name at the top and, for a class or an entity, its compartments. */
    void paint(Graphics2D g, boolean selected) {
        int x = getX();
        int y = getY();
        int width = getWidth();
        int height = getHeight();
        FillStyle fill = (FillStyle) props.get("fillStyle");
        Color solid = fill != null && fill.getFillType() == 1 ? fill.getColor() : null;
        g.setColor(getFillColor() != null ? getFillColor() : solid != null ? solid : FILL);
        g.fillRect(x, y, width, height);
        g.setColor(selected ? Color.BLUE : getBorderColor() != null ? getBorderColor() : Color.DARK_GRAY);
        g.drawRect(x, y, width, height);
        FontMetrics metrics = g.getFontMetrics();
        String name = getName() == null ? "" : getName();
        if ("Class".equals(getType()) || ENTITY.equals(getType())) {
            // the attribute compartment under the name, the operation compartment under it; an entity's columns
            int line = y + metrics.getHeight() + 4;
            for (String[] rows : compartments()) {
                g.setColor(selected ? Color.BLUE : getBorderColor() != null ? getBorderColor() : Color.DARK_GRAY);
                g.drawLine(x, line, x + width, line);
                g.setColor(Color.BLACK);
                for (String row : rows) {
                    g.drawString(row, x + 4, line + 2 + metrics.getAscent());
                    line += metrics.getHeight();
                }
                line += 4;
            }
        }
        g.setColor(Color.BLACK);
        g.drawString(name, x + (width - metrics.stringWidth(name)) / 2, y + metrics.getAscent() + 2);
    }

    /**
     * The size a class or entity shape needs to show its name and its compartments, a row a member,
     * drawn in the font of the metrics.
     */
    public Dimension getCompartmentsSize(FontMetrics metrics) {
        int width = metrics.stringWidth(getName() == null ? "" : getName()) + 8;
        int rows = 0;
        for (String[] members : compartments()) {
            for (String row : members) {
                width = Math.max(width, metrics.stringWidth(row) + 8);
            }
            rows += members.length;
        }
        return new Dimension(width, metrics.getHeight() + 4 + rows * metrics.getHeight() + 12);
    }

    /** The rows of the compartments: an entity's columns, else a class's attributes and operations. */
    private String[][] compartments() {
        return ENTITY.equals(getType()) ? new String[][] { memberRows("DBColumn") }
                : new String[][] { memberRows("Attribute"), memberRows("Operation") };
    }

    /**
     * The rows of the model element's children of the type (Attribute, Operation or DBColumn), in
     * the diagram's notation: "-name : type" for an attribute, "+name(parameters) : type" for an
     * operation, "PK name : type(length)" for a column.
     */
    public String[] memberRows(String type) {
        ModelElement3 element = getModelElement();
        if (element == null) {
            return new String[0];
        }
        List<String> rows = new ArrayList<String>();
        ModelTypeBinder notation = ModelFacade.getInstance().getElementFacade();
        ModelType visibility = getModelType(type);
        int mode = visibility.getMode(this);
        if (mode == visibility.followDiagramMode()) {
            mode = visibility.isShownIn(getDiagram()) ? visibility.showAllMode() : visibility.hideAllMode();
        }
        List<String> hidden = mode == visibility.customizedMode() && visibility.getExcludedIds(this) != null
                ? java.util.Arrays.asList(visibility.getExcludedIds(this)) : Collections.<String>emptyList();
        for (Iterator it = mode == visibility.hideAllMode() ? null : element.childIterator(type); it != null && it.hasNext();) {
            ModelElement3 member = (ModelElement3) it.next();
            if (hidden.contains(member.getId())) {
                continue;
            }
            rows.add("Attribute".equals(type) ? notation.getTypeHelper().formatAttribute(member, true, true, true, true).toString()
                    : "DBColumn".equals(type) ? ModelFacade.getInstance().getAttributeFacade().formatColumnName(member, (short) 1, true, false, false, false)
                    : notation.getNameHelper().formatSignature(member, true, true, true, true, false, false, false).toString());
        }
        return rows.toArray(new String[0]);
    }

    /**
     * The visibility of the shape's members of a type (Attribute, Operation, Slot, ...): kept on
     * the shape under the type's name, shown in its compartments.
     */
    public ModelType getModelType(String membersType) {
        return new ModelType(membersType, membersType, membersType + "s");
    }

    public ModelType getChildModelType(String childType) {
        return getModelType(childType);
    }

    public int getCenterX() {
        return getX() + getWidth() / 2;
    }

    public void setTop(int top) {
        setY(top);
    }

    public void bindModel(ModelElement3 modelElement) {
        setModelElement(modelElement);
    }

    public void setNewElement(ModelElement3 newElement) {
        setModelElement(newElement);
    }

    public void initChild(ModelElement3 modelElement) {
        setModelElement(modelElement);
    }

    public ModelElement3 getOwnerElement() {
        return getModelElement();
    }

    public DiagramNode getParentNode() {
        return getParent();
    }

    public DiagramNode getParentElement() {
        return getParent();
    }

    public DiagramElement getParentShape() {
        return getParent();
    }

    public String getDefaultName() {
        return getType();
    }

    public String getTypeNameOrDefault() {
        return getType();
    }

    public Iterator getChildIterator() {
        return childIterator();
    }

    public void addNode(DiagramNode node) {
        addChild(node);
    }

    /** The shapes it holds. */
    public DiagramNode[] getContainedNodes() {
        List<DiagramNode> nodes = new ArrayList<DiagramNode>();
        for (Iterator it = childIterator(); it.hasNext();) {
            nodes.add((DiagramNode) it.next());
        }
        return nodes.toArray(new DiagramNode[nodes.size()]);
    }

    public Iterator getElements() {
        return childIterator();
    }

    public Iterator getNestedElements() {
        return childIterator();
    }

    public Iterator nodeElements() {
        return childIterator();
    }

    public Iterator fromConnectorIterator() {
        return getOutgoingConnections();
    }

    public Iterator sourceConnectorIterator() {
        return getOutgoingConnections();
    }

    public Iterator toConnectorIterator() {
        return getIncomingConnections();
    }

    public Iterator targetConnectorIterator() {
        return getIncomingConnections();
    }

    public int incomingConnectorCount() {
        return getIncomingCount();
    }

    public int outgoingConnectorCount() {
        return getOutgoingCount();
    }

    public Connector getIncomingAt(int index) {
        return getToConnectors()[index];
    }

    public Connector getIncomingConnectorAt(int index) {
        return getIncomingAt(index);
    }

    public Connector getOutgoingAt(int index) {
        return getFromConnectors()[index];
    }

    public Connector getOutgoingConnectorAt(int index) {
        return getOutgoingAt(index);
    }

    public Color getBackgroundColor() {
        return getFillColor();
    }

    public int getIntProperty(String name) {
        return intValue(name);
    }

    /** Its display option, how a shape of its kind is drawn (the display menus choose it); 0 where unset. */
    public int getShowOption() {
        return getIntProperty("showOption");
    }

    public int getValue() {
        return getShowOption();
    }

    public void setShowOption(int showOption) {
        setIntProperty("showOption", showOption);
    }

    public void setValue(int showOption) {
        setShowOption(showOption);
    }

    /** The display option under the names the drawing importers give it (box 2, symbol 3). */
    public void setVariant(int showOption) {
        setShowOption(showOption);
    }

    public void setFigureType(int showOption) {
        setShowOption(showOption);
    }

    public void setShapeStyle(int showOption) {
        setShowOption(showOption);
    }

    public void setNodeStyle(int showOption) {
        setShowOption(showOption);
    }

    public void refresh(boolean flag) {
        repaint();
    }

    public void updateSize(boolean flag) {
        repaint();
    }

    public void notifyChanged(String name) {
        changes.firePropertyChange(name, null, props.get(name));
    }

    public void fireChanged(String name) {
        notifyChanged(name);
    }

    // ----- the other members: kept as properties, else answering that there is nothing -----

    public int ad() {
        return 0;
    }

    public void addModelListener(Object modelListener) {
    }

    public Object au() {
        return null;
    }

    public void fireCommand(String name) {
    }

    public Object getAccentStyle() {
        return props.get("accentStyle");
    }

    public DiagramElement getAnchor() {
        return (DiagramElement) props.get("anchor");
    }

    public Object getAppearance() {
        return props.get("appearance");
    }

    public DiagramElement getAttachedTo() {
        return (DiagramElement) props.get("attachedTo");
    }

    public Object getAttributes() {
        return props.get("attributes");
    }

    public Object getBoundsRecords() {
        return props.get("boundsRecords");
    }

    public Object getColorSettings() {
        return props.get("colorSettings");
    }

    public int getConnectionPointType() {
        return intValue("connectionPointType");
    }

    public Connector getContainer() {
        Object container = props.get("container");
        return container instanceof Connector ? (Connector) container : null;
    }

    public Object getContent() {
        return props.get("content");
    }

    /** The font the shape's text shows in: its own font style. */
    public app.style.FontStyle getDisplayOptions() {
        return getFontStyle();
    }

    public Object getDisplayStyle() {
        return props.get("displayStyle");
    }

    public Object getElementFont() {
        return props.get("elementFont");
    }

    public Object getEmbeddedImage() {
        return props.get("embeddedImage");
    }

    public app.bus.MessageBus getEventBus() {
        return app.bus.MessageBus.getInstance();
    }

    public void getExtraProperties() {
    }

    public int getExtraPropertyCount() {
        return intValue("extraPropertyCount");
    }

    public FillStyle getFill() {
        return getFillStyle();
    }

    /** The fill, font and line an importer sets: the node's own fill, font and line. */
    public FillStyle getFillModel() {
        return getFillStyle();
    }

    /** The node's fill, made on first use as a solid fill of the colour the shape is painted with. */
    public FillStyle getFillStyle() {
        return kept("fillStyle", () -> {
            FillStyle fill = new FillStyle();
            fill.setFillType(1);
            fill.setColor1(getFillColor() != null ? getFillColor() : FILL);
            return fill;
        });
    }

    public DiagramElement getFirstLinkedElement() {
        return (DiagramElement) props.get("firstLinkedElement");
    }

    public app.style.FontStyle getFontModel() {
        return getFont();
    }

    public int getHeaderLength() {
        return intValue("headerLength");
    }

    public Object getHighlight() {
        return props.get("highlight");
    }

    /** The node's labels, made on first use. */
    public LabelList getLabelList() {
        return kept("labelList", LabelList::new);
    }

    public Object getLabelStyle() {
        return props.get("labelStyle");
    }

    public int getLineLength() {
        return intValue("lineLength");
    }

    public app.style.Attributes2 getLineModel() {
        return getLine();
    }

    public int getModelElementNameAlignment() {
        return intValue("modelElementNameAlignment");
    }

    public int getNodeHeight() {
        return getHeight();
    }

    public Object getNodeType() {
        return props.get("nodeType");
    }

    public int getNodeWidth() {
        return getWidth();
    }

    public Object getOutline() {
        return props.get("outline");
    }

    public char getPendingAction() {
        return '\0';
    }

    /** Whether the shape may be changed: its model element's lock says, or it may when it has none. */
    public app.core.LockableElement getPermissions() {
        ModelElement3 element = getModelElement();
        return element != null ? element : () -> true;
    }

    /** The node's ports, made on first use. */
    public PortList getPortList() {
        return kept("portList", PortList::new);
    }

    public Object getPresentation() {
        return props.get("presentation");
    }

    public void getPropertyList() {
    }

    public String getReferenceName() {
        return stringValue("referenceName");
    }

    public DiagramElement getSecondLinkedElement() {
        return (DiagramElement) props.get("secondLinkedElement");
    }

    public app.style.FontStyle getSelectionStyle() {
        Object style = props.get("selectionStyle");
        return style instanceof app.style.FontStyle ? (app.style.FontStyle) style : getFontStyle();
    }

    /** The diagram's shape group that holds the shape; null when none does. */
    public ShapeGroup getShapeGroup() {
        if (getDiagram() instanceof MemoryDiagram) {
            for (ShapeGroup group : ((MemoryDiagram) getDiagram()).getShapeGroups()) {
                if (group.containsNode(this)) {
                    return group;
                }
            }
        }
        return null;
    }

    public Object getShapeKind() {
        return props.get("shapeKind");
    }

    /** Takes the shape off the diagram, as Delete View Only does. */
    public void detach(ConnectorTarget target) {
        UndoManager2.getCurrent().remember(new DiagramElementChange(this, "removed", boolean.class));
        setRemoved(true);
    }

    public String getSourceName() {
        return stringValue("sourceName");
    }

    public Style2 getStroke() {
        return (Style2) props.get("stroke");
    }

    public DiagramElement getTarget() {
        return (DiagramElement) props.get("target");
    }

    public Object getTextFormat() {
        return props.get("textFormat");
    }

    public Object getTheme() {
        return props.get("theme");
    }

    public Object getUserImage() {
        return props.get("userImage");
    }

    public Object getViewer() {
        return props.get("viewer");
    }

    public Object getWorkbench() {
        return props.get("workbench");
    }

    public boolean isDetached() {
        return flag("detached", false);
    }

    public boolean isNew() {
        return flag("new", false);
    }

    public void log(String name, ModelElement3 modelElement3) {
    }

    public void logEvent(String name) {
    }

    public void mark(String name) {
    }

    public void markModified(String name) {
    }

    public void n(int value) {
    }

    public boolean needsRepair() {
        return false;
    }

    public void o(int value) {
    }

    public void putAttribute(String name, DiagramNode diagramNode) {
    }

    public void r(int value) {
    }

    public void removeModelListener(Object modelListener) {
    }

    public void runCommand(String name) {
    }

    public Object setAlignment(int alignment) {
        return put("alignment", alignment);
    }

    public void setAutoFit(boolean autoFit) {
        put("autoFit", autoFit);
    }

    public Object setAutoFitSize(boolean autoFitSize) {
        return put("autoFitSize", autoFitSize);
    }

    public void setAutoResize(boolean autoResize) {
        put("autoResize", autoResize);
    }

    public Object setBodyVisible(boolean bodyVisible) {
        return put("bodyVisible", bodyVisible);
    }

    public void setConnectionPointType(int connectionPointType) {
        put("connectionPointType", connectionPointType);
    }

    public void setContainer(Component container) {
        put("container", container);
    }

    public void setContent(Object content) {
        put("content", content);
    }

    public void setExpanded(boolean expanded) {
        put("expanded", expanded);
    }

    public void setFixed(boolean fixed) {
        put("fixed", fixed);
    }

    public void setHeaderLength(int headerLength) {
        put("headerLength", headerLength);
    }

    public Object setHeaderVisible(boolean headerVisible) {
        return put("headerVisible", headerVisible);
    }

    public void setInitialized(boolean initialized) {
        put("initialized", initialized);
    }

    public void setLayoutMode(int layoutMode) {
        put("layoutMode", layoutMode);
    }

    public void setLineLength(int lineLength) {
        put("lineLength", lineLength);
    }

    public void setLocked(boolean locked) {
        put("locked", locked);
    }

    public void setMode(String mode) {
        put("mode", mode);
    }

    public void setModelElementNameAlignment(int modelElementNameAlignment) {
        put("modelElementNameAlignment", modelElementNameAlignment);
    }

    public void setOffsetX(int offsetX) {
        put("offsetX", offsetX);
    }

    public void setOffsetY(int offsetY) {
        put("offsetY", offsetY);
    }

    public void setReload(boolean reload) {
        put("reload", reload);
    }

    public void setShowName(boolean showName) {
        put("showName", showName);
    }

    public void setTextAlignment(int textAlignment) {
        put("textAlignment", textAlignment);
    }
}
