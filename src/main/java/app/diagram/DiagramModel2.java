package app.diagram;

import app.model.ModelElement3;
import app.modeling.ui.Concept;
import app.project.Project2;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ItemListener;
import java.util.Iterator;

/**
 * The project's diagrams, in one group (Diagram3) for each diagram type: the groups are what its
 * iterators (diagramIterator, typeEntryIterator, getGroups, ...) hand out, the diagrams are found
 * by id and by type, and the model keeps which of them are open in an editor.
 */
public interface DiagramModel2 {

    /** The size of the diagram a size request asks for (getDiagramSize), whatever part its overlay clips. */
    default Dimension getDiagramSize(DiagramRequest request) {
        return getDiagramSize(request.diagram, request.scale, request.options, request.fullRender);
    }

    /**
     * Draws each layer of the request's diagram that holds shapes into an image of its own, and
     * tells the request's image listener of each: the image, where the layer's shapes stand, the
     * layer and its shapes.
     */
    default void render(DiagramImageRequest request) {
        if (request.diagram == null || request.imageListener == null) {
            return;
        }
        DiagramPart[] layers = request.diagram.getLayersModel().getLayers();
        for (DiagramPart layer : layers == null ? new DiagramPart[0] : layers) {
            DiagramElement[] shapes = layer.getElements();
            java.awt.Rectangle area = null;
            for (DiagramElement shape : shapes) {
                if (shape.getBounds() instanceof java.awt.Rectangle) {
                    java.awt.Rectangle bounds = (java.awt.Rectangle) shape.getBounds();
                    area = area == null ? new java.awt.Rectangle(bounds) : area.union(bounds);
                }
            }
            if (area == null) {
                continue;
            }
            ClipOverlay overlay = new ClipOverlay();
            overlay.setContents(shapes);
            overlay.setActive(true);
            DiagramImageRequest part = new DiagramImageRequest();
            part.diagram = request.diagram;
            part.overlay = overlay;
            part.component = request.component;
            part.antialias = request.antialias;
            part.textAntialias = request.textAntialias;
            java.awt.Image image = createImage(part);
            if (image != null) {
                request.imageListener.accept(new v.cjc.ImageEvent(image, area.getLocation(), layer, shapes));
            }
        }
    }

    /** The index of the shapes by the model element they show: the model itself. */
    default DiagramModel2 getElementIndex() {
        return this;
    }

    /** The stored model element rows of this model type; null while the project has no store session. */
    default DiagramElement2[] findByKind(String modelType) {
        app.session.SessionTable<DiagramElement2> elements = getElements();
        return elements == null ? null : elements.getElementsByIds(elements.getIdsByType(modelType));
    }

    /** An entry for each diagram open in an editor, as the teamwork client keeps them for a checked-out project. */
    default FileEntry[] getFileEntries() {
        java.util.List<FileEntry> entries = new java.util.ArrayList<FileEntry>();
        for (Iterator<?> i = getDiagrams(); i != null && i.hasNext();) {
            Diagram2 diagram = (Diagram2) i.next();
            if (isOpen(diagram)) {
                entries.add(new FileEntry(diagram.getId()));
            }
        }
        return entries.toArray(new FileEntry[entries.size()]);
    }

    /** Adds a provider that getFileEntries asks, with the model and its entries, which entries to show. */
    void addFileProvider(v.generated.FileFilter provider);

    /** The shapes of every diagram that show the model element of the id; null when none does. */
    default DiagramElement[] findByElementId(String elementId) {
        java.util.List<DiagramElement> shapes = new java.util.ArrayList<DiagramElement>();
        for (Iterator<?> i = getDiagrams(); i != null && i.hasNext();) {
            Diagram2 diagram = (Diagram2) i.next();
            DiagramElement[] elements = diagram.getDiagramElements();
            for (int e = 0; elements != null && e < elements.length; e++) {
                app.model.ModelElement3 element = elements[e].getModelElement();
                if (element != null && element.getId().equals(elementId)) {
                    shapes.add(elements[e]);
                }
            }
        }
        return shapes.isEmpty() ? null : shapes.toArray(new DiagramElement[shapes.size()]);
    }

