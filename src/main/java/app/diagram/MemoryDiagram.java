package app.diagram;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.preferences.DefaultColors;
import app.project.Project2;
import app.view.DiagramNode;
import app.xml.XmlElement;
import app2.DiagramElementClassRegistry;

/**
 * A diagram of the in-memory diagram model (MemoryDiagramModel), of any diagram type: its id,
 * name and type, and its shapes and connectors, which it creates by type (a type that
 * DiagramElementClassRegistry lists as a connector is a connector, any other a shape), finds by
 * id and by model element, and draws. It tells its listeners of each element added and removed
 * ("elements") and of its other changes. Its view settings (zoom, grid, background) and the
 * settings that callers give it by name are its properties.
 */
public class MemoryDiagram extends MemoryDiagramPart implements Diagram2 {

    private final String type;
    private String id;
    private String name;
    private DiagramModel2 model;
    private final List<MemoryDiagramElement> elements = new ArrayList<MemoryDiagramElement>();
    private final List<DiagramElement> selection = new ArrayList<DiagramElement>();
    private final List<ShapeGroup> shapeGroups = new ArrayList<ShapeGroup>();
    private final PropertyChangeListener elementListener = e -> elementChanged();
    private boolean modified;

    /** A new diagram of the type, with a new id of 16 hex digits, the length the Word readers take. */
    public MemoryDiagram(String type) {
        this.type = type;
        this.id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        props.put("createTime", String.valueOf(System.currentTimeMillis()));
    }

    // ----- identity -----

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getDiagramId() {
        return id;
    }

