package app.diagram;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.geom.ShapeBounds;
import app.index.IndexEntry;
import app.model.ModelListener;
import app.path.PathShape;
import app.project.Project2;
import app.session.EditSession;
import app.shape.ObjectContainer;
import app.shape.Shape2;
import app.shapes.ShapeList;
import app.util.FrameTest;
import app2.model.LayerSet;

/**
 * A page of the shape editor, and what the suite's other callers of this name read of a diagram's
 * model.
 * <p>
 * As a page it holds its layers (one of them active, the one new shapes go to), finds, orders,
 * hit-tests and removes the shapes on them, and keeps which of them are selected. It is saved as
 * one object (its layer list, name and current layer index).
 * <p>
 * As the record of a diagram in a project archive (the check-in and revert code) it has the path of
 * its archive entry and the names of the entries nested in it, each of which lies at the path
 * {@link #getNestedPath(String)} gives and may be mapped to another path ({@link #resolveName}).
 * As a model index it lists models by id: where each one's definition and the index of its
 * children lie, relative to its own path (ArchiveWriter reads and writes it).
 * <p>
 * As a project's diagram it has an id, a kind and a type, the project it belongs to, its libraries,
 * its grid and the font it is shown in.
 */
public class DiagramModel extends DiagramShape implements LayerSet {

    public static final int TYPE = 91021;
    public static final String TAG = "VPLayerSet";

    /** The font and other display settings of a diagram. */
    public static class DisplaySettings {
        private Font font = new Font("Dialog", Font.PLAIN, 11);

        public Font getFont() { return font; }
        public void setFont(Font font) { this.font = font; }
    }

    private final ObjectContainer layers = new ObjectContainer();
    private final List selectedLayers = new ArrayList();
    private final List listeners = new ArrayList();
    private final List selection = new ArrayList();
    private final ShapeList pageShapes = new ShapeList();
    private final Map nested = new LinkedHashMap();
    private final List libraries = new ArrayList();
    private final DisplaySettings displaySettings = new DisplaySettings();
    private int activeIndex;
    private String name;
    private double zoom = 1;
    private String path;
    private Project2 project;
    private int kind;
    private String diagramType;
    private String layoutKey;
    private boolean gridEnabled;
    private int gridWidth = 10;
    private int gridHeight = 10;

    /** A page with one layer. */
    public DiagramModel() {
        super(TYPE);
        add(new Layer());
    }

    /** The record of the diagram at that archive path. */
    public DiagramModel(String path) {
        this();
        this.path = path;
    }

