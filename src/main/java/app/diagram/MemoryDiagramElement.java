package app.diagram;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.model.BusinessRuleGroup;
import app.model.BusinessRuleOwner;
import app.model.ElementAccessor;
import app.model.ModelElement3;
import app.style.FontStyle;
import app.view.DiagramNode;
import app.undo4.UndoManager2;
import app2.changes.DiagramElementChange;

/**
 * A shape or connector of a diagram of the in-memory diagram model: its type (a shape or
 * connector type name such as "Class" or "Association"), id, place and size, the model element
 * it shows, its parent and child shapes, and the connectors that end on it. Its name is its model
 * element's. It is removed from its diagram and put back as a whole (undo does that); a removed
 * element, or one whose model element is deleted, is no longer one of the diagram's elements.
 */
public abstract class MemoryDiagramElement extends MemoryDiagramPart implements DiagramElement, ConnectorTarget {

    private final String type;
    private String id;
    private MemoryDiagram diagram;
    private ModelElement3 model;
    private int x;
    private int y;
    private int width;
    private int height;
    private DiagramNode parent;
    private final List<DiagramNode> children = new ArrayList<DiagramNode>();
    private ConnectorTarget target;
    private boolean removed;

    protected MemoryDiagramElement(String type, String id, MemoryDiagram diagram) {
        this.type = type;
        this.id = id;
        this.diagram = diagram;
    }

    // ----- identity -----

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getShapeType() {
        return type;
    }

    public String getTypeName() {
        return type;
    }

    public String getElementType() {
        return type;
    }

    public String getModelType() {
        return type;
    }

    public String getKind() {
        return type;
    }

    public Object getTypeLabel() {
        return type;
    }

    /** The model element's name; an element without one has its own "name" property. */
    public String getName() {
        return model != null ? model.getName() : stringValue("name");
    }

    public void setName(String name) {
        if (model != null) {
            model.setName(name);
        } else {
            put("name", name);
        }
    }

    public String getElementName() {
        return getName();
    }

    public String getDisplayName() {
        return getName();
    }

    public String getShapeName() {
        return getName();
    }

    public String getText() {
        return getName();
    }

    public String getLabel() {
        return getName();
    }

    public String getTitle() {
        return getName();
    }

    public Object getNameLabel() {
        return getName();
    }

    /** The bounds of the element's caption: its label's. */
    public EdgeGeometry getCaption() {
        return getLabelGeometry();
    }

    public String getNickname() {
        return model != null ? model.getNickname() : getName();
    }

    // ----- the model element -----

    public ModelElement3 getModelElement() {
        return model;
    }

    public void setModelElement(ModelElement3 modelElement) {
        Object old = model;
        model = modelElement;
        changes.firePropertyChange("modelElement", old, modelElement);
    }

    public ModelElement3 getModel() {
        return model;
    }

    public void setModel(ModelElement3 model) {
        setModelElement(model);
    }

    public ModelElement3 getMetaModelElement() {
        return model;
    }

    public ModelElement3 getElement() {
        return model;
    }

    public ModelElement3 getReferencedElement() {
        return model;
    }

    public void attachModelElement(ModelElement3 modelElement) {
        setModelElement(modelElement);
    }

    public String getModelElementId() {
        return model == null ? null : model.getId();
    }

    public String getModelId() {
        return getModelElementId();
    }

    // ----- the diagram -----

    public Diagram2 getDiagram() {
        return diagram;
    }

    void setDiagram(MemoryDiagram diagram) {
        this.diagram = diagram;
    }

    public Diagram2 getOwnerDiagram() {
        return diagram;
    }

    public Diagram2 getConcept() {
        return diagram;
    }

    public Diagram2 getFigure() {
        return diagram;
    }

    public String getDiagramId() {
        return diagram == null ? null : diagram.getId();
    }

    public String getOwnerDiagramName() {
        return diagram == null ? null : diagram.getName();
    }