    /** The shape or connector of the id on any diagram of the model; null when none has it. */
    default DiagramElement findDiagramElement(String id) {
        for (Iterator<?> i = getDiagrams(); i != null && i.hasNext();) {
            DiagramElement[] elements = ((Diagram2) i.next()).getDiagramElements();
            for (int e = 0; elements != null && e < elements.length; e++) {
                if (id.equals(elements[e].getId())) {
                    return elements[e];
                }
            }
        }
        return null;
    }

    /** The group of the diagrams of that type; an empty one when the project has none. */
    default Diagram3 getCategory(String type) {
        Diagram3 group = getDiagrams(type);
        return group != null ? group : new DiagramList(type);
    }

    /** The project's default class diagram and entity relationship diagram. */
    DiagramDefaults getDiagramDefaults();

    default void setDefaultClassDiagram(ClassDiagramUI diagram) {
        getDiagramDefaults().setDefaultClassDiagram(diagram);
    }

    default void setDefaultErd(ClassDiagram2 diagram) {
        getDiagramDefaults().setDefaultErd(diagram);
    }

    void activate(DiagramElement diagramElement);
    void activate(Diagram2 diagram);
    boolean addDiagram(Diagram2 diagram);

    /** Adds the diagram (addDiagram), as the conversion actions call it. */
    default boolean add(Diagram2 diagram) {
        return addDiagram(diagram);
    }

    /** Adds a diagram that a helper has just created and given its owner. */
    default void registerDiagram(Diagram2 diagram) {
        addDiagram(diagram);
    }
    void addDiagramListener(Object diagramListener);
    void addDiagrams(ModelElement3[] diagrams);
    /** Holds the element where it is a diagram. */
    void addElement(Concept element);
    void addListener(Object listener);
    void addListener(ItemListener listener);
    Object addModelChangeListener(Object modelChangeListener);
    void addModified(Diagram2 modified);
    Object addPropertyChangeListener(Object propertyChangeListener);
    void addSubDiagram(Diagram2 subDiagram);
    void applyName(Diagram2 diagram2);
    boolean canClose(Diagram2 diagram);
    void close(Diagram2 diagram);
    void closeDiagram(Diagram2 diagram2);
    boolean contains(Diagram2 diagram2);
    String createDefaultName(String name);
    String createDefaultName(String name, String name2);
    Diagram2 createDiagram(String name);

    /** A new diagram of the request's type and name, opened where the request says so. */
    default Diagram2 createDiagram(app.generated.RevisionBasePanel request) {
        return createRequested(request.diagramType, request.diagramName, false, false, request.openAfterCreate);
    }

    default Diagram2 createDiagram(generated.DiagramCreateRequest request) {
        return createRequested(request.diagramType, null, false, false, request.openAfter);
    }

    /** A new sub-diagram; null when the user, asked for its name, cancels. */
    default Diagram2 createDiagram(v.cjc.DiagramRequest request) {
        return createRequested(request.diagramType, request.name, request.askName, request.checkUnique, false);
    }

    private Diagram2 createRequested(String type, String name, boolean askName, boolean checkUnique, boolean open) {
        if (askName) {
            name = javax.swing.JOptionPane.showInputDialog(null, app.i18n.Translator.translate("Diagram name:"),
                    name == null ? "" : name);
            if (name == null) {
                return null;
            }
        }
        if (checkUnique && name != null) {
            java.util.Set<String> taken = new java.util.HashSet<String>();
            for (Iterator<?> it = getDiagrams(); it != null && it.hasNext();) {
                taken.add(((Diagram2) it.next()).getName());
            }
            String base = name;
            for (int i = 2; taken.contains(name); i++) {
                name = base + " " + i;
            }
        }
        Diagram2 diagram = createDiagram(type);
        if (diagram != null) {
            if (name != null && name.length() > 0) {
                diagram.setName(name);
            }
            if (open) {
                diagram.setOpen(true);
            }
        }
        return diagram;
    }
    Diagram2 createDiagram(String name, Object value, boolean flag, boolean flag2);