    @Override
    public String getXmlTag() { return TAG; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public double getZoom() { return zoom; }
    public void setZoom(double zoom) { this.zoom = zoom; }

    // ----- layers -----

    public ObjectContainer getLayerList() { return layers; }
    public ShapeList getLayers() { return layers; }
    /** The layers, for the layer table that counts them. */
    public ShapeList getShapeList() { return layers; }

    public Layer getLayer(int index) {
        return index < 0 || index >= layers.size() ? null : (Layer) layers.get(index);
    }

    public void add(Layer layer) {
        layers.add(layer);
        fireChanged();
    }

    public void removeLayerAt(int index) {
        if (index < 0 || index >= layers.size()) return;
        Object removed = layers.getItems().remove(index);
        selectedLayers.remove(removed);
        if (index < activeIndex) activeIndex--;
        if (activeIndex >= layers.size()) activeIndex = layers.size() - 1;
        refresh();
        fireChanged();
    }

    public Layer getActive() { return getLayer(activeIndex); }
    public Layer getActiveLayer() { return getActive(); }
    public int getActiveIndex() { return activeIndex; }
    public void setActiveIndex(int index) {
        if (index >= 0 && index < layers.size()) activeIndex = index;
    }
    public int getActiveLayerIndex() { return activeIndex; }
    public void setActiveLayerIndex(int index) { setActiveIndex(index); }
    public int getCurrentLayerIndex() { return activeIndex; }
    public void setCurrentLayerIndex(int index) { setActiveIndex(index); }

    /** The layers picked in the layer table, besides the active one. */
    public List getSelectedLayers() { return selectedLayers; }

    /** The index of the layer that holds the shape (inside a group too), or -1. */
    public int getLayerIndex(Shape2 shape) {
        for (int i = 0; i < layers.size(); i++) {
            if (getLayer(i).getAllShapes().contains(shape) || getLayer(i).getObjects().contains(shape)) return i;
        }
        return -1;
    }

    /** Makes the layers' read state current: the active index stays within them. */
    public void refresh() {
        if (layers.size() == 0) add(new Layer());
        if (activeIndex >= layers.size() || activeIndex < 0) activeIndex = 0;
    }

    // ----- shapes -----

    /** Every shape on the page, layer by layer, bottom first (groups unopened). */
    public List getShapes() {
        List all = new ArrayList();
        for (Object l : layers.getItems()) all.addAll(((Layer) l).getObjects().getItems());
        return all;
    }

    /** Whether any layer holds a shape. */
    public boolean hasShapes() { return getShapeCount() > 0; }

    public int getShapeCount() { return getShapes().size(); }
    public int count() { return getShapeCount(); }

    /** Every shape on the page as one list (groups unopened), for the searches of the menus. */
    public ShapeList getGroup() { return new ShapeList(getShapes()); }
    public ShapeList getRoot() { return getGroup(); }

    /** The shapes of the page as one list, which callers may fill. */
    public ShapeList getListUtils() {
        return getActive().getShapes();
    }

    /** Puts the shapes of a drawing on the active layer, in place of what it held. */
    public void setShapes(ShapeList shapes) {
        ShapeList target = getActive().getShapes();
        target.clear();
        if (shapes != null) target.addAll(shapes.getItems());
        fireChanged();
    }

    /** Adds the shape to the active layer. */
    public void register(Shape2 shape) {
        getActive().getObjects().add(shape);
        shape.setContext(this);
        shape.setAttached(true);
        fireChanged();
    }

    /** Ties a new shape to this page; the caller puts it on a layer (at the place it chooses). */
    public void attachShape(PathShape shape) { attach(shape); }
    /** Ties a new embedded page to this page; the caller inserts it. */
    public void attachPage(LayerItem page) { attach(page); }

    private void attach(Shape2 shape) {
        shape.setContext(this);
        shape.setAttached(true);
    }

    /** Takes the shapes off whichever layers hold them, and out of the selection. */
    public void removeShapes(List shapes) {
        for (Object l : layers.getItems()) ((Layer) l).getObjects().removeAll(shapes);
        selection.removeAll(shapes);
        for (Object s : shapes) ((Shape2) s).setAttached(false);
        fireChanged();
    }

    /** The shape of that id on the page; with deep, inside groups too; with all, on hidden layers. */
    public Shape2 findShape(int id, boolean deep, boolean all) {
        for (Object l : layers.getItems()) {
            Layer layer = (Layer) l;
            if (!all && !layer.isVisible()) continue;
            List shapes = deep ? LayerUtils.collect(layer.getObjects().getItems(), true) : layer.getObjects().getItems();
            for (Object o : shapes) {
                Shape2 s = (Shape2) o;
                if (s.getId() == id || s.getObjectId() == id) return s;
            }
        }
        return null;
    }

    /** A band as wide as a vertex's hit circle along a shape's line: an open line encloses nothing. */
    private static final BasicStroke LINE_HIT = new BasicStroke((float) (2 * PathShape.HIT_RADIUS));

    /**
     * The topmost shape inside or near whose line the point lies, on a visible layer, that the filter
     * accepts (any shape when the filter is null); with deep, a shape inside a group rather than the group.
     */
    public Shape2 hitTest(Point2D point, boolean deep, FrameTest filter) {
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = getLayer(i);
            if (!layer.isVisible()) continue;
            List shapes = deep ? LayerUtils.collect(layer.getObjects().getItems(), false) : layer.getObjects().getItems();
            for (int j = shapes.size() - 1; j >= 0; j--) {
                Shape2 s = (Shape2) shapes.get(j);
                Shape outline = s.getOutline();
                if (outline != null && (outline.contains(point) || LINE_HIT.createStrokedShape(outline).contains(point))
                        && (filter == null || filter.accept(s))) return s;
            }
        }
        return null;
    }