    public Object getDiagramType() {
        return diagram == null ? null : diagram.getDiagramType();
    }

    public DiagramModel2 getDiagramContainer() {
        return diagram == null ? null : diagram.getDiagramModel();
    }

    /** Whether it was taken off its diagram, or its model element is deleted. */
    public boolean isRemoved() {
        return removed || model != null && model.isDeleted();
    }

    public boolean isDeleted() {
        return isRemoved();
    }

    public boolean isShown() {
        return !isRemoved() && isVisible();
    }

    /** Takes it off its diagram as a step of the command, which collects it. */
    public void delete(v.model.Command command) {
        setRemoved(true);
        if (command != null) {
            command.add(this);
        }
    }

    /** Takes it off its diagram, or puts it back there. */
    public void setRemoved(boolean removed) {
        boolean old = this.removed;
        this.removed = removed;
        changes.firePropertyChange("removed", old, removed);
        if (diagram != null) {
            diagram.refresh();
        }
    }

    public void repaint() {
        if (diagram != null) {
            diagram.refresh();
        }
    }

    public void update() {
        repaint();
    }

    // ----- place and size -----

    public Integer getX() {
        return x;
    }

    public void setX(int x) {
        int old = this.x;
        this.x = x;
        changes.firePropertyChange("x", old, x);
    }

    public Integer getY() {
        return y;
    }