    default Diagram2 create(String name, Object value, boolean flag, boolean flag2) {
        return createDiagram(name, value, flag, flag2);
    }
    Object createDiagramOfType(String name);
    Image createImage(DiagramImageRequest request);

    /** The image of the request, as a diagram's renderer makes it (createImage). */
    default Image renderImage(DiagramImageRequest request) {
        return createImage(request);
    }

    /**
     * The diagram drawn into an image with these options; bounds, where given, is set to the
     * image's extent.
     */
    default Image createImage(Diagram2 diagram, boolean opaque, boolean antialias, int margin, boolean cropped,
            Container container, java.awt.Rectangle bounds) {
        DiagramImageRequest request = new DiagramImageRequest();
        request.diagram = diagram;
        request.opaque = opaque;
        request.antialias = antialias;
        request.margin = margin;
        request.cropped = cropped;
        request.container = container;
        Image image = createImage(request);
        if (image != null && bounds != null) {
            bounds.setBounds(0, 0, image.getWidth(null), image.getHeight(null));
        }
        return image;
    }
    /** The diagram drawn at that size, with or without the names and notes of its shapes. */
    default Image renderImage(Diagram2 diagram, int width, int height, boolean showNames, boolean showNotes,
            Container container) {
        return createPreviewImage(diagram, width, height, showNames, showNotes, container);
    }

    /**
     * The diagram drawn at that size, as the six-argument form draws it, where available (the
     * edition or licence the caller checked) allows an image; null where it does not.
     */
    default Image renderImage(Diagram2 diagram, int width, int height, boolean showNames, boolean showNotes,
            boolean available, Container container) {
        return available ? renderImage(diagram, width, height, showNames, showNotes, container) : null;
    }

    default Dimension getSize(Diagram2 diagram) {
        return getDiagramSize(diagram);
    }

    default Dimension getDimensionOf(Diagram2 diagram) {
        return getDiagramSize(diagram);
    }
    Image createScaledImage(DiagramImageRequest request);

    /**
     * The images of a REST resource on the diagram: the request image shows the resource and its
     * request body; response image i shows the resource, its response body, link i and the classes
     * at the link's ends. Each is cut to the area of the shapes it shows; null where the diagram
     * shows none of them.
     */
    default DiagramImageSet renderImages(Diagram2 diagram, app.model.RestOperation operation, app.model.AssociationLink[] links) {
        Image request = renderShapes(diagram, operation, operation.getRequest());
        Image[] responses = new Image[links.length];
        for (int i = 0; i < links.length; i++) {
            responses[i] = renderShapes(diagram, operation, operation.getResponse(), links[i],
                    links[i].getFromModelElement(), links[i].getToModelElement());
        }
        return new DiagramImageSet(request, responses);
    }

    /** The diagram drawn and cut to the shapes that show these model elements; null when it shows none. */
    private Image renderShapes(Diagram2 diagram, ModelElement3... models) {
        java.util.List<DiagramElement> shapes = new java.util.ArrayList<DiagramElement>();
        for (ModelElement3 model : models) {
            shapes.add(model == null ? null : diagram.findElement(model));
        }
        return createImage(diagram, shapes.toArray(new DiagramElement[shapes.size()]));
    }