    /** Moves each of the shapes one place down on its layer. */
    public void orderBackward(List shapes) {
        for (Object l : layers.getItems()) {
            List items = ((Layer) l).getObjects().getItems();
            for (int i = 1; i < items.size(); i++) {
                if (shapes.contains(items.get(i)) && !shapes.contains(items.get(i - 1))) Collections.swap(items, i, i - 1);
            }
        }
        fireChanged();
    }

    /** Moves each of the shapes one place up on its layer. */
    public void orderForward(List shapes) {
        for (Object l : layers.getItems()) {
            List items = ((Layer) l).getObjects().getItems();
            for (int i = items.size() - 2; i >= 0; i--) {
                if (shapes.contains(items.get(i)) && !shapes.contains(items.get(i + 1))) Collections.swap(items, i, i + 1);
            }
        }
        fireChanged();
    }

    /** Puts the shapes at the bottom of their layers, in their order. */
    public void orderToBack(List shapes) {
        moveToEnd(shapes, false);
    }

    /** Puts the shapes at the top of their layers, in their order. */
    public void orderToFront(List shapes) {
        moveToEnd(shapes, true);
    }

    private void moveToEnd(List shapes, boolean front) {
        for (Object l : layers.getItems()) {
            List items = ((Layer) l).getObjects().getItems();
            List moved = new ArrayList(items);
            moved.retainAll(shapes);
            items.removeAll(moved);
            items.addAll(front ? items.size() : 0, moved);
        }
        fireChanged();
    }

    /** Replaces the shapes by one group of them, where the topmost of them stood. */
    public LayerUtils group(List shapes) {
        Layer layer = getActive();
        for (Object l : layers.getItems()) {
            if (((Layer) l).getObjects().getItems().containsAll(shapes)) layer = (Layer) l;
        }
        List items = layer.getObjects().getItems();
        int at = -1;
        for (Object s : shapes) at = Math.max(at, items.indexOf(s));
        LayerUtils group = new LayerUtils(new ArrayList(shapes));
        items.removeAll(shapes);
        at = Math.min(Math.max(at - shapes.size() + 1, 0), items.size());
        items.add(at, group);
        group.setContext(this);
        fireChanged();
        return group;
    }

    /** Replaces each group among the shapes by the shapes it held; answers those shapes. */
    public List ungroup(List shapes) {
        List out = new ArrayList();
        for (Object o : shapes) {
            if (!(o instanceof LayerUtils)) continue;
            LayerUtils group = (LayerUtils) o;
            for (Object l : layers.getItems()) {
                List items = ((Layer) l).getObjects().getItems();
                int at = items.indexOf(group);
                if (at >= 0) {
                    items.remove(at);
                    items.addAll(at, group.getObjectList().getItems());
                    out.addAll(group.getObjectList().getItems());
                }
            }
        }
        fireChanged();
        return out;
    }

    // ----- selection -----

    /** Takes the selection of the edit session as the page's own. */
    public void syncSelection(EditSession session) {
        selection.clear();
        if (session != null) selection.addAll(session.getShapes().getItems());
    }

    public List getSelection() { return selection; }

    /** The box round the selected shapes, or null when none is selected. */
    public ShapeBounds getSelectionBounds() {
        ShapeBounds bounds = null;
        for (Object o : selection) {
            ShapeBounds b = ((Shape2) o).getBounds();
            if (bounds == null) bounds = new ShapeBounds(b); else bounds.union(b);
        }
        return bounds;
    }

    // ----- as a shape -----

    @Override
    public GeneralPath getPath() { return layers.getPath(); }

    @Override
    public void draw(Graphics2D g, boolean previewMode) { layers.draw(g, previewMode); }

    @Override
    public void moveBy(double dx, double dy) { layers.moveBy(dx, dy); }

    // ----- listeners -----

    public void addModelListener(ModelListener listener) { listeners.add(listener); }
    public void removeModelListener(ModelListener listener) { listeners.remove(listener); }
    public void addChangeListener(Runnable listener) { listeners.add(listener); }

    /** Tells the change listeners that the page changed. */
    public void fireChanged() {
        for (Object l : new ArrayList(listeners)) {
            if (l instanceof Runnable) ((Runnable) l).run();
        }
    }

    // ----- as an archive record -----

