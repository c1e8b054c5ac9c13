package app.diagram;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ItemListener;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.model.DiagramListener;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.modeling.ui.Concept;
import app.project.Project2;
import app.view.DiagramNode;

/**
 * The project's diagram model, held in memory: the diagrams it is handed or creates, in one
 * DiagramList a diagram type, the types in the order their first diagram came. A type has a
 * group while it has diagrams; each other known type (the diagram kinds catalogue) has an empty
 * group, which the navigator lists. The model also keeps which diagrams are open in an editor and
 * which of them is the active one, and tells its DiagramListeners of each diagram added and
 * removed and its PropertyChangeListeners of its name, modified and active state and of each
 * diagram that changed.
 * The import steps ask, each under a name of its own, whether a diagram is open
 * (isOpen, hasDeferredName, hasPendingRefresh, isTracked, isReferenced), open it (open,
 * registerName, addModified, track, process) and bring it forward again once the import is done
 * (activate, applyName, untrack, notifyRemoved); each of these has one body.
 * It draws a diagram into an image (createImage) through the diagram's own painter, and writes
 * its diagrams into a project file and reads them back (write, read).
 * The tree lacks what this model would take from the application core: the diagram folders,
 * the catalogue of diagram types and the editor context; the members that stand for them answer
 * null.
 */
public class MemoryDiagramModel implements DiagramModel2 {

    private final Project2 project;
    private final Map<String, DiagramList> groups = new LinkedHashMap<>();
    /** The empty groups handed out for known types the model holds no diagram of, until one comes. */
    private final Map<String, DiagramList> unused = new LinkedHashMap<>();
    private final Set<Diagram2> opened = new LinkedHashSet<>();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final List<v.generated.FileFilter> fileProviders = new CopyOnWriteArrayList<>();
    private String name;
    private Diagram2 activeDiagram;
    private MemoryDiagram root;
    private boolean active;
    private boolean modified;
    private Object style;
    private final DiagramDefaults diagramDefaults = new DiagramDefaults();
    private final app.connector.ConnectorCache connectorCache = new app.connector.ConnectorCache();

    public DiagramDefaults getDiagramDefaults() {
        return diagramDefaults;
    }

    public MemoryDiagramModel(Project2 project) {
        this.project = project;
    }

    // ----- identity -----

    /** The name set last, else the project's name. */
    public String getName() {
        return name != null || project == null ? name : project.getName();
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        firePropertyChange("name", old, name);
    }

    public Project2 getProject() {
        return project;
    }

    public Object getOwner() {
        return project;
    }

    public Project2 getSource() {
        return project;
    }

    /** A new id, unique among all models. */
    public Object nextId() {
        return UUID.randomUUID().toString();
    }

    // ----- diagrams -----

    /**
     * Holds the diagram in the group of its type; false when it is held already.
     */
    public boolean addDiagram(Diagram2 diagram) {
        if (diagram == null || contains(diagram)) {
            return false;
        }
        groups.computeIfAbsent(diagram.getDiagramType(), type -> unused.containsKey(type) ? unused.remove(type) : new DiagramList(type)).add(diagram);
        if (diagram instanceof MemoryDiagram) {
            ((MemoryDiagram) diagram).setDiagramModel(this);
        }
        modified = true;
        for (Object listener : listeners) {
            if (listener instanceof DiagramListener) {
                ((DiagramListener) listener).diagramAdded(this, diagram);
            }
        }
        return true;
    }

    public void addSubDiagram(Diagram2 subDiagram) {
        addDiagram(subDiagram);
    }

    /** Holds each of the elements that is a diagram. */
    public void addDiagrams(ModelElement3[] diagrams) {
        for (ModelElement3 diagram : diagrams) {
            if (diagram instanceof Diagram2) {
                addDiagram((Diagram2) diagram);
            }
        }
    }

    public void addElement(Concept element) {
        if (element instanceof Diagram2) {
            addDiagram((Diagram2) element);
        }
    }