    /** The diagram drawn and cut to the area of these of its shapes; null when none has bounds. */
    default Image createImage(Diagram2 diagram, DiagramElement[] elements) {
        java.util.List<DiagramElement> shapes = new java.util.ArrayList<DiagramElement>();
        java.awt.Rectangle area = null;
        for (DiagramElement shape : elements) {
            if (shape != null && shape.getBounds() instanceof java.awt.Rectangle) {
                shapes.add(shape);
                java.awt.Rectangle bounds = (java.awt.Rectangle) shape.getBounds();
                area = area == null ? new java.awt.Rectangle(bounds) : area.union(bounds);
            }
        }
        if (area == null) {
            return null;
        }
        ClipOverlay overlay = new ClipOverlay();
        overlay.setContents(shapes.toArray(new DiagramElement[shapes.size()]));
        overlay.setActive(true);
        DiagramImageRequest request = new DiagramImageRequest();
        request.diagram = diagram;
        request.overlay = overlay;
        request.antialias = true;
        request.textAntialias = true;
        Image image = createImage(request);
        if (!(image instanceof java.awt.image.BufferedImage)) {
            return image;
        }
        java.awt.image.BufferedImage full = (java.awt.image.BufferedImage) image;
        // the outlines stand one pixel past the shapes' right and bottom edges
        area = new java.awt.Rectangle(area.x, area.y, area.width + 1, area.height + 1).intersection(new java.awt.Rectangle(0, 0, full.getWidth(), full.getHeight()));
        return area.isEmpty() ? full : full.getSubimage(area.x, area.y, area.width, area.height);
    }
    Image createSizedImage(DiagramImageRequest diagramImageRequest);
    Image createPreviewImage(Diagram2 diagram, int width, int height, boolean flag, boolean flag2, Container parent);
    void diagramChanged(Diagram2 diagram2);
    Iterator diagramIterator();

    default Iterator iterateDiagrams() {
        return diagramIterator();
    }
    Iterator diagramSetIterator();

    /** Every diagram held, type by type. */
    default Diagram2[] getDiagramList() {
        java.util.List<Diagram2> all = new java.util.ArrayList<Diagram2>();
        for (Iterator<?> i = getDiagrams(); i != null && i.hasNext();) {
            all.add((Diagram2) i.next());
        }
        return all.toArray(new Diagram2[all.size()]);
    }

    /** Whether the diagram has unsaved changes. */
    default boolean isDirty(Diagram2 diagram) {
        return diagram.isModified();
    }

    /** Opens the diagram again in its editor, as after the session it was shown in was reopened. */
    default void releaseDiagram(Diagram2 diagram) {
        openDiagram(diagram);
    }

    /** The project's diagram libraries: its groups (Diagram3), one a diagram type. */
    default Iterator libraryIterator() {
        return diagramIterator();
    }
    Diagram2 findById(String name);
    Diagram2 findDiagram(String name);
    Diagram3 findDiagramType(String name);

    /** The diagrams of the type (findDiagramType). */
    default Diagram3 findType(String name) {
        return findDiagramType(name);
    }
    DiagramElement findElement(String name);

    default DiagramElement findConnector(String id) {
        return findElement(id);
    }
    Object getClassDiagram();

    /** Makes the diagram the one that getClassDiagram answers; setErDiagram and setEjbDiagram likewise. */
    void setClassDiagram(Object diagram);

    void setErDiagram(Object diagram);

    void setEjbDiagram(Object diagram);
    /** The project, whose settings (the documentation format, ...) the model's importers read. */
    app.project.Project2 getConfiguration();
    app.connector.ConnectorCache getConnectorCache();
    Object getContext();
    String getDefaultName(String name);
    String getDefaultName(String name, String name2);
    ModelDescriptor getDescriptor();
    Diagram2 getDiagram(String name);
    Diagram2 getDiagramById(String name);

    default Diagram2 findConcept(String id) {
        return getDiagramById(id);
    }
    DiagramElement getDiagramElement(String name);
    DiagramElement getDiagramElementById(String name);

    /** The shape that is the model view of that id (a view's id is its shape's). */
    default DiagramElement getElementByViewId(String viewId) {
        return getDiagramElementById(viewId);
    }

    /** The shape or connector of that id in any of the diagrams. */
    default DiagramElement getShapeById(String id) {
        return getDiagramElementById(id);
    }
    Diagram3 getDiagramGroup(String name);
    Iterator getDiagramGroups();
    Diagram3 getDiagramList(String name);
    Iterator getDiagrams();