    /** The path of the diagram's entry in the archive. */
    public String getArchivePath() { return path; }
    public void setPath(String path) { this.path = path; }

    /** Adds a nested entry, and the path it stands at when that differs from its nested path. */
    public void addEntry(String name, String mappedPath) {
        nested.put(name, mappedPath);
    }

    /** The names of the entries nested in this one. */
    public String[] getEntryNames() { return (String[]) nested.keySet().toArray(new String[0]); }
    public String[] getChildNames() { return getEntryNames(); }
    public String[] getNestedNames() { return getEntryNames(); }

    /** Where a nested entry of that name lies: under this entry's path. */
    public String getNestedPath(String name) {
        return path == null || path.length() == 0 ? name : path + "/" + name;
    }

    /** The path a nested path is mapped to, or the path itself when it is not mapped. */
    public String resolveName(String nestedPath) {
        for (Object e : nested.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            if (getNestedPath((String) entry.getKey()).equals(nestedPath) && entry.getValue() != null) {
                return (String) entry.getValue();
            }
        }
        return nestedPath;
    }

    // ----- as a model index -----

    /** The entry, under the index's folder (its archive path), that holds the index itself. */
    public static final String INDEX_FILE = ".modelIndices";

    /** The models the index lists, by id, in their order. */
    private final Map<String, IndexEntry> indexEntries = new LinkedHashMap<String, IndexEntry>();
    private final Map<String, String> indexProperties = new LinkedHashMap<String, String>();

    /** The index of the children of the model of that id, which the parent index lists at that place. */
    public DiagramModel(DiagramModel parent, String id, int position, int capacity) {
        this(parent.toFilePath(parent.getChildIndexRef(id) != null ? parent.getChildIndexRef(id) : id));
    }

    /**
     * Lists the model of that id, of that model type and name, with an index of its children (in
     * the folder named by its id); its place in the index.
     */
    public int addEntry(String id, String modelType, String name) {
        IndexEntry entry = addIndexEntry(id);
        entry.modelType = modelType;
        entry.indexName = name;
        if (entry.index == null) {
            entry.index = id;
        }
        return getPosition(id);
    }

    /**
     * Lists the model of that id and kind under the name its "name" attribute gives, with an index
     * of its children; its place in the index.
     */
    public int createEntry(String id, String kind, app.model.tree.DefinitionProperty[] attributes) {
        String name = null;
        if (attributes != null) {
            for (app.model.tree.DefinitionProperty attribute : attributes) {
                if ("name".equals(attribute.getName())) {
                    name = attribute.getStringValue();
                }
            }
        }
        return addEntry(id, kind, name);
    }

    /** The model of that id, added to the index when missing. */
    public IndexEntry addIndexEntry(String id) {
        return indexEntries.computeIfAbsent(id, IndexEntry::new);
    }

    public IndexEntry getEntry(String id) { return indexEntries.get(id); }
    public IndexEntry getIndexEntry(String id) { return getEntry(id); }

    /** Every model the index lists, in order. */
    public IndexEntry[] getIndexEntries() { return indexEntries.values().toArray(new IndexEntry[0]); }

    /** The ids of the models whose definitions the index holds. */
    public String[] getIds() { return idsWith(true); }
    public String[] getNames() { return getIds(); }

    /** The ids of the models that have an index of their children. */
    public String[] getChildIndexNames() { return idsWith(false); }

    /** The ids of the models listed with a definition, or else with a child index. */
    private String[] idsWith(boolean definition) {
        List ids = new ArrayList();
        for (IndexEntry entry : indexEntries.values()) {
            if ((definition ? entry.location : entry.index) != null) {
                ids.add(entry.id);
            }
        }
        return (String[]) ids.toArray(new String[0]);
    }
    public String[] getSubModelNames() { return getChildIndexNames(); }

    /** Where the definition of the model of that id lies, relative to this index; null for none. */
    public String getDefinitionPath(String id) {
        IndexEntry entry = getEntry(id);
        return entry == null ? null : entry.location;
    }
    public String getModelPath(String id) { return getDefinitionPath(id); }
    public String findModelPath(String id) { return getDefinitionPath(id); }
    public String getDefinitionKey(String id) { return getDefinitionPath(id); }
    public String childEntry(String id) { return getDefinitionPath(id); }