    /**
     * Closes the diagram and lets go of it; its type's group stays, empty and no longer in use, as
     * the diagram navigator reads the groups.
     */
    public void removeDiagram(Diagram2 diagram) {
        DiagramList group = diagram == null ? null : groups.get(diagram.getDiagramType());
        if (group == null || !group.remove(diagram)) {
            return;
        }
        close(diagram);
        chosen.values().removeIf(d -> d == diagram);
        modified = true;
        for (Object listener : listeners) {
            if (listener instanceof DiagramListener) {
                ((DiagramListener) listener).diagramRemoved(this, diagram);
            }
        }
    }

    /**
     * Takes the diagram off the open diagrams; it stays in the model. The layouter's default
     * callback calls it on the diagram whose shapes it then places; deleting is removeDiagram.
     */
    public void remove(Diagram2 diagram) {
        close(diagram);
    }

    public boolean contains(Diagram2 diagram) {
        DiagramList group = diagram == null ? null : groups.get(diagram.getDiagramType());
        return group != null && group.indexOf(diagram) >= 0;
    }

    /**
     * A new diagram of the type, as the model implementation registered it with the
     * ModelRegistry, held by this model; null when no such type is registered.
     */
    public Diagram2 createDiagram(String type) {
        Diagram2 diagram = ModelRegistry.getInstance().createDiagram(type);
        addDiagram(diagram);
        return diagram;
    }

    /**
     * The owner and the two flags are not read: the diagram is held at the top of the model.
     */
    public Diagram2 createDiagram(String type, Object owner, boolean flag, boolean flag2) {
        return createDiagram(type);
    }

    public Object createDiagramOfType(String type) {
        return createDiagram(type);
    }

    /** The held diagram with the id; null when there is none. */
    public Diagram2 getDiagram(String id) {
        for (DiagramList group : groups.values()) {
            Diagram2 diagram = group.findItem(id);
            if (diagram != null) {
                return diagram;
            }
        }
        return null;
    }

    public Diagram2 getDiagramById(String id) {
        return getDiagram(id);
    }

    public Diagram2 findById(String id) {
        return getDiagram(id);
    }

    /** The held diagram with the id, else the first with the name (the diagram review dialog passes a name); null when there is none. */
    public Diagram2 findDiagram(String id) {
        Diagram2 found = getDiagram(id);
        if (found != null || id == null) {
            return found;
        }
        for (DiagramList group : groups.values()) {
            for (Diagram2 diagram : group.toArray()) {
                if (id.equals(diagram.getName())) {
                    return diagram;
                }
            }
        }
        return null;
    }

    /** The shape or connector with the id on any held diagram; null when there is none. */
    public DiagramElement findElement(String id) {
        for (DiagramList group : groups.values()) {
            for (Diagram2 diagram : group.toArray()) {
                DiagramElement element = diagram.getDiagramElementById(id);
                if (element != null) {
                    return element;
                }
            }
        }
        return null;
    }

    public DiagramElement getDiagramElement(String id) {
        return findElement(id);
    }

    public DiagramElement getDiagramElementById(String id) {
        return findElement(id);
    }

    public Object getElementById(String id) {
        return findElement(id);
    }

    /** Every held diagram, type by type. */
    public Iterator getDiagrams() {
        List<Diagram2> all = new ArrayList<>();
        for (DiagramList group : groups.values()) {
            for (Diagram2 diagram : group.toArray()) {
                all.add(diagram);
            }
        }
        return all.iterator();
    }

    // ----- groups -----

    /**
     * The group of the diagrams of the type; for a known type (the diagram kinds catalogue) the
     * model holds none of, an empty group that takes in its diagrams; else null while the model
     * holds none of that type.
     */
    public Diagram3 getDiagrams(String type) {
        DiagramList group = groups.get(type);
        return group != null || !app.registry.DiagramRegistry.getInstance().isRegistered(type) ? group
                : unused.computeIfAbsent(type, DiagramList::new);
    }

    /** The diagrams of the type; an empty group when there are none, as its callers walk it at once. */
    public Diagram3 getDiagramsOfType(String type) {
        return getCategory(type);
    }