    /**
     * The use case diagram that new use cases are placed on: the first of the model's diagrams
     * that is one, else, with create set, a new "UseCaseDiagram"; null when there is none.
     */
    default ElementContext contextFor(app.project.Project2 project, boolean create) {
        for (Iterator<?> it = getDiagrams(); it != null && it.hasNext();) {
            Object diagram = it.next();
            if (diagram instanceof ElementContext) {
                return (ElementContext) diagram;
            }
        }
        return create ? (ElementContext) createDiagram(MemoryUseCaseDiagram.TYPE) : null;
    }

    /** The diagrams of {@link #getDiagrams()}, in its order, as an array. */
    default Diagram2[] getDiagramArray() {
        java.util.List<Diagram2> diagrams = new java.util.ArrayList<Diagram2>();
        for (Iterator it = getDiagrams(); it != null && it.hasNext();) {
            diagrams.add((Diagram2) it.next());
        }
        return diagrams.toArray(new Diagram2[diagrams.size()]);
    }
    Diagram3 getDiagrams(String name);

    /**
     * The stored model element rows of the project the diagrams belong to, in which addresses are
     * resolved; null while the project has no store session.
     */
    default app.session.SessionTable<DiagramElement2> getElements() {
        app.session.Session session = getProject() == null ? null : getProject().getSession();
        return session == null ? null : session.getElements();
    }

    default Diagram2 getById(String id) {
        return findById(id);
    }

    /** The first diagram of the kind that the element owns (getOwnerNode); null when none does. */
    default <T extends Diagram2> T findOwnedBy(app.model.ModelElement3 owner, Class<T> kind) {
        for (java.util.Iterator it = getDiagrams(); it != null && it.hasNext();) {
            Object diagram = it.next();
            if (kind.isInstance(diagram) && ((Diagram2) diagram).hasOwnerNode(false) && ((Diagram2) diagram).getOwnerNode() == owner)
                return kind.cast(diagram);
        }
        return null;
    }

    default Diagram2 find(String id) {
        return findById(id);
    }

    /** The diagram of this id, else of this name (findDiagram tries both); null where the project has none. */
    default Diagram2 lookup(String key) {
        return findDiagram(key);
    }

    /** The diagrams of this diagram type, in the order of {@link #getDiagrams()}. */
    default java.util.List<Diagram2> findAll(String type) {
        java.util.List<Diagram2> found = new java.util.ArrayList<Diagram2>();
        for (Diagram2 diagram : getDiagramArray()) {
            if (type != null && type.equals(diagram.getTypeName())) {
                found.add(diagram);
            }
        }
        return found;
    }
    Dimension getDiagramSize(Diagram2 diagram2);
    Dimension getDiagramSize(Diagram2 diagram2, int value, Object value2, boolean flag);
    Diagram3 getDiagramsOfType(String name);
    /** The layout style chosen for the diagram (an app.settings.style.EdgeStyle), or null before one is. */
    Object getStyle();

    void setStyle(Object style);

    Object getEditorContext();
    Object getEjbDiagram();
    Object getElementById(String name);
    Object getErDiagram();
    Object getFolder(String name);
    Iterator getGroups();

    /** The groups of the diagrams, one a diagram type, as getGroups hands them out. */
    @SuppressWarnings("unchecked")
    default Iterator<Diagram3> iterator() {
        return getGroups();
    }
    String getLayoutKey();
    String getName();
    Object getOwner();
    Project2 getProject();

    /** The project whose settings the diagrams follow. */
    default Project2 getSettings() {
        return getProject();
    }
    /** The active diagram; null when there is none. */
    Diagram2 getActiveDiagram();


    /** The team members of the project the diagrams belong to. */
    default app.model.MemberIndex getMembers() {
        return getProject().getUxProject().memberIndex();
    }

    Diagram2 getRoot();
    Diagram2 getRootDiagram();
    Project2 getSource();
    Diagram3 getTypeEntry(String name);
    boolean hasDeferredName(Diagram2 diagram2);
    boolean hasPendingRefresh(Diagram2 diagram2);
    void hideDiagram(Diagram2 diagram2);
    boolean isDiagramShown(Diagram2 diagram2);
    boolean isOpen(Diagram2 diagram2);
    boolean isOpened(Diagram2 diagram2);
    boolean isReferenced(Diagram2 diagram2);
    boolean isTracked(Diagram2 diagram2);
    Iterator iterateGroups();
    Object nextId();
    void notifyRemoved(Diagram2 diagram2);
    void open(Diagram2 diagram2);