    /** Where the index of the children of the model of that id lies, relative to this index; null for none. */
    public String getChildIndexRef(String id) {
        IndexEntry entry = getEntry(id);
        return entry == null ? null : entry.index;
    }
    public String getIndexPath(String id) { return getChildIndexRef(id); }
    public String findIndexPath(String id) { return getChildIndexRef(id); }
    public String getSubModelPath(String id) { return getChildIndexRef(id); }
    public String resolveAddress(String id) { return getChildIndexRef(id); }

    /** The archive path of a path relative to this index. */
    public String toFilePath(String relative) { return getNestedPath(relative); }
    public String resolveEntry(String relative) { return toFilePath(relative); }
    public String getFileName(String relative) { return toFilePath(relative); }

    /** The place of the model of that id among the models the index lists; -1 when it lists none of that id. */
    public int getPosition(String id) {
        return new ArrayList<String>(indexEntries.keySet()).indexOf(id);
    }

    /** The key of the entry that lists the definition of the model of that id; null when the index lists none. */
    public String findReference(String id) { return getDefinitionPath(id) == null ? null : id; }
    public void removeReference(String id) { removeModelPath(id); }
    /** Drops the index of the children of the model of that id. */
    public void removeChild(String id) { removeIndexPath(id); }
    public void removeModelPath(String id) { removeLink(id, true); }
    public void removeModel(String id) { removeModelPath(id); }
    public void removeIndexPath(String id) { removeLink(id, false); }
    public void removeIndex(String id) { removeIndexPath(id); }

    /** Drops the definition or child index of a model; a model left with neither leaves the index. */
    private void removeLink(String id, boolean definition) {
        IndexEntry entry = getEntry(id);
        if (entry == null) {
            return;
        }
        if (definition) {
            entry.location = null;
        } else {
            entry.index = null;
        }
        if (entry.location == null && entry.index == null) {
            indexEntries.remove(id);
        }
    }

    /** Records another name for the model of that id. */
    public void rename(String id, String name) {
        IndexEntry entry = getEntry(id);
        if (entry != null) {
            entry.indexName = name;
        }
    }

    /** Puts the models of those ids first, in that order; the others follow as they were. */
    public void setNodeIds(String[] ids) {
        Map<String, IndexEntry> ordered = new LinkedHashMap<String, IndexEntry>();
        for (String id : ids) {
            if (indexEntries.containsKey(id)) {
                ordered.put(id, indexEntries.get(id));
            }
        }
        ordered.putAll(indexEntries);
        indexEntries.clear();
        indexEntries.putAll(ordered);
    }

    public void setPropertyValue(String name, String value) { indexProperties.put(name, value); }
    public String getPropertyValue(String name) { return indexProperties.get(name); }
    public Map<String, String> getPropertyValues() { return indexProperties; }

    /** The archive path of the entry that holds this index. */
    public String getIndexPath() { return getNestedPath(INDEX_FILE); }
    public String getIndexFullPath() { return getIndexPath(); }
    /** The index's id: its folder's path. */
    public String getIndexId() { return path; }
    /** The id of the model whose children the index lists: its folder's last name. */
    public String getIndexModelAddress() {
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    // ----- as a project's diagram -----

    public Project2 getProject() { return project; }
    public void setProject(Project2 project) { this.project = project; }
    public int getKind() { return kind; }
    public void setKind(int kind) { this.kind = kind; }
    public String getDiagramType() { return diagramType; }
    public void setDiagramType(String type) { diagramType = type; }
    public String getLayoutKey() { return layoutKey; }
    public void setLayoutKey(String key) { layoutKey = key; }
    /** The libraries of the project whose diagrams are loaded with it. */
    public Iterator libraryIterator() { return libraries.iterator(); }
    public void addLibrary(Object library) { libraries.add(library); }
    public boolean isGridEnabled() { return gridEnabled; }
    public void setGridEnabled(boolean enabled) { gridEnabled = enabled; }
    public int getGridWidth() { return gridWidth; }
    public int getGridHeight() { return gridHeight; }
    public void setGridSize(int width, int height) { gridWidth = width; gridHeight = height; }
    public DisplaySettings getDisplaySettings() { return displaySettings; }
}