    public Diagram3 getDiagramList(String type) {
        return getDiagrams(type);
    }

    /** The diagrams of the type; an empty group when there are none, as most of its callers walk it at once. */
    public Diagram3 getDiagramGroup(String type) {
        return getCategory(type);
    }

    public Diagram3 getTypeEntry(String type) {
        return getDiagrams(type);
    }

    public Diagram3 findDiagramType(String type) {
        return getDiagrams(type);
    }

    /** The groups (Diagram3), one a diagram type: those in use, then an empty group for each other known type. */
    public Iterator diagramIterator() {
        List<Diagram3> all = new ArrayList<Diagram3>(groups.values());
        for (String type : app.registry.DiagramRegistry.getInstance().getDiagramNames()) {
            if (!groups.containsKey(type)) {
                all.add(unused.computeIfAbsent(type, DiagramList::new));
            }
        }
        return all.iterator();
    }

    public Iterator diagramSetIterator() {
        return diagramIterator();
    }

    public Iterator getDiagramGroups() {
        return diagramIterator();
    }

    public Iterator getGroups() {
        return diagramIterator();
    }

    public Iterator iterateGroups() {
        return diagramIterator();
    }

    public Iterator typeEntryIterator() {
        return diagramIterator();
    }

    public Iterator fileIterator() {
        return diagramIterator();
    }

    /** The first diagram of the type; null when there is none. */
    private final java.util.Map<String, Object> chosen = new java.util.HashMap<>();

    private Diagram2 firstOfType(String type) {
        DiagramList group = groups.get(type);
        return group == null || group.isEmpty() ? null : group.get(0);
    }

    /** The diagram chosen for the type (setClassDiagram, ...), else the first diagram of the type. */
    private Object chosenOfType(String type) {
        Object diagram = chosen.get(type);
        return diagram != null ? diagram : firstOfType(type);
    }

    public Object getClassDiagram() {
        return chosenOfType("ClassDiagram");
    }

    public Object getErDiagram() {
        return chosenOfType("ERDiagram");
    }

    public Object getEjbDiagram() {
        return chosenOfType("EJBDiagram");
    }

    public void setClassDiagram(Object diagram) {
        chosen.put("ClassDiagram", diagram);
    }

    public void setErDiagram(Object diagram) {
        chosen.put("ERDiagram", diagram);
    }

    public void setEjbDiagram(Object diagram) {
        chosen.put("EJBDiagram", diagram);
    }

    // ----- names -----

    /**
     * The base name followed by the lowest number from 1 that makes a name no held diagram has,
     * e.g. "ClassDiagram1".
     */
    private String nextName(String base) {
        Set<String> names = new LinkedHashSet<>();
        for (Iterator it = getDiagrams(); it.hasNext();) {
            names.add(((Diagram2) it.next()).getName());
        }
        int n = 1;
        while (names.contains(base + n)) {
            n++;
        }
        return base + n;
    }

    public String createDefaultName(String type) {
        return nextName(type);
    }

    /** The diagram types of one kind (the grid diagrams) share the kind's names. */
    public String createDefaultName(String type, String kind) {
        return nextName(kind);
    }

    public String getDefaultName(String type) {
        return createDefaultName(type);
    }

    public String getDefaultName(String type, String kind) {
        return createDefaultName(type, kind);
    }

    // ----- open diagrams -----

    /**
     * Opens the held diagram in an editor; one not held is held first. Its PropertyChangeListeners
     * hear of a diagram not open before ("openedDiagram"), for the window that shows the editors to
     * show it.
     */
    public void open(Diagram2 diagram) {
        if (diagram != null) {
            addDiagram(diagram);
            if (opened.add(diagram)) {
                firePropertyChange("openedDiagram", null, diagram);
            }
        }
    }

    public void openDiagram(Diagram2 diagram) {
        open(diagram);
    }

    public void showDiagram(Diagram2 diagram) {
        open(diagram);
    }