    /** Opens the diagram, as open does; the tree menus pass the invoker and a flag it does not need. */
    default void open(java.awt.Component invoker, Diagram2 diagram2, boolean flag) {
        open(diagram2);
    }

    /**
     * What a diagram type's New item in the tree makes: a new diagram of the type under the model's
     * default name for it (as the new diagram dialog names it), named before the model holds it.
     */
    default Diagram2 getFirstOfType(String type) {
        Diagram2 diagram = app.model.ModelRegistry.getInstance().createDiagram(type);
        diagram.setName(createDefaultName(type));
        addDiagram(diagram);
        return diagram;
    }

    /** Holds the document among the model's diagrams. */
    default void addDocument(app.model.DocumentElement document) {
        addDiagram(document);
    }

    /** Holds the document, as addDocument does, and opens it. */
    default void openDocument(app.model.DocumentElement document) {
        addDiagram(document);
        openDiagram(document);
    }

    /** Shows the diagram in its editor, as a selection in the IDE's file view asks. */
    default void select(Diagram2 diagram) {
        open(diagram);
        activate(diagram);
    }
    void openDiagram(Diagram2 diagram2);
    void openView(DiagramElement diagramElement);
    void process(Diagram2 diagram2);
    void refresh(Diagram2 diagram2);
    void registerName(Diagram2 diagram2);
    void remove(Diagram2 diagram);
    void removeDiagram(Diagram2 diagram);
    void removeDiagramListener(Object diagramListener);
    void removeListener(Object listener);
    void removeListener(ItemListener listener);
    void restore(Diagram2 diagram2);
    /** Saves the diagram (with the project that holds it); the component is the parent of any message. */
    void saveDiagram(Diagram2 diagram, java.awt.Component parent);
    void selectInTree(DiagramElement[] diagramElements);

    /** Selects the model elements in the model tree that shows them; nothing here. */
    default void selectInTree(ModelElement3[] modelElements) {
    }
    void setActive(boolean active);

    /** Shows the diagram's specification (its name and documentation) over the parent. */
    default void showSpecification(java.awt.Component parent, Diagram2 diagram, boolean modal) {
        app.diagram.view.DiagramSpecification.show(parent, diagram, modal);
    }

    default void openSpecification(java.awt.Component parent, Diagram2 diagram, boolean modal) {
        showSpecification(parent, diagram, modal);
    }

    /** Switches the diagram model on before a diagram is made in it, as setActive does. */
    default void setEnabled(boolean enabled) {
        setActive(enabled);
    }
    void setModified(boolean modified);
    void setName(String name);
    void showDiagram(Diagram2 diagram2);

    /*
     * The project trees open, show and remove a diagram on behalf of the tree the user works in
     * (the source, or the parent of any message); detached, the diagram is opened by itself.
     */
    default void openDiagram(java.awt.Component source, Diagram2 diagram, boolean detached) {
        openDiagram(diagram);
    }

    default void show(java.awt.Component source, Diagram2 diagram, boolean detached) {
        showDiagram(diagram);
    }

    default void detach(Diagram2 diagram) {
        openDiagram(diagram);
    }

    default void removeDiagram(Diagram2 diagram, java.awt.Component parent) {
        removeDiagram(diagram);
    }

    /** Deletes the diagram from the model, as removeDiagram does. */
    default void delete(Diagram2 diagram, java.awt.Component parent) {
        removeDiagram(diagram, parent);
    }

    default void remove(Diagram2 diagram, java.awt.Component parent) {
        removeDiagram(diagram);
    }

    void track(Diagram2 diagram2);
    Iterator typeEntryIterator();

    /** The diagram groups (Diagram3), one per diagram type; as diagramIterator. */
    Iterator fileIterator();
    void untrack(Diagram2 diagram2);
}