    public void setY(int y) {
        int old = this.y;
        this.y = y;
        changes.firePropertyChange("y", old, y);
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(int width) {
        int old = this.width;
        this.width = width;
        changes.firePropertyChange("width", old, width);
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(int height) {
        int old = this.height;
        this.height = height;
        changes.firePropertyChange("height", old, height);
    }

    public int getLeft() {
        return x;
    }

    public void setLeft(int left) {
        setX(left);
    }

    public int getTop() {
        return y;
    }

    public int getDefaultX() {
        return x;
    }

    public int getDefaultY() {
        return y;
    }

    public Object setBounds(int x, int y, int width, int height) {
        Rectangle old = getBounds();
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
        return old;
    }

    /** Its place and size. */
    public Rectangle getBounds() {
        return new Rectangle(x, y, width, height);
    }

    public Object getBox() {
        return getBounds();
    }

    /** The bounds of its label, which a layout or an import sets. */
    public EdgeGeometry getGeometry() {
        return getLabelGeometry();
    }

    // ----- parent and children -----

    public DiagramNode getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent instanceof DiagramNode ? (DiagramNode) parent : null;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public String getParentId() {
        return parent == null ? null : parent.getId();
    }

    public void addChild(DiagramNode child) {
        if (child != null && !children.contains(child)) {
            children.add(child);
            child.setParent(this);
        }
    }

    public void addChildElement(DiagramNode child) {
        addChild(child);
    }

    public void addChildNode(DiagramNode child) {
        addChild(child);
    }

    public void addChildShape(DiagramNode child) {
        addChild(child);
    }

    public void addContainedNode(DiagramNode child) {
        addChild(child);
    }

    public void addNestedNode(DiagramNode child) {
        addChild(child);
    }

    public void addNode(DiagramNode child) {
        addChild(child);
    }

    public void removeChildShape(DiagramNode child) {
        if (children.remove(child)) {
            child.setParent(null);
        }
    }

    public DiagramNode[] getChildren() {
        return children.toArray(new DiagramNode[0]);
    }

    public DiagramNode[] getChildNodes() {
        return getChildren();
    }

    public DiagramNode[] getNestedNodes() {
        return getChildren();
    }

    public DiagramNode[] toAttachedNodeArray() {
        return getChildren();
    }

    public int getChildCount() {
        return children.size();
    }

    public int getChildElementCount() {
        return children.size();
    }

    public int nodeCount() {
        return children.size();
    }

    public int shapeCount() {
        return children.size();
    }

    public DiagramNode getChild(int index) {
        return children.get(index);
    }

    public DiagramNode getChildElement(int index) {
        return children.get(index);
    }

    public DiagramNode getNode(int index) {
        return children.get(index);
    }

    public Iterator childIterator() {
        return new ArrayList<DiagramNode>(children).iterator();
    }

    public Iterator childElementIterator() {
        return childIterator();
    }

    public Iterator shapeIterator() {
        return childIterator();
    }

    public Iterator elements() {
        return childIterator();
    }

    public Iterator getContents() {
        return childIterator();
    }

    public Iterator getContainedElements() {
        return childIterator();
    }

    /** The model elements of its children's shapes of the model type. */
    public ModelElement3[] toChildrenArray(String modelType) {
        List<ModelElement3> found = new ArrayList<ModelElement3>();
        for (DiagramNode child : children) {
            ModelElement3 element = child.getModelElement();
            if (element != null && (modelType == null || modelType.equals(element.getModelType()))) {
                found.add(element);
            }
        }
        return found.toArray(new ModelElement3[0]);
    }

    // ----- connectors -----

    public ConnectorTarget getConnectorTarget() {
        return target;
    }

    public void setConnectorTarget(ConnectorTarget target) {
        this.target = target;
    }

    /** The diagram's connectors from it (from set) or to it. */
    private List<Connector> connectors(boolean from) {
        List<Connector> found = new ArrayList<Connector>();
        if (diagram != null) {
            for (Connector connector : diagram.getConnectors()) {
                if ((from ? connector.getFrom() : connector.getTo()) == this) {
                    found.add(connector);
                }
            }
        }
        return found;
    }

    /** Its connectors in and out, each once. */
    public Connector[] getConnectors() {
        List<Connector> found = connectors(true);
        for (Connector connector : connectors(false)) {
            if (!found.contains(connector)) {
                found.add(connector);
            }
        }
        return found.toArray(new Connector[0]);
    }

    public int getConnectorCount() {
        return getConnectors().length;
    }

    public Object getConnectorAt(int index) {
        return getConnectors()[index];
    }

    public Iterator connectorIterator() {
        return Arrays.asList(getConnectors()).iterator();
    }

    public Iterator relatedIterator() {
        return connectorIterator();
    }

    public String[] getConnectedIds() {
        Connector[] connectors = getConnectors();
        String[] ids = new String[connectors.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = connectors[i].getId();
        }
        return ids;
    }

    public Connector[] getFromConnectors() {
        return connectors(true).toArray(new Connector[0]);
    }

    public Connector[] getOutgoing() {
        return getFromConnectors();
    }

    public Connector[] getOutgoingConnectors() {
        return getFromConnectors();
    }

    public Connector[] getOutConnectors() {
        return getFromConnectors();
    }

    /** The connector out of it at the index, in the order they were attached. */
    public Connector getOutgoing(int index) {
        return getFromConnectors()[index];
    }

    public int getOutgoingCount() {
        return getFromConnectors().length;
    }

    public Iterator getOutgoingConnections() {
        return connectors(true).iterator();
    }

    public Iterator getOutgoingLinks() {
        return connectors(true).iterator();
    }

    public Iterator outgoingConnectors() {
        return connectors(true).iterator();
    }

    public Iterator<Connector> getForwardLinks() {
        return connectors(true).iterator();
    }

    public Connector[] getToConnectors() {
        return connectors(false).toArray(new Connector[0]);
    }

    public Connector[] getIncoming() {
        return getToConnectors();
    }

    public Connector[] getIncomingConnectors() {
        return getToConnectors();
    }

    public Connector[] getInConnectors() {
        return getToConnectors();
    }

    /** The connector into it at the index, in the order they were attached. */
    public Connector getIncoming(int index) {
        return getToConnectors()[index];
    }

    public int getIncomingCount() {
        return getToConnectors().length;
    }

    public Iterator getIncomingConnections() {
        return connectors(false).iterator();
    }

    public Iterator getIncomingLinks() {
        return connectors(false).iterator();
    }

    public Iterator incomingConnectors() {
        return connectors(false).iterator();
    }

    public Iterator<Connector> getReverseLinks() {
        return connectors(false).iterator();
    }

    // ----- properties by name -----

    public String getPropertyValue(String name) {
        return stringValue(name);
    }

    public String getStringProperty(String name) {
        return stringValue(name);
    }

    public Object setProperty(String name, Object value) {
        return put(name, value);
    }

    public void setBooleanProperty(String name, boolean value) {
        put(name, value);
    }

    public void setIntProperty(String name, int value) {
        put(name, value);
    }

    public void setOption(String optionId, int index) {
        put(optionId, index);
    }

    // ----- look -----

    public Color getFillColor() {
        return (Color) props.get("fillColor");
    }

    public Object setFillColor(Color fillColor) {
        return put("fillColor", fillColor);
    }

    public Color getBorderColor() {
        return (Color) props.get("lineColor");
    }

    public Color getLineColor() {
        return getBorderColor();
    }

    public void setLineColor(Color lineColor) {
        put("lineColor", lineColor);
    }

    public void setLineWidth(float lineWidth) {
        put("lineWidth", lineWidth);
    }

    public void setPenColor(Color penColor) {
        setLineColor(penColor);
    }

    public void setStrokeColor(Color strokeColor) {
        setLineColor(strokeColor);
    }

    public void copyStyleFrom(DiagramElement other) {
        setFillColor(other.getFillColor());
        setLineColor(other.getBorderColor());
        put("font", other.getFont());
    }

    /** The element's font, the default one (Dialog, 12) until another is set. */
    public FontStyle getFont() {
        return kept("font", FontStyle::new);
    }

    public void setFont(FontStyle font) {
        put("font", font);
    }

    public FontStyle getFontStyle() {
        return getFont();
    }

    public ElementAccessor[] getAccessors() {
        return new ElementAccessor[0];
    }

    public void remove(Component component) {
    }

    /**
     * Keeps a PropertyChangeListener, which hears of each change, and a ChildrenListenerType, which
     * is told of each property change and of a new model element; any other listener is not kept.
     */
    public Object addListener(Object listener) {
        if (listener instanceof PropertyChangeListener) {
            addPropertyChangeListener((PropertyChangeListener) listener);
        } else if (listener instanceof ChildrenListenerType && !childListeners.containsKey(listener)) {
            ChildrenListenerType children = (ChildrenListenerType) listener;
            PropertyChangeListener forward = e -> {
                if ("modelElement".equals(e.getPropertyName())) {
                    children.onModelChanged((ModelElement3) e.getOldValue(), (ModelElement3) e.getNewValue());
                }
                children.onPropertyChanged(this, e.getPropertyName(), e.getNewValue());
            };
            childListeners.put(children, forward);
            addPropertyChangeListener(forward);
        }
        return listener;
    }

    public Object removeListener(Object listener) {
        if (listener instanceof PropertyChangeListener) {
            removePropertyChangeListener((PropertyChangeListener) listener);
        } else if (childListeners.containsKey(listener)) {
            removePropertyChangeListener(childListeners.remove(listener));
        }
        return listener;
    }

    private final java.util.Map<Object, PropertyChangeListener> childListeners = new java.util.HashMap<Object, PropertyChangeListener>();

    public String toString() {
        return type + " " + getName();
    }

    // ----- the other members: kept as properties, else answering that there is nothing -----

    /** The in-memory shapes carry their type by name alone (getShapeType): no numbered type. */
    public int getUIModelShapeType() {
        return 0;
    }

    public void applyMarker(String name) {
    }

    public void attachNode(DiagramNode diagramNode) {
    }

    public void attachTo(DiagramNode diagramNode) {
    }

    public Object bd() {
        return null;
    }

    public Object bo() {
        return null;
    }

    public int depthRelativeTo(DiagramNode diagramNode) {
        return 0;
    }

    /**
     * Runs a command of its popup menu: "9DlVwOl" (Delete View Only) takes the diagram's selected
     * elements, and this one, off the diagram, each recorded in the current undo manager for the
     * menu's compound edit; their model elements stay in the project. "0GpBsRls" (Group Business
     * Rules) puts the business rules of the selected elements in a new group, "0UgBsRls" (Ungroup)
     * takes every rule out of the group of this element's rule.
     */
    public void execute(String name) {
        if ("0GpBsRls".equals(name) && diagram != null) {
            groupRules();
        } else if ("0UgBsRls".equals(name) && getModelElement() instanceof BusinessRuleOwner) {
            BusinessRuleGroup group = ((BusinessRuleOwner) getModelElement()).getBusinessRuleGroup();
            if (group != null) {
                for (ModelElement3 rule : group.getModelPropertyAsMetaModelElementCollection(RULES, true).toMetaModelElementArray()) {
                    group.removeMetaModelElement(rule);
                }
            }
        }
        if ("9DlVwOl".equals(name) && diagram != null) {
            List<DiagramElement> views = new ArrayList<DiagramElement>(Arrays.asList(diagram.getSelectedElements()));
            if (!views.contains(this)) {
                views.add(this);
            }
            for (DiagramElement view : views) {
                UndoManager2.getCurrent().remember(new DiagramElementChange(view, "removed", boolean.class));
                ((MemoryDiagramElement) view).setRemoved(true);
            }
        }
    }

    /** The property of a business rule group that holds its rules. */
    private static final String RULES = "businessRules";

    private void groupRules() {
        List<BusinessRuleOwner> rules = new ArrayList<BusinessRuleOwner>();
        for (DiagramElement selected : diagram.getSelectedElements()) {
            if (selected.getModelElement() instanceof BusinessRuleOwner) {
                rules.add((BusinessRuleOwner) selected.getModelElement());
            }
        }
        if (rules.isEmpty()) {
            return;
        }
        BusinessRuleGroup group = (BusinessRuleGroup) rules.get(0).getModelRepository().createElement("BusinessRuleGroup");
        for (BusinessRuleOwner rule : rules) {
            BusinessRuleGroup oldGroup = rule.getBusinessRuleGroup();
            if (oldGroup != null) {
                oldGroup.removeMetaModelElement(rule);
            }
            group.getModelPropertyAsMetaModelElementCollection(RULES, true).addMetaModelElement(rule);
            rule.setBusinessRuleGroup(group);
        }
    }

    public void execute(String name, Object[] objects) {
        execute(name);
    }

    public void fireEvent(String name) {
    }

    public void g(boolean flag) {
    }

    public Object getApplication() {
        return props.get("application");
    }

    /** The shape's outline: its line. */
    public app.style.Attributes2 getBorder() {
        return getLine();
    }

    public Object getCaptionGeometry() {
        return props.get("captionGeometry");
    }

    /** The diagram the element stands in, under the name the Rhapsody import's mappers use. */
    public Diagram2 getChart() {
        return getDiagram();
    }

    public ModelElement3 getClassifier() {
        return (ModelElement3) props.get("classifier");
    }

    public String getCompositeAddress() {
        return stringValue("compositeAddress");
    }

    /** The element that holds the shape's members: the one set, else the shape's model element. */
    public Object getContainerElement() {
        Object container = props.get("containerElement");
        return container != null ? container : getModelElement();
    }

    public Object getContainerId() {
        return props.get("containerId");
    }

    public String getDefinition() {
        return stringValue("definition");
    }

    public Object getDescription() {
        return props.get("description");
    }

    public Object getDescriptor() {
        return props.get("descriptor");
    }

    public Object getDiagramRoot() {
        return props.get("diagramRoot");
    }

    public void getDocumentId() {
    }

    public ModelElement3 getElement(int value) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public ElementAccessor[] getElementAccessors() {
        return (ElementAccessor[]) arrayValue("elementAccessors", ElementAccessor.class);
    }

    public Object getElementKind() {
        return props.get("elementKind");
    }

    public String getExtra() {
        return stringValue("extra");
    }

    public Diagram2 getGroup() {
        return (Diagram2) props.get("group");
    }

    public String getHash() {
        return stringValue("hash");
    }

    public Object getKey() {
        return props.get("key");
    }

    /** The bounds of the element's label, made on first use. */
    public EdgeGeometry getLabelGeometry() {
        return kept("labelGeometry", EdgeGeometry::new);
    }

    /** The layer of the diagram that holds the element; null for the default layer. */
    public DiagramPart getLayer() {
        return getDiagram() == null ? null : getDiagram().getLayersModel().findLayerOf(this);
    }

    public Object getLayoutInfo() {
        return props.get("layoutInfo");
    }

    public int getLevel() {
        return intValue("level");
    }

    /** The element's line; the colour set on it is the element's line colour, which it is painted with. */
    public app.style.Attributes2 getLine() {
        return kept("lineModel", () -> new app.style.Attributes2() {
            public void setColor(Color color) {
                super.setColor(color);
                if (color != null) {
                    setLineColor(color);
                }
            }
        });
    }

    public Object getLineAttributes() {
        return props.get("lineAttributes");
    }

    public int getLineStyle() {
        return intValue("lineStyle");
    }

    public Object getLoadContext() {
        return props.get("loadContext");
    }

    public DiagramNode getNode() {
        return (DiagramNode) props.get("node");
    }

    public int getOrder() {
        return intValue("order");
    }

    public ModelElement3 getOwner() {
        return (ModelElement3) props.get("owner");
    }

    public String getOwnerId() {
        return stringValue("ownerId");
    }

    public String getOwnerName() {
        return stringValue("ownerName");
    }

    public String getParentLabel() {
        return stringValue("parentLabel");
    }

    public Object getPart() {
        return props.get("part");
    }

    public String getPath() {
        return stringValue("path");
    }

    public Object getPenStyle() {
        return props.get("penStyle");
    }

    public Object getProperties() {
        return props.get("properties");
    }

    public app.model.ElementAccessor[] getPropertyAccessors() {
        return (app.model.ElementAccessor[]) props.get("propertyAccessors");
    }

    public String getRefAddress() {
        return stringValue("refAddress");
    }

    public String getReference() {
        return stringValue("reference");
    }

    @SuppressWarnings("unchecked")
    public String[] getSortIds() {
        return sortIds(childIterator());
    }

    public String getStyle() {
        return stringValue("style");
    }

    public Object getTextStyle() {
        return props.get("textStyle");
    }

    public String getXml() {
        return stringValue("xml");
    }

    public int getZOrder() {
        return intValue("zOrder");
    }

    public void invokeAction(String name, ModelElement3 modelElement) {
    }

    public boolean isCollapsed() {
        return flag("collapsed", false);
    }

    public boolean isColorEnabled() {
        return flag("colorEnabled", true);
    }

    public boolean isCustomized() {
        return flag("customized", false);
    }

    public boolean isEmpty() {
        return flag("empty", false);
    }

    public boolean isFontEnabled() {
        return flag("fontEnabled", true);
    }

    public boolean isHidden() {
        return flag("hidden", false);
    }

    public boolean isLineEnabled() {
        return flag("lineEnabled", true);
    }

    public boolean isLinkable() {
        return flag("linkable", true);
    }

    public boolean isLocked() {
        return flag("locked", false);
    }

    public boolean isNameHidden() {
        return flag("nameHidden", false);
    }

    public boolean isNameShown() {
        return flag("nameShown", true);
    }

    public boolean isOperational() {
        return flag("operational", true);
    }

    public boolean isParentShown() {
        return flag("parentShown", true);
    }

    public boolean isRemovable() {
        return flag("removable", true);
    }

    public boolean isSelectable() {
        return flag("selectable", true);
    }

    public boolean isSelfContained() {
        return flag("selfContained", false);
    }

    public boolean isSizeLocked() {
        return flag("sizeLocked", false);
    }

    public boolean isStyleSource() {
        return flag("styleSource", false);
    }

    public boolean isTransitSupported() {
        return flag("transitSupported", false);
    }

    public boolean isVisible() {
        return flag("visible", true);
    }

    public void linkMirror(DiagramElement diagramElement) {
    }

    public void notifyChange(String name) {
    }

    public void performCommand(String name) {
    }

    public Object perform(String name, ModelElement3[] modelElement3s) {
        return null;
    }

    public Color getUIModelBackgroundColor() {
        return null;
    }

    public Color getUIModelForegroundColor() {
        return null;
    }

    public void sendCommand(String name) {
    }

    public void setAutoLayout(boolean autoLayout) {
        put("autoLayout", autoLayout);
    }

    public void setAutoNameBounds(boolean autoNameBounds) {
        put("autoNameBounds", autoNameBounds);
    }

    public void setAutoSize(boolean autoSize) {
        put("autoSize", autoSize);
    }

    public void setComponent(Component component) {
        put("component", component);
    }

    public void setCustomized(boolean customized) {
        put("customized", customized);
    }

    public void setFixedSize(boolean fixedSize) {
        put("fixedSize", fixedSize);
    }

    public void setForeground(Color foreground) {
        put("foreground", foreground);
    }

    public void setImported(boolean imported) {
        put("imported", imported);
    }

    public void setKind(String kind) {
        put("kind", kind);
    }

    public void setLabelCentered(boolean labelCentered) {
        put("labelCentered", labelCentered);
    }

    public void setLayer(int layer) {
        put("layer", layer);
    }

    public Object setLayoutFlag(String layoutFlag) {
        return put("layoutFlag", layoutFlag);
    }

    public void setModified(boolean modified) {
        put("modified", modified);
    }

    public void setMovable(boolean movable) {
        put("movable", movable);
    }

    public void setNameCentered(boolean nameCentered) {
        put("nameCentered", nameCentered);
    }

    public void setNewlyCreated(boolean newlyCreated) {
        put("newlyCreated", newlyCreated);
    }

    public void setNode(DiagramNode node) {
        put("node", node);
    }

    public Object setOrder(int order) {
        return put("order", order);
    }

    public void setOwner(ModelElement3 owner) {
        put("owner", owner);
    }

    public void setPlaced(boolean placed) {
        put("placed", placed);
    }

    public void setRequiresLayout(boolean requiresLayout) {
        put("requiresLayout", requiresLayout);
    }

    public void setResetRequired(boolean resetRequired) {
        put("resetRequired", resetRequired);
    }

    public void setResizable(boolean resizable) {
        put("resizable", resizable);
    }

    public Object setRestored(boolean restored) {
        return put("restored", restored);
    }

    public void setSelectable(boolean selectable) {
        put("selectable", selectable);
    }

    public Object setSelected(boolean selected) {
        return put("selected", selected);
    }

    public void setSingleLine(boolean singleLine) {
        put("singleLine", singleLine);
    }

    public void setStateKey(String stateKey) {
        put("stateKey", stateKey);
    }

    public void setStyle(String style) {
        put("style", style);
    }

    public void setVisible(boolean visible) {
        put("visible", visible);
    }

    public void setWordWrap(boolean wordWrap) {
        put("wordWrap", wordWrap);
    }

    public void setWrapped(boolean wrapped) {
        put("wrapped", wrapped);
    }

    public void setZOrder(int zOrder) {
        put("zOrder", zOrder);
    }

    public void showElements(String name, ModelElement3[] modelElement3s) {
    }

    public boolean showsText() {
        return false;
    }

    public boolean supportsFill() {
        return true;
    }

    public boolean supportsFont() {
        return true;
    }

    public boolean supportsLine() {
        return true;
    }
}