    public void registerName(Diagram2 diagram) {
        open(diagram);
    }

    /** A diagram is stored in its project's file: the project is saved there. */
    public void saveDiagram(Diagram2 diagram, java.awt.Component parent) {
        if (project != null)
            project.save(project.getFile(), parent);
    }

    public void addModified(Diagram2 diagram) {
        open(diagram);
    }

    public void track(Diagram2 diagram) {
        open(diagram);
    }

    public void process(Diagram2 diagram) {
        open(diagram);
    }

    public boolean isOpen(Diagram2 diagram) {
        return opened.contains(diagram);
    }

    public boolean isOpened(Diagram2 diagram) {
        return isOpen(diagram);
    }

    public boolean isDiagramShown(Diagram2 diagram) {
        return isOpen(diagram);
    }

    public boolean canClose(Diagram2 diagram) {
        return isOpen(diagram);
    }

    public boolean hasDeferredName(Diagram2 diagram) {
        return isOpen(diagram);
    }

    public boolean hasPendingRefresh(Diagram2 diagram) {
        return isOpen(diagram);
    }

    public boolean isTracked(Diagram2 diagram) {
        return isOpen(diagram);
    }

    public boolean isReferenced(Diagram2 diagram) {
        return isOpen(diagram);
    }

    public void close(Diagram2 diagram) {
        opened.remove(diagram);
        if (activeDiagram == diagram) {
            activeDiagram = null;
        }
    }

    public void closeDiagram(Diagram2 diagram) {
        close(diagram);
    }

    public void hideDiagram(Diagram2 diagram) {
        close(diagram);
    }

    /** The diagram made active last; null when none is, or it was closed. */
    public Diagram2 getActiveDiagram() {
        return activeDiagram;
    }

    /** Opens the diagram and makes it the active one. */
    public void activate(Diagram2 diagram) {
        if (diagram != null) {
            open(diagram);
            Diagram2 old = activeDiagram;
            activeDiagram = diagram;
            firePropertyChange("activeDiagram", old, diagram);
        }
    }

    public void applyName(Diagram2 diagram) {
        activate(diagram);
    }

    public void untrack(Diagram2 diagram) {
        activate(diagram);
    }

    public void notifyRemoved(Diagram2 diagram) {
        activate(diagram);
    }

    /** Activates the diagram of the shape or connector. */
    public void activate(DiagramElement element) {
        activate(element.getDiagram());
    }

    public void openView(DiagramElement element) {
        activate(element.getDiagram());
    }

    /** Asks the model tree that shows the elements' model elements to select them ("selectedInTree"). */
    public void selectInTree(DiagramElement[] elements) {
        java.util.List<ModelElement3> models = new java.util.ArrayList<ModelElement3>();
        for (DiagramElement element : elements) {
            if (element != null && element.getModelElement() != null) {
                models.add(element.getModelElement());
            }
        }
        selectInTree(models.toArray(new ModelElement3[models.size()]));
    }

    /** The model shows no tree of its own: it asks the one that shows its elements ("selectedInTree"). */
    public void selectInTree(ModelElement3[] elements) {
        firePropertyChange("selectedInTree", null, elements);
    }

    // ----- changes -----

    /** Tells the listeners that the diagram's content changed, for its views to show it anew. */
    public void refresh(Diagram2 diagram) {
        firePropertyChange("diagram", null, diagram);
    }

    public void diagramChanged(Diagram2 diagram) {
        modified = true;
        refresh(diagram);
    }

    /** The diagram's state is held by the diagram itself: nothing to restore here. */
    public void restore(Diagram2 diagram) {
    }

    public void setModified(boolean modified) {
        boolean old = this.modified;
        this.modified = modified;
        firePropertyChange("modified", old, modified);
    }

    public void setActive(boolean active) {
        boolean old = this.active;
        this.active = active;
        firePropertyChange("active", old, active);
    }

    // ----- images -----