    public String getKey() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        changes.firePropertyChange("name", old, name);
        setModified(true);
    }

    public void setName(String name, Object language) {
        setName(name);
    }

    public String getDiagramName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getRealName() {
        return name;
    }

    public String getSortName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public void setTitle(String title) {
        setName(title);
    }

    public String getLabel() {
        return name;
    }

    public String getNickname() {
        return name;
    }

    public String getDiagramType() {
        return type;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return type;
    }

    public String getModelTypeName() {
        return type;
    }

    public String getTypeKey() {
        return type;
    }

    public Object getKind() {
        return type;
    }

    public String toString() {
        return name;
    }

    // ----- the model that holds it -----

    public DiagramModel2 getDiagramModel() {
        return model;
    }

    /** The diagram model that holds it; the model sets it when it is handed the diagram. */
    public void setDiagramModel(DiagramModel2 model) {
        this.model = model;
    }

    public DiagramModel2 getModel() {
        return model;
    }

    public DiagramModel2 getUIModelRepository() {
        return model;
    }

    public Project2 getProject() {
        return model == null ? null : model.getProject();
    }

    public Project2 getOwnerProject() {
        return getProject();
    }

    public ModelRepository2 getModelRepository() {
        Project2 project = getProject();
        return project == null ? null : project.getRepository();
    }

    public Object getRepository() {
        return getModelRepository();
    }

    public Diagram2 getDiagram() {
        return this;
    }

    /** Whether it was taken out of its diagram model. */
    public boolean isRemoved() {
        return model == null || !model.contains(this);
    }

    public boolean isDeleted() {
        return isRemoved();
    }

    /** Takes it out of the diagram model it was last held by, or hands it back there (undo does this). */
    public void setRemoved(boolean removed) {
        DiagramModel2 holder = model;
        if (holder == null) {
            return;
        }
        if (removed) {
            holder.removeDiagram(this);
        } else {
            holder.addDiagram(this);
        }
        model = holder;
    }

    public boolean isModified() {
        return modified;
    }

    /** Marks it changed (its last modified time is now) or saved. */
    public void setModified(boolean modified) {
        this.modified = modified;
        if (modified) {
            props.put("lastModifiedTime", String.valueOf(System.currentTimeMillis()));
            if (model != null) {
                model.setModified(true);
            }
        }
    }

    public boolean isOpened() {
        return model != null && model.isOpen(this);
    }

    public void setOpen(boolean open) {
        if (model != null) {
            if (open) {
                model.open(this);
            } else {
                model.close(this);
            }
        }
    }

    public void activate() {
        if (model != null) {
            model.activate(this);
        }
    }

    // ----- creating elements -----

    /** A new shape of the type on the diagram; of a connector's type, a connector (createConnector). */
    public <T extends DiagramElement> T createShape(String type) {
        return (T) (DiagramElementClassRegistry.instance.isConnector(type) ? createConnector(type, false)
                : add(MemoryShape.create(type, UUID.randomUUID().toString(), this)));
    }

    public <T extends DiagramElement> T createShape(String type, boolean flag) {
        return createShape(type);
    }

    /** A new connector of the type on the diagram, of the class MemoryConnector.create gives it. */
    public DiagramElement createConnector(String type, boolean flag) {
        String id = UUID.randomUUID().toString();
        return add(MemoryConnector.create(type, id, this));
    }

    public Connector createDiagramElement(String type) {
        return (Connector) createConnector(type, false);
    }

    public Connector createDiagramElement(String type, String id, boolean flag) {
        Connector connector = createDiagramElement(type);
        connector.setId(id);
        return connector;
    }

    public Connector newElement(String type) {
        return createDiagramElement(type);
    }

    public void register(Connector connector) {
        addConnector(connector);
    }

    /** A new connector of the type named name. */
    public Connector createNamedElement(String type, String name) {
        Connector connector = createDiagramElement(type);
        connector.setName(name);
        return connector;
    }

    /** A new element of the type: a connector where the type is one, else a shape. */
    @SuppressWarnings("unchecked")
    public <T extends DiagramElement> T createElement(String type) {
        return (T) (DiagramElementClassRegistry.instance.isConnector(type) ? createConnector(type, false) : createShape(type));
    }

    public <T extends DiagramElement> T createElement(String type, boolean flag) {
        return createElement(type);
    }

    /** A new element of the type with the given id. */
    public <T extends DiagramElement> T createElement(String type, String id, boolean flag) {
        T element = createElement(type);
        ((MemoryDiagramElement) element).setId(id);
        return element;
    }

    public DiagramElement createElementWithId(String type, String id, boolean flag) {
        return createElement(type, id, flag);
    }

    public DiagramElement createShapeWithId(String type, String id, boolean flag) {
        return createElement(type, id, flag);
    }

    public DiagramElement createObjectWithId(String type, String id, boolean flag) {
        return createElement(type, id, flag);
    }

    public DiagramElement createEmptyElement(String type) {
        return createElement(type);
    }

    public DiagramElement createObject(String type) {
        return createElement(type);
    }

    public <T extends DiagramElement> T createView(String type) {
        return createElement(type);
    }

    public <T extends DiagramElement> T newInstance(String type) {
        return createElement(type);
    }

    public DiagramElement addElement(String type) {
        return createElement(type);
    }

    public Object createNode(String type) {
        return createShape(type);
    }

    public Object createFigure(String type) {
        return createShape(type);
    }

    /** The element of the id; else a new element of the type that takes the id. */
    public DiagramElement findOrCreateElement(String type, String id, boolean flag) {
        DiagramElement found = getDiagramElementById(id);
        return found != null ? found : createElement(type, id, flag);
    }

    /** The shape of the type that the diagram has; with create set, a new one when it has none. */
    public DiagramNode getOrCreateElement(String type, boolean create) {
        for (DiagramElement element : getShapes()) {
            if (type.equals(element.getType())) {
                return (DiagramNode) element;
            }
        }
        return create ? createShape(type) : null;
    }

    // ----- holding elements -----

    /** Holds the element (one of this model's shapes or connectors), taking it from the diagram it was on. */
    private DiagramElement add(DiagramElement element) {
        MemoryDiagramElement held = (MemoryDiagramElement) element;
        if (!elements.contains(held)) {
            if (held.getDiagram() instanceof MemoryDiagram && held.getDiagram() != this) {
                ((MemoryDiagram) held.getDiagram()).remove(held);
            }
            held.setDiagram(this);
            elements.add(held);
            held.addPropertyChangeListener(elementListener);
            elementChanged();
        }
        return element;
    }

    private void remove(DiagramElement element) {
        if (elements.remove(element)) {
            ((MemoryDiagramElement) element).removePropertyChangeListener(elementListener);
            selection.remove(element);
            elementChanged();
        }
    }

    private void elementChanged() {
        setModified(true);
        changes.firePropertyChange("elements", null, null);
    }

    public void addShape(DiagramElement shape) {
        add(shape);
    }

    public void addDiagramElement(DiagramElement element) {
        add(element);
    }

    public DiagramElement addElement(DiagramElement element) {
        return add(element);
    }

    public void addToDiagram(DiagramElement element) {
        add(element);
    }

    public void addConnector(Connector connector) {
        add(connector);
    }

    public void removeNode(DiagramNode node) {
        remove(node);
    }

    public void removeConnector(Connector connector) {
        remove(connector);
    }

    /** Its shapes and connectors in the order they came, but those removed. */
    private List<DiagramElement> present() {
        List<DiagramElement> present = new ArrayList<DiagramElement>();
        for (MemoryDiagramElement element : elements) {
            if (!element.isRemoved()) {
                present.add(element);
            }
        }
        return present;
    }

    /** Its elements, shapes (shapes set) or connectors, but those removed. */
    private List<DiagramElement> present(boolean shapes) {
        List<DiagramElement> found = new ArrayList<DiagramElement>();
        for (DiagramElement element : present()) {
            if (element instanceof Connector != shapes) {
                found.add(element);
            }
        }
        return found;
    }

    /** Its elements of the type, but those removed; every one for a null type. */
    private DiagramElement[] ofType(Object type) {
        List<DiagramElement> found = new ArrayList<DiagramElement>();
        for (DiagramElement element : present()) {
            if (type == null || type.equals(element.getType())) {
                found.add(element);
            }
        }
        return found.toArray(new DiagramElement[0]);
    }

    /** Every element, even those taken off (undo may put them back): what a saved project keeps. */
    List<MemoryDiagramElement> heldElements() {
        return elements;
    }

    public DiagramElement[] getDiagramElements() {
        return present().toArray(new DiagramElement[0]);
    }

    public DiagramElement[] getAllElements() {
        return getDiagramElements();
    }

    public DiagramElement[] getElements() {
        return getDiagramElements();
    }

    public DiagramElement[] getElementArray() {
        return getDiagramElements();
    }

    public DiagramElement[] toDiagramElementArray() {
        return getDiagramElements();
    }

    public DiagramElement[] toDiagramElementArray(String type) {
        return ofType(type);
    }

    public DiagramElement[] getDiagramElements(String type) {
        return ofType(type);
    }

    public DiagramElement[] getElementsByType(String type) {
        return ofType(type);
    }

    public DiagramElement[] getElementsOfType(String type) {
        return ofType(type);
    }

    public DiagramElement[] getShapesByType(String type) {
        return ofType(type);
    }

    public DiagramElement[] findByType(Object type) {
        return ofType(type);
    }

    public DiagramElement[] getShapes() {
        return present(true).toArray(new DiagramElement[0]);
    }

    public DiagramNode[] getNodes() {
        return present(true).toArray(new DiagramNode[0]);
    }

    public Connector[] getConnectors() {
        return present(false).toArray(new Connector[0]);
    }

    public int getElementCount() {
        return present().size();
    }

    public boolean isEmpty() {
        return present().isEmpty();
    }

    public DiagramElement getElement(int index) {
        return present().get(index);
    }

    public DiagramElement getElementAt(int index) {
        return getElement(index);
    }

    public Iterator diagramElementIterator() {
        return present().iterator();
    }

    public Iterator elementIterator() {
        return present().iterator();
    }

    public Iterator elements() {
        return present().iterator();
    }

    public Iterator getElementIterator() {
        return present().iterator();
    }

    public Iterator iterateElements() {
        return present().iterator();
    }

    public Iterator getContents() {
        return present().iterator();
    }

    public Iterator shapeIterator() {
        return present(true).iterator();
    }

    /** Its shapes that are not a child of another shape. */
    public Iterator getChildren() {
        List<DiagramElement> top = new ArrayList<DiagramElement>();
        for (DiagramElement shape : present(true)) {
            if (!shape.hasParent()) {
                top.add(shape);
            }
        }
        return top.iterator();
    }

    public Iterator getChildren(boolean flag) {
        return getChildren();
    }

    public Iterator getChildIterator() {
        return getChildren();
    }

    /** The element of the id, but a removed one; null when it has none. */
    public DiagramElement getDiagramElementById(String id) {
        for (DiagramElement element : present()) {
            if (element.getId().equals(id)) {
                return element;
            }
        }
        return null;
    }

    public DiagramElement getElementById(String id) {
        return getDiagramElementById(id);
    }

    public DiagramElement getShapeById(String id) {
        return getDiagramElementById(id);
    }

    public DiagramElement findElement(String id) {
        return getDiagramElementById(id);
    }

    public DiagramElement findChild(String id) {
        return getDiagramElementById(id);
    }

    public Object findObject(String id) {
        return getDiagramElementById(id);
    }

    /** The first element that shows the model element; null when none does. */
    public DiagramElement getDiagramElement(ModelElement3 element) {
        for (DiagramElement shown : present()) {
            if (element != null && shown.getModelElement() == element) {
                return shown;
            }
        }
        return null;
    }

    public DiagramElement findElement(ModelElement3 element) {
        return getDiagramElement(element);
    }

    public DiagramElement findDiagramElement(ModelElement3 element) {
        return getDiagramElement(element);
    }

    public DiagramElement findFor(ModelElement3 element) {
        return getDiagramElement(element);
    }

    public DiagramElement findView(ModelElement3 element) {
        return getDiagramElement(element);
    }

    public DiagramElement findPresentation(ModelElement3 element) {
        return getDiagramElement(element);
    }

    public DiagramElement getElementFor(ModelElement3 element) {
        return getDiagramElement(element);
    }

    public DiagramElement findElementFor(ModelParent element) {
        return element instanceof ModelElement3 ? getDiagramElement((ModelElement3) element) : null;
    }

    // ----- selection -----

    /** The selected elements still on the diagram, in the order they were selected. */
    public DiagramElement[] getSelectedElements() {
        selection.retainAll(present());
        return selection.toArray(new DiagramElement[0]);
    }

    public DiagramSelection getSelectionModel() {
        return selected -> {
            selection.clear();
            selection.addAll(Arrays.asList(selected));
            changes.firePropertyChange("selection", null, null);
        };
    }

    // ----- drawing -----

    /**
     * Draws its connectors, then its shapes over them, the selected ones marked; hidden ones are not
     * drawn. Lines and text are anti-aliased as the diagram options' Graphics and Text Anti-aliasing
     * say, unless whoever draws has turned it on already (an image request that asks for it).
     */
    public void paint(Graphics2D g) {
        DefaultColors options = app.settings2.OptionsRegistry.getInstance().getDiagramOptions();
        if (g.getRenderingHint(RenderingHints.KEY_ANTIALIASING) != RenderingHints.VALUE_ANTIALIAS_ON) {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, options.getGraphicsAntialiasing() ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
        }
        if (g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING) != RenderingHints.VALUE_TEXT_ANTIALIAS_ON) {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, options.getTextAntialiasing() ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
        List<DiagramElement> selected = Arrays.asList(getSelectedElements());
        for (DiagramElement connector : present(false)) {
            if (connector.isVisible()) {
                ((MemoryConnector) connector).paint(g, selected.contains(connector));
            }
        }
        for (DiagramElement shape : present(true)) {
            if (shape.isVisible()) {
                ((MemoryShape) shape).paint(g, selected.contains(shape));
            }
        }
    }

    /**
     * Draws the diagram on its background scaled down (never up) to fit the width and height; false
     * when it has nothing to draw.
     */
    public boolean paintPreview(Graphics graphics, int width, int height) {
        return paintPreview(graphics, width, height, false);
    }

    /** As {@link #paintPreview(Graphics, int, int)}, with the grid where it is shown and asked for (a diagram view's, not an image's). */
    public boolean paintPreview(Graphics graphics, int width, int height, boolean grid) {
        java.awt.Dimension size = model == null ? null : model.getDiagramSize(this);
        if (size == null) {
            return false;
        }
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            g.setColor(getBackgroundColor());
            g.fillRect(0, 0, width, height);
            double scale = Math.min(1, Math.min((double) width / size.width, (double) height / size.height));
            g.scale(scale, scale);
            int gridWidth = getGridWidth();
            int gridHeight = getGridHeight();
            if (grid && isGridVisible() && gridWidth > 0 && gridHeight > 0) {
                g.setColor(getGridColor());
                for (int x = gridWidth; x < width / scale; x += gridWidth) {
                    g.drawLine(x, 0, x, (int) (height / scale));
                }
                for (int y = gridHeight; y < height / scale; y += gridHeight) {
                    g.drawLine(0, y, (int) (width / scale), y);
                }
            }
            paint(g);
        } finally {
            g.dispose();
        }
        return true;
    }

    public Color getBackgroundColor() {
        Color color = (Color) props.get("background");
        return color != null ? color : Color.WHITE;
    }

    public Color getBackground() {
        return getBackgroundColor();
    }

    public Color getDiagramBackground() {
        return getBackgroundColor();
    }

    public void setBackground(Color background) {
        put("background", background);
    }

    public void setDiagramBackground(Color background) {
        setBackground(background);
    }

    public double getScale() {
        Object scale = props.get("zoomRatio");
        return scale == null ? 1 : doubleValue("zoomRatio");
    }

    public void setScale(double scale) {
        put("zoomRatio", scale);
    }

    public double getZoomRatio() {
        return getScale();
    }

    public void setZoomRatio(double zoomRatio) {
        setScale(zoomRatio);
    }

    public void setZoom(double zoom) {
        setScale(zoom);
    }

    public double getScaleFactor() {
        return getScale();
    }

    public void refresh() {
        changes.firePropertyChange("refresh", null, null);
    }

    public void refresh(DiagramElement element) {
        refresh();
    }

    public void refreshView() {
        refresh();
    }

    public void refreshViews() {
        refresh();
    }

    // ----- properties by name and listeners -----

    public String getProperty(String name) {
        return stringValue(name);
    }

    public String getPropertyValue(String name) {
        return stringValue(name);
    }

    public String getStringProperty(String name) {
        return stringValue(name);
    }

    public void setStringProperty(String name, String value) {
        put(name, value);
    }

    public int getIntProperty(String name) {
        return intValue(name);
    }

    public Object setProperty(String name, String value) {
        return put(name, value);
    }

    public Object setProperty(String name, Boolean value) {
        return put(name, value);
    }

    public Object setProperty(String name, String[] values) {
        return put(name, values);
    }

    public void putProperty(String name, Boolean value) {
        put(name, value);
    }

    public void setAttribute(String name, Boolean value) {
        put(name, value);
    }

    public void setFlag(String name, Boolean value) {
        put(name, value);
    }

    /** Keeps the option under "modelTypeOption." and the model type. */
    public void setModelTypeOption(String modelType, boolean shown) {
        put("modelTypeOption." + modelType, shown);
    }

    public void removeProperty(String name) {
        put(name, null);
        props.remove(name);
    }

    public void addChangeListener(PropertyChangeListener listener) {
        addPropertyChangeListener(listener);
    }

    public void addListener(PropertyChangeListener listener) {
        addPropertyChangeListener(listener);
    }

    public void addDiagramListener(PropertyChangeListener listener) {
        addPropertyChangeListener(listener);
    }

    public void addElementListener(PropertyChangeListener listener) {
        addPropertyChangeListener(listener);
    }

    public void addModelListener(PropertyChangeListener listener) {
        addPropertyChangeListener(listener);
    }

    public void addOptionListener(PropertyChangeListener listener) {
        addPropertyChangeListener(listener);
    }

    public void removeChangeListener(PropertyChangeListener listener) {
        removePropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        removePropertyChangeListener(listener);
    }

    public void removeDiagramListener(PropertyChangeListener listener) {
        removePropertyChangeListener(listener);
    }

    public void removeElementListener(PropertyChangeListener listener) {
        removePropertyChangeListener(listener);
    }

    public void removeModelListener(PropertyChangeListener listener) {
        removePropertyChangeListener(listener);
    }

    public void removeOptionListener(PropertyChangeListener listener) {
        removePropertyChangeListener(listener);
    }

    // ----- the other members: kept as properties, else answering that there is nothing -----

    public boolean acceptsShapeType(String name) {
        return true;
    }

    public boolean acceptsType(String name) {
        return true;
    }

    public void addListener(ItemListener listener) {
    }

    public void addPropertyListener(Object propertyListener) {
    }

    public void addTag(String tag) {
    }

    public DiagramNode am(String name) {
        return null;
    }

    public void applyNamedLayout(String name, DiagramElement[] diagramElements) {
    }

    public boolean applyNamedScale(String name) {
        return false;
    }

    public void applySetting(String name) {
    }

    /** Lays the diagram out around the elements given, as layoutElements does. */
    public void arrange(DiagramElement[] diagramElements) {
        layoutElements(diagramElements);
    }

    public Iterator associationIterator() {
        return Collections.emptyIterator();
    }

    public String getUIModelName() {
        return null;
    }

    public boolean canEdit() {
        return true;
    }

    public boolean canEditAutoFitShapesSize() {
        return true;
    }

    public boolean canEditBackground() {
        return true;
    }

    public boolean canEditConnectorStyle() {
        return true;
    }

    public boolean canEditElementNameAlignment() {
        return true;
    }

    public boolean canEditGrid() {
        return true;
    }

    public boolean canEditName() {
        return true;
    }

    public boolean canEditParentModel() {
        return true;
    }

    public boolean canEditTaggedValues() {
        return true;
    }

    public boolean canEditViewpoint() {
        return true;
    }

    public boolean canEditZoomRatio() {
        return true;
    }

    public boolean canReveal(boolean flag, boolean flag2) {
        return false;
    }

    public Object cG() {
        return null;
    }

    public Iterator uiModelElementIterator() {
        return Collections.emptyIterator();
    }

    /** Takes every shape and connector off the diagram, as an import that fills it again does. */
    public void clearContent() {
        for (DiagramElement element : present()) {
            remove(element);
        }
    }

    public void configureLock(Component component) {
    }

    public boolean containsPluginElements() {
        return false;
    }

    public Object d(ModelElement3 modelElement3) {
        return null;
    }

    public void dispatch(String name, Boolean value) {
    }

    public String getXmiName() {
        return null;
    }

    public Image getUIModelImage() {
        return null;
    }

    /** Runs a command of the element menus: "lIvSl" (Invert Selection) selects the elements not selected. */
    public void executeCommand(String name) {
        if ("lIvSl".equals(name)) {
            List<DiagramElement> inverted = present();
            inverted.removeAll(Arrays.asList(getSelectedElements()));
            getSelectionModel().setSelected(inverted.toArray(new DiagramElement[0]));
        }
    }

    public void executeCommand(String name, Object[] objects) {
        executeCommand(name);
    }

    /** The diagram's shape group of the id; null when none has it. */
    public ShapeGroup findShapeGroup(String name) {
        for (ShapeGroup group : shapeGroups) {
            if (group.getKey().equals(name)) {
                return group;
            }
        }
        return null;
    }

    public void addShapeGroup(ShapeGroup group) {
        shapeGroups.add(group);
    }

    /** Takes the group off the diagram; the groups nested in it become groups of their own. */
    public void removeShapeGroup(ShapeGroup group) {
        shapeGroups.remove(group);
        for (ShapeGroup child : group.getChildGroups()) {
            group.removeChild(child);
        }
    }

    public ShapeGroup[] getShapeGroups() {
        return shapeGroups.toArray(new ShapeGroup[shapeGroups.size()]);
    }

    public void fireChange(String name, ModelElement3[] modelElement3s) {
    }

    public void fireEvent(String name) {
    }

    public void fireTrigger(String name) {
    }

    public void fireTriggerWithArgument(String name, Boolean value) {
    }

    public Iterator getAssociations() {
        return Collections.emptyIterator();
    }

    public Object getCanvas() {
        return props.get("canvas");
    }

    /** The component that shows the diagram while it is open; none once it is closed. */
    public void setCanvas(Object canvas) {
        props.put("canvas", canvas);
    }

    @SuppressWarnings("unchecked")
    public Diagram2[] getChildDiagrams() {
        return (Diagram2[]) arrayValue("childDiagrams", Diagram2.class);
    }

    public int getColumnDisplayType() {
        return intValue("columnDisplayType");
    }

    public Object getCommentContainer(boolean flag) {
        return null;
    }

    /** The diagram's comments; with create false, null while it has none. */
    public DiagramComments getComments(boolean create) {
        return create ? kept("comments", DiagramComments::new) : (DiagramComments) props.get("comments");
    }

    public Object getCommitTarget() {
        return props.get("commitTarget");
    }

    public int getConnectionPointStyle() {
        return intValue("connectionPointStyle");
    }

    public int getConnectorStyle() {
        return intValue("connectorStyle");
    }

    public DiagramModel2 getContainer() {
        return model;
    }

    public String getContainerName() {
        return stringValue("containerName");
    }

    @SuppressWarnings("unchecked")
    public Container2[] getContainers() {
        return (Container2[]) arrayValue("containers", Container2.class);
    }

    public Object getContentType() {
        return props.get("contentType");
    }

    /** The diagram's context: the model that holds it, and through it its project. */
    public DiagramModel2 getContext() {
        return model;
    }

    public Object getController() {
        return props.get("controller");
    }

    public String getCreateTime() {
        return stringValue("createTime");
    }

    @SuppressWarnings("unchecked")
    public String[] getCustomSortIds() {
        return sortIds(elementIterator());
    }

    public Object getDeletionMark() {
        return props.get("deletionMark");
    }

    public Object getDiagramData() {
        return props.get("diagramData");
    }

    /** The diagram manager: the diagram model that holds the diagram. */
    public DiagramModel2 getDiagramManager() {
        return model;
    }

    public ModelElement3 getDiagramModelElement() {
        return (ModelElement3) props.get("diagramModelElement");
    }

    public void getDiagramPane() {
    }

    public int getDisplayLevel() {
        return intValue("displayLevel");
    }

    public int getDisplayMode() {
        return intValue("displayMode");
    }

    public Object getDocument() {
        return props.get("document");
    }

    public String getDocumentation() {
        return stringValue("documentation");
    }

    @SuppressWarnings("unchecked")
    public Port[] getEdges() {
        return (Port[]) arrayValue("edges", Port.class);
    }

    public Object getEditor() {
        return props.get("editor");
    }

    /** Kept without a change event: the view is no setting of the diagram. */
    public void setEditor(Object editor) {
        props.put("editor", editor);
    }

    public Object getEditorType() {
        return props.get("editorType");
    }

    public String getEncodedDocumentation(boolean flag) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public Figure[] getFigures() {
        return (Figure[]) arrayValue("figures", Figure.class);
    }

    public Figure[] getFiguresOfType(String name) {
        return new Figure[0];
    }

    public String getFileName() {
        return stringValue("fileName");
    }

    public int getFontSize() {
        return intValue("fontSize");
    }

    public Color getGridColor() {
        Color color = (Color) props.get("gridColor");
        return color != null ? color : DefaultColors.GRID_COLOR_DEFAULT;
    }

    /** The grid's cell height; the options' default (10) where none is set. */
    public int getGridHeight() {
        return props.get("gridHeight") == null ? DefaultColors.GRID_HEIGHT_DEFAULT : intValue("gridHeight");
    }

    public int getGridSize() {
        return intValue("gridSize");
    }

    /** The grid's cell width; the options' default (10) where none is set. */
    public int getGridWidth() {
        return props.get("gridWidth") == null ? DefaultColors.GRID_WIDTH_DEFAULT : intValue("gridWidth");
    }

    public Object getGroupType() {
        return props.get("groupType");
    }

    public Object getHandler() {
        return props.get("handler");
    }

    /** The kind of the diagram, as the IDE integration's diagram kinds are keyed: its type. */
    public Object getKindId() {
        return type;
    }

    public Object getLanguage() {
        return props.get("language");
    }

    public String getLastModifiedTime() {
        return stringValue("lastModifiedTime");
    }

    public Object getLayers() {
        return props.get("layers");
    }

    public LayersModel getLayersModel() {
        return kept("layersModel", LayersModel::new);
    }

    public Object getLayouter() {
        return props.get("layouter");
    }

    /** The drawing area starts at the origin: shapes stand at their own coordinates. */
    public int getLeft() {
        return 0;
    }

    public int getTop() {
        return 0;
    }

    public app.model.Lock getLock(boolean flag) {
        return null;
    }

    public ModelElement3 getMasterNode(boolean flag) {
        return null;
    }

    public Object getMetaModelElementSchema() {
        return props.get("metaModelElementSchema");
    }

    public ModelElement3 getModelElement() {
        return (ModelElement3) props.get("modelElement");
    }

    public String getModelName() {
        return stringValue("modelName");
    }

    public Object getModelRoot() {
        return props.get("modelRoot");
    }

    public Object getModelView() {
        return props.get("modelView");
    }

    public int getNameAlignment() {
        return intValue("nameAlignment");
    }

    public XmlElement getNotationNode() {
        return (XmlElement) props.get("notationNode");
    }

    public Object getObjects() {
        return props.get("objects");
    }

    public Diagram2 getOriginal() {
        return (Diagram2) props.get("original");
    }

    public ModelElement3 getOwner() {
        return (ModelElement3) props.get("owner");
    }

    public ModelElement3 getOwnerElement() {
        return (ModelElement3) props.get("ownerElement");
    }

    public DiagramModel2 getOwnerModel() {
        return model;
    }

    public String getOwnerName() {
        return stringValue("ownerName");
    }

    public ModelElement3 getOwnerNode() {
        return (ModelElement3) props.get("ownerNode");
    }

    public Object getOwnerRef() {
        return props.get("ownerRef");
    }

    public Object getOwnerView() {
        return props.get("ownerView");
    }

    public Object getOwningPackage() {
        return props.get("owningPackage");
    }

    public Object getParent() {
        return props.get("parent");
    }

    public ModelElement3 getParentModel() {
        return (ModelElement3) props.get("parentModel");
    }

    public ModelElement3 getParentModelElement() {
        return (ModelElement3) props.get("parentModelElement");
    }

    public Object getPartModel() {
        return props.get("partModel");
    }

    public Object getPath() {
        return props.get("path");
    }

    public Object getPresentation() {
        return props.get("presentation");
    }

    public InputStream getPreviewStream() {
        return (InputStream) props.get("previewStream");
    }

    public Object getProjectNode() {
        return props.get("projectNode");
    }

    public Object getProperties() {
        return props.get("properties");
    }

    public app.model.PropertyAccessor[] getPropertyAccessors() {
        return (app.model.PropertyAccessor[]) arrayValue("propertyAccessors", app.model.PropertyAccessor.class);
    }

    public ModelElement3 getReferencedElement() {
        return (ModelElement3) props.get("referencedElement");
    }

    public DiagramModel2 getRenderer() {
        return getDiagramModel();
    }

    public RevisionTable getRevisionTable() {
        return (RevisionTable) props.get("revisionTable");
    }

    public Object getRootContainer() {
        return props.get("rootContainer");
    }

    @SuppressWarnings("unchecked")
    public String[] getRootIds() {
        return (String[]) arrayValue("rootIds", String.class);
    }

    public ModelElement3 getRootElement() {
        return (ModelElement3) props.get("rootElement");
    }

    /**
     * A connector's route is the centre of its source, its bend points and the centre of its
     * target; routing drops the bend points that only repeat an end (every connector, or the
     * selected ones).
     */
    public DiagramRouter getRouter() {
        return (diagram, all) -> {
            for (DiagramElement connector : all ? diagram.getConnectors() : diagram.getSelectedElements()) {
                if (connector instanceof MemoryConnector) {
                    ((MemoryConnector) connector).dropBendPointsAtEnds();
                }
            }
        };
    }

    public Object getShape(String name) {
        return null;
    }

    public String getShapeType() {
        return getDiagramType();
    }

    public ModelElement3 getStartNode() {
        return (ModelElement3) props.get("startNode");
    }

    public int getState() {
        return intValue("state");
    }

    public int getStatus() {
        return intValue("status");
    }

    public ModelElementCollection getSteps() {
        return (ModelElementCollection) props.get("steps");
    }

    public String getTitleKey() {
        return stringValue("titleKey");
    }

    public Object getTypeCode() {
        return props.get("typeCode");
    }

    public Object getUpdateManager() {
        return props.get("updateManager");
    }

    public Object getView() {
        return props.get("view");
    }

    public Object getView(String name) {
        return null;
    }

    public Object getViewIndex() {
        return props.get("viewIndex");
    }

    public Object getViewpointRegistry() {
        return props.get("viewpointRegistry");
    }

    public void setViewpointRegistry(Object viewpointRegistry) {
        props.put("viewpointRegistry", viewpointRegistry);
    }

    @SuppressWarnings("unchecked")
    public String[] getVisibleConnectors() {
        return (String[]) arrayValue("visibleConnectors", String.class);
    }

    public String getWriterKey() {
        return stringValue("writerKey");
    }

    public boolean hasOwnerNode(boolean flag) {
        return false;
    }

    public void invokeAction(String name, DiagramElement diagramElement) {
    }

    public boolean hasSpecification() {
        return false;
    }

    public boolean isAccessible() {
        return flag("accessible", true);
    }

    public boolean isAlignToGrid() {
        return flag("alignToGrid", false);
    }

    /** Whether its elements may be changed: unless set otherwise, when the diagram is not locked. */
    public boolean isAllowModifyForLocked() {
        return flag("allowModifyForLocked", !isLocked());
    }

    public boolean isAutoFitShapesSize() {
        return flag("autoFitShapesSize", false);
    }

    public boolean isAutoIncrementFlag() {
        return flag("autoIncrementFlag", false);
    }

    public boolean isAvailable() {
        return flag("available", true);
    }

    public boolean isColored() {
        return flag("colored", false);
    }

    public boolean isCustomSorted() {
        return flag("customSorted", false);
    }

    public boolean isDefaultFlag() {
        return flag("defaultFlag", false);
    }

    public boolean isDeleteAllowed() {
        return flag("deleteAllowed", false);
    }

    public boolean isDetached() {
        return flag("detached", false);
    }

    public boolean isDetailed() {
        return flag("detailed", false);
    }

    public boolean isEditable() {
        return flag("editable", true);
    }

    public boolean isElementLocked() {
        return flag("elementLocked", false);
    }

    public boolean isExcluded() {
        return flag("excluded", false);
    }

    public boolean isExpandable() {
        return flag("expandable", true);
    }

    public boolean isExportable() {
        return flag("exportable", true);
    }

    public boolean isGridVisible() {
        return flag("gridVisible", false);
    }

    public boolean isHiddenFlag() {
        return flag("hiddenFlag", false);
    }

    public boolean isHierarchical() {
        return flag("hierarchical", false);
    }

    public boolean isIndexedFlag() {
        return flag("indexedFlag", false);
    }

    public boolean isLocked() {
        return flag("locked", false);
    }

    public boolean isModifiable() {
        return flag("modifiable", true);
    }

    public boolean isNameUnresolved() {
        return flag("nameUnresolved", false);
    }

    public boolean isNicknameFixed() {
        return flag("nicknameFixed", false);
    }

    public boolean isOpenable() {
        return flag("openable", true);
    }

    public boolean isPreviewable() {
        return flag("previewable", true);
    }

    public boolean isReadOnly() {
        return flag("readOnly", false);
    }

    public boolean isReportable() {
        return flag("reportable", true);
    }

    public boolean isSaveSuppressed() {
        return flag("saveSuppressed", false);
    }

    public boolean isShowTaggedValues() {
        return flag("showTaggedValues", false);
    }

    public boolean isStale() {
        return flag("stale", false);
    }

    public boolean isSupportedType(String name) {
        return true;
    }

    public boolean isSymbolic() {
        return flag("symbolic", false);
    }

    public boolean isVisible() {
        return flag("visible", true);
    }

    public boolean isZoomRatioEditable() {
        return flag("zoomRatioEditable", true);
    }

    /**
     * Hands the elements to the diagram auto layout that the workbench's Auto Layout runs: where a
     * shape is among them, the diagram is laid out; connectors alone are routed between their shapes.
     */
    public void layoutElements(DiagramElement[] diagramElements) {
        boolean shapes = false;
        for (DiagramElement element : diagramElements) {
            shapes |= element != null && !(element instanceof Connector);
        }
        MemoryLayoutDiagram layout = new MemoryLayoutDiagram(this);
        if (shapes) {
            new diagram.layout.DiagramAutoLayout().layoutDiagram(layout, null);
        } else {
            new diagram.layout.DiagramAutoLayout().layout(new diagram.layout.LayoutRequest(layout, null, 'D', 'o'));
        }
    }

    public void loadExtendedProperties() {
    }

    public void lockWithUI(Component component) {
    }

    public void mark(String name) {
    }

    public void performActionWith(String name, String[] strings) {
    }

    /** Adds the shape; placed (flag set), it goes where the workbench's view puts a new shape (nextPlace). */
    public void placeElement(DiagramElement diagramElement, boolean flag) {
        java.awt.Point place = nextPlace(this, diagramElement);
        add(diagramElement);
        if (flag) {
            diagramElement.setBounds(place.x, place.y, diagramElement.getWidth(), diagramElement.getHeight());
        }
    }

    /** The place of a new shape after the other shapes of the diagram: a row of four, then the next row. */
    public static java.awt.Point nextPlace(Diagram2 diagram, DiagramElement shape) {
        int count = 0;
        for (DiagramElement other : diagram.getShapes()) {
            count += other == shape || other instanceof Connector ? 0 : 1;
        }
        return new java.awt.Point(40 + (count % 4) * (shape.getWidth() + 60), 40 + (count / 4) * (shape.getHeight() + 80));
    }

    public void prepareForCommit() {
    }

    public void prepareForCopy() {
    }

    public void prepareLayout() {
    }

    public void preparePreview() {
    }

    public void removeListener(ItemListener listener) {
    }

    /**
     * Runs an operation of the element menus: "pSlAlOfSmTp" (Select All of Same Type) selects every
     * element of the types of those selected.
     */
    public void runOperation(String name) {
        if ("pSlAlOfSmTp".equals(name)) {
            List<Object> types = new ArrayList<Object>();
            for (DiagramElement element : getSelectedElements()) {
                types.add(element.getType());
            }
            List<DiagramElement> same = new ArrayList<DiagramElement>();
            for (DiagramElement element : present()) {
                if (types.contains(element.getType())) {
                    same.add(element);
                }
            }
            getSelectionModel().setSelected(same.toArray(new DiagramElement[0]));
        }
    }

    public void removePropertyListener(Object propertyListener) {
    }

    public void reset() {
    }

    public void resetContents() {
        clearContent();
    }

    public void runAction(String name) {
    }

    public void sendCommand(String name) {
    }

    public void setLocked(boolean locked) {
        put("locked", locked);
    }

    public void setAlignToGrid(boolean alignToGrid) {
        put("alignToGrid", alignToGrid);
    }

    public void setAutoFitShapesSize(boolean autoFitShapesSize) {
        put("autoFitShapesSize", autoFitShapesSize);
    }

    public void setChildDiagram(boolean childDiagram) {
        put("childDiagram", childDiagram);
    }

    public void setColor(int color) {
        put("color", color);
    }

    public void setConnectionPointStyle(int connectionPointStyle) {
        put("connectionPointStyle", connectionPointStyle);
    }

    public void setConnectionRouter(int connectionRouter) {
        put("connectionRouter", connectionRouter);
    }

    public void setConnectorStyle(int connectorStyle) {
        put("connectorStyle", connectorStyle);
    }

    public void setDisplayLevel(int displayLevel) {
        put("displayLevel", displayLevel);
    }

    public void setDisplayMode(int displayMode) {
        put("displayMode", displayMode);
    }

    public void setDisplayStyle(int displayStyle) {
        put("displayStyle", displayStyle);
    }

    public void setDocumentation(String documentation) {
        put("documentation", documentation);
    }

    public void setElementsProperty(String name, DiagramElement[] diagramElements) {
    }

    /** Shows or hides the element on the diagram; a hidden element stays on it, undrawn. */
    public void setElementVisible(DiagramElement diagramElement, boolean flag) {
        diagramElement.setVisible(flag);
    }

    public void setEncodedDocumentation(String encodedDocumentation) {
        put("encodedDocumentation", encodedDocumentation);
    }

    public void setFigures(Figure[] figures) {
        put("figures", figures);
    }

    public void setFlags(int flags) {
        put("flags", flags);
    }

    public void setGridColor(Color gridColor) {
        put("gridColor", gridColor);
    }

    public void setGridVisible(boolean gridVisible) {
        put("gridVisible", gridVisible);
    }

    public void setKind(int kind) {
        put("kind", kind);
    }

    public void setLayoutMode(String layoutMode) {
        put("layoutMode", layoutMode);
    }

    public void setLayoutState(String layoutState) {
        put("layoutState", layoutState);
    }

    public void setModelReference(String name, String name2) {
    }

    public void setNameAlignment(int nameAlignment) {
        put("nameAlignment", nameAlignment);
    }

    public void setNested(boolean nested) {
        put("nested", nested);
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    public void setOption(String option) {
        put("option", option);
    }

    public void setOption(int option) {
        put("option", option);
    }

    public void setShowTaggedValues(boolean showTaggedValues) {
        put("showTaggedValues", showTaggedValues);
    }

    public void setState(int state) {
        put("state", state);
    }

    public String getViewpointAddress() {
        return stringValue("viewpointAddress");
    }

    public void setViewpointAddress(String viewpointAddress) {
        put("viewpointAddress", viewpointAddress);
    }

    public Object setVisibleConnectors(String[] visibleConnectors) {
        return put("visibleConnectors", visibleConnectors);
    }

    public boolean shouldOpen() {
        return false;
    }

    public boolean shouldTrack() {
        return false;
    }

    public boolean supportsElementClass(String name) {
        return true;
    }

    public boolean supportsLayers() {
        return true;
    }

    public boolean supportsOverlays() {
        return true;
    }

    public boolean supportsShapeType(String name) {
        return true;
    }

    public boolean supportsType(String name) {
        return true;
    }

    public void unlock(Component component) {
    }

    public void validate() {
    }

    public void setConfigKey(String configKey) {
        put("configKey", configKey);
    }

    public boolean isGridSnap() {
        return flag("gridSnap", false);
    }

    public void setGridSnap(boolean snap) {
        put("gridSnap", snap);
    }

    public void setGridWidth(int width) {
        put("gridWidth", width);
    }

    public void setGridHeight(int height) {
        put("gridHeight", height);
    }

    public boolean isAutoFit() {
        return flag("autoFit", false);
    }

    public void setAutoFit(boolean autoFit) {
        put("autoFit", autoFit);
    }

    public String getLogicalViewType() {
        return stringValue("logicalViewType");
    }
}