    /**
     * The extent of the diagram's shapes and connectors, from the origin to the right and bottom
     * edges of the farthest; null for a diagram without any.
     */
    public Dimension getDiagramSize(Diagram2 diagram) {
        int width = 0;
        int height = 0;
        DiagramElement[] elements = diagram.getAllElements();
        for (DiagramElement element : elements == null ? new DiagramElement[0] : elements) {
            width = Math.max(width, valueOf(element.getX()) + valueOf(element.getWidth()));
            height = Math.max(height, valueOf(element.getY()) + valueOf(element.getHeight()));
        }
        return width > 0 && height > 0 ? new Dimension(width, height) : null;
    }

    private static int valueOf(Integer value) {
        return value == null ? 0 : value;
    }

    /** The scale, the options and the flag are not read: the size is the diagram's own. */
    public Dimension getDiagramSize(Diagram2 diagram, int scale, Object options, boolean flag) {
        return getDiagramSize(diagram);
    }

    /**
     * The diagram drawn by its own preview painter into an image of the given size; null when
     * it draws none.
     */
    public Image createPreviewImage(Diagram2 diagram, int width, int height, boolean flag, boolean flag2, Container parent) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            return diagram.paintPreview(graphics, width, height) ? image : null;
        } finally {
            graphics.dispose();
        }
    }

    /**
     * The request's diagram drawn by its own painter, its shapes and connectors: an image of the
     * request's width and height where it gives them (the diagram scaled down to fit, or to fill
     * them with scaleToFit), else of the diagram's size, with the request's margin around it and
     * cut down to its maxSize; with an active overlay only the area of the overlay's contents is
     * drawn. Null for a diagram without any.
     */
    public Image createImage(DiagramImageRequest request) {
        Dimension size = request.diagram == null ? null : getDiagramSize(request.diagram);
        if (size == null) {
            return null;
        }
        int margin = Math.max(0, request.margin);
        // the outlines stand on the shapes' right and bottom edges, one pixel past their size
        int width = request.size != null ? request.size.width : request.width > 0 ? request.width : size.width + 1 + 2 * margin;
        int height = request.size != null ? request.size.height : request.height > 0 ? request.height : size.height + 1 + 2 * margin;
        if (request.maxSize != null) {
            width = Math.min(width, request.maxSize.width);
            height = Math.min(height, request.maxSize.height);
        }
        if (request.maxWidth > 0) {
            width = Math.min(width, request.maxWidth);
        }
        java.awt.GraphicsConfiguration screen = request.component == null ? null : request.component.getGraphicsConfiguration();
        BufferedImage image = screen != null ? screen.createCompatibleImage(width, height, java.awt.Transparency.TRANSLUCENT)
                : new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            if (request.antialias) {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }
            if (request.textAntialias) {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            }
            graphics.setColor(request.diagram.getBackgroundColor());
            graphics.fillRect(0, 0, width, height);
            graphics.translate(margin, margin);
            int inner = Math.max(1, width - 2 * margin);
            int innerHeight = Math.max(1, height - 2 * margin);
            double scale = Math.min((double) inner / size.width, (double) innerHeight / size.height);
            if (!request.scaleToFit) {
                scale = Math.min(1, scale);
            }
            java.awt.Rectangle area = null;
            if (request.overlay != null && request.overlay.isActive()) {
                for (DiagramElement element : request.overlay.getContents()) {
                    if (element != null && element.getBounds() instanceof java.awt.Rectangle) {
                        java.awt.Rectangle bounds = (java.awt.Rectangle) element.getBounds();
                        area = area == null ? new java.awt.Rectangle(bounds) : area.union(bounds);
                    }
                }
                if (area != null) {
                    graphics.clip(new java.awt.geom.Rectangle2D.Double(area.x * scale, area.y * scale, (area.width + 1) * scale, (area.height + 1) * scale));
                }
            }
            // the publisher reads back the area drawn and the scale it was drawn at
            if (request.bounds != null) {
                request.bounds.setBounds(0, 0, size.width, size.height);
            }
            if (request.scale != null) {
                request.scale.setLocation(scale, scale);
            }
            if (request.backgroundOnly) {
                return image;
            }
            graphics.scale(scale, scale);
            // scaled already: the painter draws the diagram's own size
            request.diagram.paintPreview(graphics, size.width, size.height);
            if (area != null && request.overlay.isHighlightEnabled() && request.overlay.getPainter() != null) {
                graphics.scale(1 / scale, 1 / scale);
                request.overlay.getPainter().paint(graphics, new java.awt.geom.Rectangle2D.Double(area.x * scale, area.y * scale, (area.width + 1) * scale, (area.height + 1) * scale));
            }
        } finally {
            graphics.dispose();
        }
        return image;
    }

    public Image createScaledImage(DiagramImageRequest request) {
        return createImage(request);
    }

    public Image createSizedImage(DiagramImageRequest request) {
        return createImage(request);
    }

    // ----- what the application core would hand in -----

    /**
     * The diagram that stands for the model as a whole, none of its diagrams: the logical view's
     * project node reads the model repository, the name and the editable state from it.
     */
    public Diagram2 getRoot() {
        if (root == null) {
            root = new MemoryDiagram("Model");
            root.setDiagramModel(this);
        }
        return root;
    }

    public Diagram2 getRootDiagram() {
        return getRoot();
    }

    public Object getFolder(String address) {
        return null;
    }

    public Project2 getConfiguration() {
        return project;
    }

    /** The top of the model's navigation tree, where importers hang the nodes that lead to diagrams. */
    public app.connector.ConnectorCache getConnectorCache() {
        return connectorCache;
    }

    public Object getContext() {
        return null;
    }

    public ModelDescriptor getDescriptor() {
        return null;
    }

    public Object getEditorContext() {
        return null;
    }

    public String getLayoutKey() {
        return null;
    }

    // ----- the project file's diagrams -----

    /**
     * Writes the held diagrams as XML: each diagram's type, id, name and text properties, then
     * its shapes and connectors still on it, each with its type, id, place and size, the id of its
     * model element and, for a connector, the ids of the shapes at its ends.
     */
    public void write(OutputStream out) throws IOException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = document.createElement("diagrams");
            document.appendChild(root);
            for (Iterator it = getDiagrams(); it.hasNext();) {
                Diagram2 diagram = (Diagram2) it.next();
                Element node = document.createElement("diagram");
                node.setAttribute("type", diagram.getDiagramType());
                node.setAttribute("id", diagram.getId());
                node.setAttribute("name", diagram.getName() == null ? "" : diagram.getName());
                if (diagram instanceof MemoryDiagram) {
                    writeProperties(node, ((MemoryDiagram) diagram).textProperties());
                }
                for (DiagramElement element : diagram.getDiagramElements()) {
                    Element written = document.createElement(element instanceof Connector ? "connector" : "shape");
                    written.setAttribute("type", element.getType());
                    written.setAttribute("id", element.getId());
                    written.setAttribute("x", String.valueOf(element.getX()));
                    written.setAttribute("y", String.valueOf(element.getY()));
                    written.setAttribute("width", String.valueOf(element.getWidth()));
                    written.setAttribute("height", String.valueOf(element.getHeight()));
                    if (element.getModelElement() != null) {
                        written.setAttribute("model", element.getModelElement().getId());
                    }
                    if (element instanceof Connector) {
                        Connector connector = (Connector) element;
                        written.setAttribute("from", connector.getFrom() == null ? "" : connector.getFrom().getId());
                        written.setAttribute("to", connector.getTo() == null ? "" : connector.getTo().getId());
                    }
                    if (element instanceof MemoryDiagramElement) {
                        writeProperties(written, ((MemoryDiagramElement) element).textProperties());
                    }
                    node.appendChild(written);
                }
                root.appendChild(node);
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(out));
        } catch (Exception e) {
            throw new IOException("The diagrams could not be written", e);
        }
    }

    private static void writeProperties(Element node, Map<String, String> properties) {
        for (Map.Entry<String, String> property : properties.entrySet()) {
            Element written = node.getOwnerDocument().createElement("property");
            written.setAttribute("name", property.getKey());
            written.setAttribute("value", property.getValue());
            node.appendChild(written);
        }
    }

    /**
     * Holds the diagrams that write wrote, each made as ModelRegistry makes its type, with their
     * shapes and connectors; the model elements they show are taken from the repository by id.
     * A diagram of a type that is not registered is left out.
     */
    public void read(InputStream in, ModelRepository2 repository) throws IOException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setXIncludeAware(false);
            factory.setExpandEntityReferences(false);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("The diagrams could not be read", e);
        }
        for (Element node : children(root, "diagram")) {
            Diagram2 diagram = ModelRegistry.getInstance().createDiagram(node.getAttribute("type"), node.getAttribute("id"));
            if (diagram == null) {
                continue;
            }
            diagram.setName(node.getAttribute("name"));
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (!(child instanceof Element) || "property".equals(child.getNodeName())) {
                    continue;
                }
                Element read = (Element) child;
                DiagramElement element;
                if ("connector".equals(read.getNodeName())) {
                    Connector connector = diagram.createDiagramElement(read.getAttribute("type"), read.getAttribute("id"), false);
                    connector.setFrom((DiagramNode) diagram.getDiagramElementById(read.getAttribute("from")));
                    connector.setTo((DiagramNode) diagram.getDiagramElementById(read.getAttribute("to")));
                    element = connector;
                } else {
                    element = diagram.createShapeWithId(read.getAttribute("type"), read.getAttribute("id"), false);
                }
                element.setBounds(Integer.parseInt(read.getAttribute("x")), Integer.parseInt(read.getAttribute("y")),
                        Integer.parseInt(read.getAttribute("width")), Integer.parseInt(read.getAttribute("height")));
                if (read.hasAttribute("model")) {
                    element.setModelElement(repository.findById(read.getAttribute("model")));
                }
                for (Element property : children(read, "property")) {
                    element.setProperty(property.getAttribute("name"), property.getAttribute("value"));
                }
            }
            for (Element property : children(node, "property")) {
                diagram.setStringProperty(property.getAttribute("name"), property.getAttribute("value"));
            }
            diagram.setModified(false);
            addDiagram(diagram);
        }
        modified = false;
    }

    private static List<Element> children(Element node, String name) {
        List<Element> found = new ArrayList<>();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && name.equals(child.getNodeName())) {
                found.add((Element) child);
            }
        }
        return found;
    }

    // ----- listeners -----

    /**
     * Keeps a listener once: DiagramListeners hear of diagrams added and removed,
     * PropertyChangeListeners of the model's properties; ItemListeners are kept as they come.
     */
    public void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void addListener(ItemListener listener) {
        addListener((Object) listener);
    }

    public void removeListener(ItemListener listener) {
        removeListener((Object) listener);
    }

    public void addDiagramListener(Object listener) {
        addListener(listener);
    }

    public void removeDiagramListener(Object listener) {
        removeListener(listener);
    }

    public Object addModelChangeListener(Object listener) {
        addListener(listener);
        return listener;
    }

    public Object addPropertyChangeListener(Object listener) {
        addListener(listener);
        return listener;
    }

    private void firePropertyChange(String property, Object oldValue, Object newValue) {
        if (oldValue != null && oldValue.equals(newValue)) {
            return;
        }
        PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldValue, newValue);
        for (Object listener : listeners) {
            if (listener instanceof PropertyChangeListener) {
                ((PropertyChangeListener) listener).propertyChange(event);
            }
        }
    }

    public Object getStyle() {
        return style;
    }

    public void setStyle(Object style) {
        this.style = style;
    }

    public void addFileProvider(v.generated.FileFilter provider) {
        fileProviders.add(provider);
    }

    public FileEntry[] getFileEntries() {
        FileEntry[] entries = DiagramModel2.super.getFileEntries();
        for (v.generated.FileFilter provider : fileProviders) {
            entries = provider.filter(this, entries);
        }
        return entries;
    }
}
