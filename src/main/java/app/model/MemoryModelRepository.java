package app.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.diagram.DiagramModel2;
import app.project.Project2;

/**
 * The project's model repository, held in memory: the PropertyModelElements it creates or is
 * handed, by id in the order they came, found by id, model type and name. An element is held
 * until it is deleted; the children of an element are held with it. Root elements are the held
 * elements without a parent. "Meta" elements (createMetaModelElement and its kin) are made on
 * their own, to be set as another element's property, and are not held.
 */
public class MemoryModelRepository implements ModelRepository {

    private final Project2 project;
    private final String id = UUID.randomUUID().toString();
    private final Map<String, ModelElement3> elements = new LinkedHashMap<>();
    private final List<ModelListener> modelListeners = new CopyOnWriteArrayList<>();
    private final PropertyChangeSupport repositoryListeners = new PropertyChangeSupport(this);
    private final List<String> nicknames = new ArrayList<>();
    private String name;
    /** The project's programming language: Java until the project configures another. */
    private String language = "Java";
    private String nickname;
    /** The visibility of each of the diagram options' visibility codes, 0 to 6 (ProjectOptionRegistry's labels). */
    static final String[] VISIBILITIES = { "Unspecified", "private", "protected", "package", "public", "protected internal", "internal" };

    public MemoryModelRepository(Project2 project) {
        this.project = project;
    }

    public String getId() {
        return id;
    }

    public Project2 getOwnerProject() {
        return project;
    }

    public String getModelId() {
        return project == null ? id : project.getId();
    }

    /** The name set last, else the project's name. */
    public String getName() {
        return name != null || project == null ? name : project.getName();
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        repositoryListeners.firePropertyChange("name", old, name);
    }

    public void beginRename() {
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language, boolean fire) {
        String old = this.language;
        this.language = language;
        if (fire) {
            repositoryListeners.firePropertyChange("language", old, language);
        }
    }

    public String getProgrammingLanguage() {
        return language;
    }

    public String getProfileId() {
        return null;
    }

    public String getProfileName() {
        return null;
    }

    public String getDisplayNameMode() {
        return null;
    }

    public String getNameMode() {
        return getNamingMode();
    }

    /** "Realname" while the model shows its own names, else the nickname it is shown under. */
    public String getNamingMode() {
        return nickname != null ? nickname : "Realname";
    }

    private String rootId = id;
    /** Set while read or applyDefinition takes elements in: their changes are not the user's. */
    boolean reading;

    /** Set while a project is read (Project2 taking in its merged names), which is no edit. */
    public void setReading(boolean reading) {
        this.reading = reading;
    }

    /** The id the model's root is known by: the repository's own, until one is set. */
    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    /** The object that a tree of the model shows at its top: the project. */
    public Object getRootObject() {
        return project;
    }

    public DiagramModel2 getDiagramModel() {
        return project == null ? null : project.getDiagramModel();
    }

    // ----- nicknames -----

    public NicknameTable getNicknameTable() {
        return new NicknameTable() {
            public String[] getNames() {
                return nicknames.toArray(new String[0]);
            }

            public void addName(String name) {
                addNickname(name);
            }
        };
    }

    void addNickname(String nickname) {
        if (nickname != null && !"Realname".equals(nickname) && !nicknames.contains(nickname)) {
            nicknames.add(nickname);
        }
    }

    /** The nickname the model is shown under; null for the original names. */
    public String getNickname() {
        return nickname;
    }

    public String getCurrentNickname() {
        return nickname;
    }

    public String getDisplayNickname() {
        return nickname;
    }

    public String getSelectedNickname() {
        return nickname;
    }

    public void switchNickname(String nickname) {
        String old = this.nickname;
        this.nickname = nickname;
        addNickname(nickname);
        repositoryListeners.firePropertyChange("nickname", old, nickname);
    }

    public void select(String nickname) {
        switchNickname(nickname);
    }

    // ----- creating -----

    /**
     * A new element of the model type, with the id (a new one when null) and name (none when
     * null); held as a root element when addToRepository is set.
     */
    public ModelElement3 createElement(String modelType, String id, String name, boolean addToRepository) {
        // a new id has 16 characters, as the Word reader (BaseWordExporter.readModelId) keeps them
        PropertyModelElement element = WsdlModelElements.create(this, modelType, id != null ? id : app.util.IdGenerator.generate().substring(0, 16));
        if (name != null) {
            element.setNameForCreate(name);
        }
        if (id == null) {
            element.setModelPropertyAsString("pmCreateDateTime", String.valueOf(System.currentTimeMillis()));
            // a new operation or attribute takes the diagram options' default visibility
            app.preferences.DefaultColors options = app.settings2.OptionsRegistry.getInstance().getDiagramOptions();
            if ("Operation".equals(modelType) || "Attribute".equals(modelType)) {
                element.setModelPropertyAsString("visibility", VISIBILITIES["Operation".equals(modelType)
                        ? options.getDefaultOperationVisibility() : options.getDefaultAttributeVisibility()]);
            } else if ("Association".equals(modelType) || "AssociationEnd".equals(modelType)) {
                // an association and its ends take the default association end visibility
                element.setModelPropertyAsString("visibility", VISIBILITIES[options.getDefaultAssociationEndVisibility()]);
            }
        }
        if (addToRepository) {
            hold(element);
        }
        return element;
    }

    public ModelElement3 createElement(String modelType) {
        return createElement(modelType, null, null, true);
    }

    public ModelElement3 createElement(String modelType, boolean addToRepository) {
        return createElement(modelType, null, null, addToRepository);
    }

    public ModelElement3 createElement(String modelType, String name) {
        return createElement(modelType, null, name, true);
    }

    public ModelElement3 createElement(String modelType, String name, boolean addToRepository) {
        return createElement(modelType, null, name, addToRepository);
    }

    public ModelElement3 createElement(String modelType, String id, String name) {
        return createElement(modelType, id, name, true);
    }

    public ModelElement3 createElementWithId(String modelType, String id, String name) {
        return createElement(modelType, id, name, true);
    }

    public ModelElement3 createModelElementWithId(String modelType, String id, String name) {
        return createElement(modelType, id, name, true);
    }

    public ModelElement3 createMetaModelElement(String modelType) {
        return createElement(modelType, false);
    }

    public ModelElement3 allocMetaModelElementSafe(String modelType) {
        return createElement(modelType, false);
    }

    public ModelElement3 createMetaElement(String modelType) {
        return createElement(modelType, false);
    }

    public ModelElement3 createNamedElement(String modelType, String name) {
        return createElement(modelType, name);
    }

    public ModelElement3 createModelElement(String modelType) {
        return createElement(modelType);
    }

    public ModelElement3 createModelElement(String modelType, boolean addToRepository) {
        return createElement(modelType, addToRepository);
    }

    public ModelElement3 createModelElement(String modelType, String name) {
        return createElement(modelType, name);
    }

    public ModelElement3 createModel(String modelType) {
        return createElement(modelType);
    }

    public ModelElement3 createModel(String modelType, boolean addToRepository) {
        return createElement(modelType, addToRepository);
    }

    public ModelElement3 createModel(String modelType, String name) {
        return createElement(modelType, name);
    }

    public ModelElement3 createTypedElement(String modelType) {
        return createElement(modelType);
    }

    public ModelElement3 createType(String modelType, boolean addToRepository) {
        return createElement(modelType, addToRepository);
    }

    public ModelElement3 createInstance(String modelType, boolean addToRepository) {
        return createElement(modelType, addToRepository);
    }

    public ModelElement3 createRootElement(String modelType) {
        return createElement(modelType);
    }

    public ModelElement3 createRootModelElement(String modelType) {
        return createElement(modelType);
    }

    public ModelElement3 createTopLevelElement(String modelType, boolean addToRepository) {
        return createElement(modelType, addToRepository);
    }

    public ModelElement3 newElement(String modelType) {
        return createElement(modelType);
    }

    public ModelElement3 newModelElement(String modelType) {
        return createElement(modelType);
    }

    public ModelElement3 newModel(String modelType) {
        return createElement(modelType);
    }

    /** A new element of the type, as the Rose import makes its classes and relationships; held as a root element with addToRepository. */
    public ModelElement3 getModel(String modelType, boolean addToRepository) {
        return createElement(modelType, addToRepository);
    }

    public ModelElement3 getOrCreateElement(String modelType, boolean addToRepository) {
        ModelElement3 found = first(e -> e.getModelType().equals(modelType));
        return found != null ? found : createElement(modelType, addToRepository);
    }

    public ModelElement3 getOrCreateElement(String modelType, String name, boolean addToRepository) {
        ModelElement3 found = findElement(modelType, name);
        return found != null ? found : createElement(modelType, name, addToRepository);
    }

    /** The element of that id, else of that type and name, else a new one with both. */
    public ModelElement3 findOrCreate(String modelType, String name, String id) {
        ModelElement3 found = id == null ? null : findById(id);
        if (found == null) {
            found = findElement(modelType, name);
        }
        return found != null ? found : createElement(modelType, id, name);
    }

    /** Holds an element made on its own, with its children; the listeners hear of each one. */
    public void addElement(ModelElement3 element) {
        hold(element);
    }

    public void addModelElement(ModelElement3 element) {
        hold(element);
    }

    /** Takes the element from its parent, if any, and holds it as a root. */
    public void addRootElement(ModelElement3 element) {
        ModelParent parent = element.getParent();
        if (parent != null) {
            parent.removeChild(element);
        }
        hold(element);
    }

    void hold(ModelElement3 element) {
        if (!elements.containsKey(element.getId()) && !element.isDeleted()) {
            elements.put(element.getId(), element);
            for (ModelListener listener : modelListeners) {
                listener.elementAdded(this, element);
            }
            if (element.getParent() == null) {
                // a top element is a child of the repository, which its trees hear of
                repositoryListeners.firePropertyChange("childAdded", null, element);
            }
            changed();
        }
        for (Iterator it = element.childIterator(); it.hasNext();) {
            hold((ModelElement3) it.next());
        }
    }

    /** A top element that goes under a parent is no longer a child of the repository, which its trees hear of. */
    void leaveTop(ModelElement3 element) {
        if (elements.get(element.getId()) == element) {
            repositoryListeners.firePropertyChange("childRemoved", element, null);
        }
    }

    /** Takes the element out of the repository; none (null) takes nothing out. */
    public void deleteElement(ModelElement3 element) {
        if (element != null) {
            release(element);
        }
    }

    void release(ModelElement3 element) {
        if (elements.remove(element.getId()) != null) {
            for (ModelListener listener : modelListeners) {
                listener.elementRemoved(this, element);
            }
            if (element.getParent() == null) {
                repositoryListeners.firePropertyChange("childRemoved", element, null);
            }
            changed();
        }
        for (Iterator it = element.childIterator(); it.hasNext();) {
            release((ModelElement3) it.next());
        }
    }

    void elementChanged(ModelElement3 element) {
        if (elements.containsKey(element.getId())) {
            for (ModelListener listener : modelListeners) {
                listener.elementChanged(this, element);
            }
            changed();
        }
    }

    private void changed() {
        if (project != null) {
            project.markModified();
        }
    }

    public void refresh(ModelElement3 element) {
        for (ModelListener listener : modelListeners) {
            listener.elementRefreshed(this, element);
        }
    }

    // ----- finding -----

    public ModelElement3 findById(String id) {
        return id == null ? null : elements.get(id);
    }

    public ModelElement3 getElement(String id) {
        return findById(id);
    }

    public ModelElement3 getElementById(String id) {
        return findById(id);
    }

    public ModelElement3 getModelElement(String id) {
        return findById(id);
    }

    public ModelElement3 getModelElementById(String id) {
        return findById(id);
    }

    public ModelElement3 getMetaModelElement(String id) {
        return findById(id);
    }

    public ModelElement3 findElementById(String id) {
        return findById(id);
    }

    public ModelElement3 lookup(String id) {
        return findById(id);
    }

    public ModelElement3 findConcept(String id) {
        return findById(id);
    }

    public ModelElement3 findElement(String id) {
        return findById(id);
    }

    public ModelElement3 findChildren(String id) {
        return findById(id);
    }

    public ModelElement3 findElement(String id, boolean loadProxy) {
        return findById(id);
    }

    /** An element's address is its id. */
    public ModelElement3 findByAddress(String address) {
        return findById(address);
    }

    /** The element whose qualified name (names joined by dots), or else whose name, it is. */
    public ModelElement3 findModelElement(String name) {
        ModelElement3 found = first(e -> name.equals(e.getFullyQualify()));
        return found != null ? found : first(e -> name.equals(e.getName()));
    }

    public ModelElement3 findModelElementByAlias(String alias) {
        return first(e -> alias.equals(e.getNickname()));
    }

    public ModelElement3 findElementByPath(String path) {
        return findModelElement(path);
    }

    public ModelElement3 findPrimitive(String name) {
        return findElement("DataType", name);
    }

    public ModelElement3 findDataType(String name) {
        return findElement("DataType", name);
    }

    /** The first element of that type (any type when null) and name. */
    public ModelElement3 findElement(String modelType, String name) {
        return first(e -> (modelType == null || modelType.equals(e.getModelType())) && name != null && name.equals(e.getName()));
    }

    public ModelElement3 find(String modelType, String name) {
        return findElement(modelType, name);
    }

    public ModelElement3 findByName(String modelType, String name) {
        return findElement(modelType, name);
    }

    public ModelElement3 findNamedElement(String modelType, String name) {
        return findElement(modelType, name);
    }

    public ModelElement3 findModel(String modelType, String name) {
        return findElement(modelType, name);
    }

    public ModelElement3 findModelElement(String modelType, String name) {
        return findElement(modelType, name);
    }

    public ModelElement3 findFolder(String modelType, String name) {
        return findElement(modelType, name);
    }

    public ModelElement3 getElementByName(String modelType, String name) {
        return findElement(modelType, name);
    }

    /** As findElement, among the root elements only. */
    public ModelElement3 findRootElement(String modelType, String name) {
        return first(e -> e.getParent() == null && e.getModelType().equals(modelType) && name != null && name.equals(e.getName()));
    }

    public boolean nameInUse(String modelType, String name) {
        return findElement(modelType, name) != null;
    }

    public int indexOf(ModelElement3 element) {
        return new ArrayList<>(elements.values()).indexOf(element);
    }

    private ModelElement3 first(Predicate<ModelElement3> test) {
        for (ModelElement3 element : elements.values()) {
            if (test.test(element)) {
                return element;
            }
        }
        return null;
    }

    // ----- by type -----

    /** The held elements of those types (all when null), in the order they came. */
    private List<ModelElement3> ofTypes(String... modelTypes) {
        List<String> types = modelTypes == null ? null : Arrays.asList(modelTypes);
        List<ModelElement3> list = new ArrayList<>();
        for (ModelElement3 element : elements.values()) {
            if (types == null || types.contains(element.getModelType())) {
                list.add(element);
            }
        }
        return list;
    }

    public int getElementCount(String modelType) {
        return ofTypes(modelType).size();
    }

    public int countElements(String modelType) {
        return getElementCount(modelType);
    }

    public int getModelCount() {
        return elements.size();
    }

    public Iterator getElements(String modelType) {
        return ofTypes(modelType).iterator();
    }

    public Iterator getElementsByType(String modelType) {
        return getElements(modelType);
    }

    public Iterator getElementsOfType(String modelType) {
        return getElements(modelType);
    }

    public Iterator getAllOfType(String modelType) {
        return getElements(modelType);
    }

    public Iterator getModelElements(String modelType) {
        return getElements(modelType);
    }

    public Iterator elementsOfType(String modelType) {
        return getElements(modelType);
    }

    public Iterator elementsOfType(String[] modelTypes) {
        return ofTypes(modelTypes).iterator();
    }

    public Iterator elementsOfTypes(String[] modelTypes) {
        return elementsOfType(modelTypes);
    }

    public Iterator elementIterator() {
        return ofTypes((String[]) null).iterator();
    }

    public Iterator elementIterator(String modelType) {
        return getElements(modelType);
    }

    public Iterator elementIteratorOfTypes(String[] modelTypes) {
        return elementsOfType(modelTypes);
    }

    public Iterator allElementIterator() {
        return elementIterator();
    }

    public Iterator allElementIterator(String modelType) {
        return getElements(modelType);
    }

    public Iterator iterateElements(String modelType) {
        return getElements(modelType);
    }

    public Iterator iterateElements(String[] modelTypes) {
        return elementsOfType(modelTypes);
    }

    public Iterator findElements(String modelType) {
        return getElements(modelType);
    }

    public Iterator findElements(String[] modelTypes) {
        return elementsOfType(modelTypes);
    }

    public Iterator findModelElements(String modelType) {
        return getElements(modelType);
    }

    public Iterator modelElementIterator() {
        return elementIterator();
    }

    public Iterator modelElementIterator(String modelType) {
        return getElements(modelType);
    }

    public Iterator modelElementIterator(String[] modelTypes) {
        return elementsOfType(modelTypes);
    }

    public Iterator modelElementProxyIterator(String modelType) {
        return getElements(modelType);
    }

    public Iterator proxyIterator() {
        return elementIterator();
    }

    public Iterator proxyIterator(String modelType) {
        return getElements(modelType);
    }

    public Iterator modelsOfType(String modelType) {
        return getElements(modelType);
    }

    public Iterator getElementIterator() {
        return elementIterator();
    }

    /** The held elements without a parent. */
    public Iterator rootIterator() {
        List<ModelElement3> roots = new ArrayList<>();
        for (ModelElement3 element : elements.values()) {
            if (element.getParent() == null) {
                roots.add(element);
            }
        }
        return roots.iterator();
    }

    public ModelElement3[] findElementsOfType(String modelType) {
        return ofTypes(modelType).toArray(new ModelElement3[0]);
    }

    public ModelElement3[] getModelElements() {
        return ofTypes((String[]) null).toArray(new ModelElement3[0]);
    }

    public ModelElement3[] getAllModelElements() {
        return getModelElements();
    }

    public ModelElement3[] getAllElements() {
        return getModelElements();
    }

    public ModelElement3[] toModelElementArray() {
        return getModelElements();
    }

    // ----- listeners -----

    public void addRepositoryListener(PropertyChangeListener listener) {
        repositoryListeners.addPropertyChangeListener(listener);
    }

    public void removeRepositoryListener(PropertyChangeListener listener) {
        repositoryListeners.removePropertyChangeListener(listener);
    }

    public void addModelListener(ModelListener listener) {
        if (listener != null && !modelListeners.contains(listener)) {
            modelListeners.add(listener);
        }
    }

    public void removeModelListener(ModelListener listener) {
        modelListeners.remove(listener);
    }

    // ----- the project file's model -----

    /**
     * Writes the held elements as XML, each root with its children nested in it: an element's
     * model type, id and the properties that hold a value; a property holding an element keeps
     * the element's id, one holding texts (an array) each text, one holding elements (a
     * collection) each element's id, one holding a text, number or flag its text.
     */
    public void write(OutputStream out) throws IOException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element model = document.createElement("model");
            document.appendChild(model);
            for (Iterator it = rootIterator(); it.hasNext();) {
                writeElement(model, (PropertyModelElement) it.next());
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(out));
        } catch (Exception e) {
            throw new IOException("The model could not be written", e);
        }
    }

    private static void writeElement(Element parent, PropertyModelElement element) {
        Element node = parent.getOwnerDocument().createElement("element");
        node.setAttribute("type", element.getModelType());
        node.setAttribute("id", element.getId());
        for (ModelProperty property : element.toModelPropertyArray()) {
            Object value = property.getValue();
            if (value == null || value instanceof ModelElementCollection && ((ModelElementCollection) value).metaModelElementCount() == 0) {
                continue;
            }
            Element written = parent.getOwnerDocument().createElement("property");
            written.setAttribute("name", property.getName());
            if (value instanceof ModelElementCollection) {
                for (ModelElement3 held : ((ModelElementCollection) value).toMetaModelElementArray()) {
                    Element item = parent.getOwnerDocument().createElement("item");
                    item.setAttribute("ref", held.getId());
                    written.appendChild(item);
                }
            } else if (value instanceof PropertyModelElement && ((PropertyModelElement) value).getParent() == null
                    && ((MemoryModelRepository) element.getModelRepository()).findById(((ModelElement3) value).getId()) == null) {
                // an element that the property alone holds (a stereotype's tagged value definitions) is written in it
                writeElement(written, (PropertyModelElement) value);
            } else if (value instanceof ModelElement3) {
                written.setAttribute("ref", ((ModelElement3) value).getId());
            } else if (value instanceof Object[]) {
                for (Object text : (Object[]) value) {
                    Element item = parent.getOwnerDocument().createElement("item");
                    item.setAttribute(text instanceof ModelElement3 ? "ref" : "value", text instanceof ModelElement3 ? ((ModelElement3) text).getId() : String.valueOf(text));
                    written.appendChild(item);
                }
            } else {
                written.setAttribute("value", value.toString());
            }
            node.appendChild(written);
        }
        for (Iterator it = element.childIterator(); it.hasNext();) {
            writeElement(node, (PropertyModelElement) it.next());
        }
        parent.appendChild(node);
    }

    /**
     * Each held element's definition, under its id: the element as write writes it, with the id of
     * its parent element (parent) and without its children, on one line. A commit compares these
     * and carries them to another copy of the model (applyDefinition).
     */
    public Map<String, String> definitions() {
        Map<String, String> definitions = new LinkedHashMap<>();
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            for (ModelElement3 element : elements.values()) {
                definitions.put(element.getId(), definition(element, document, transformer));
            }
        } catch (Exception e) {
            throw new IllegalStateException("The model could not be written", e);
        }
        return definitions;
    }

    /** The definition (definitions) of the element of this id alone; null without one. */
    public String definition(String id) {
        ModelElement3 element = findById(id);
        if (element == null) {
            return null;
        }
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            return definition(element, DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument(), transformer);
        } catch (Exception e) {
            throw new IllegalStateException("The model could not be written", e);
        }
    }

    private String definition(ModelElement3 element, Document document, Transformer transformer) throws Exception {
        Element node = document.createElement("model");
        writeElement(node, (PropertyModelElement) element);
        Element written = (Element) node.getFirstChild();
        for (Node child = written.getLastChild(); child != null; child = child.getPreviousSibling()) {
            if ("element".equals(child.getNodeName())) {
                written.removeChild(child);
            }
        }
        if (element.getParent() instanceof ModelElement3) {
            written.setAttribute("parent", ((ModelElement3) element.getParent()).getId());
        }
        java.io.StringWriter out = new java.io.StringWriter();
        transformer.transform(new DOMSource(written), new StreamResult(out));
        return out.toString();
    }

    /**
     * Takes in an element's definition (definitions): the element of its id, made where the
     * model lacks it, gets the definition's properties and goes under the parent it names.
     */
    public ModelElement3 applyDefinition(String definition) throws IOException {
        Element read;
        try {
            read = parser()
                    .parse(new org.xml.sax.InputSource(new java.io.StringReader(definition))).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("The definition could not be read", e);
        }
        String parentId = read.getAttribute("parent");
        ModelElement3 parent = findById(parentId);
        PropertyModelElement element = (PropertyModelElement) findById(read.getAttribute("id"));
        if (element == null) {
            element = (PropertyModelElement) createElement(read.getAttribute("type"), read.getAttribute("id"), null, parent == null);
        }
        if (parent != null && element.getParent() != parent) {
            parent.addChild(element);
        }
        List<Element> references = new ArrayList<>();
        List<PropertyModelElement> owners = new ArrayList<>();
        reading = true;
        try {
            readProperties(read, element, references, owners);
            for (int i = 0; i < references.size(); i++) {
                Element reference = references.get(i);
                ModelElement3 target = findById(reference.getAttribute("ref"));
                if (!"item".equals(reference.getNodeName())) {
                    if (target != null) {
                        owners.get(i).setModelPropertyAsMetaModelElement(reference.getAttribute("name"), target);
                    }
                    continue;
                }
                // a list of elements (the applied stereotypes) takes the definition's in place of its own
                String name = ((Element) reference.getParentNode()).getAttribute("name");
                if (i == 0 || references.get(i - 1).getParentNode() != reference.getParentNode()) {
                    owners.get(i).getModelPropertyByName(name).setValue(null);
                }
                if (target != null) {
                    owners.get(i).getModelPropertyAsCompositeMetaModelElementCollection(name, true).addMetaModelElement(target);
                }
            }
        } finally {
            reading = false;
        }
        return element;
    }

    /**
     * Holds the elements that write wrote, under their ids, with their properties; a property
     * naming an element by id takes the element, and a collection each element it names, once
     * all are read.
     */
    public void read(InputStream in) throws IOException {
        Element model;
        try {
            model = parser().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("The model could not be read", e);
        }
        List<Element> references = new ArrayList<>();
        List<PropertyModelElement> owners = new ArrayList<>();
        reading = true;
        try {
            readChildren(model, null, references, owners);
            for (int i = 0; i < references.size(); i++) {
                Element reference = references.get(i);
                ModelElement3 held = findById(reference.getAttribute("ref"));
                if (!"item".equals(reference.getNodeName())) {
                    owners.get(i).setModelPropertyAsMetaModelElement(reference.getAttribute("name"), held);
                } else if (held != null) {
                    // the element's own collection, as a column's foreign key constraints, which makes it their owner
                    owners.get(i).getModelPropertyAsCompositeMetaModelElementCollection(((Element) reference.getParentNode()).getAttribute("name"), true).addMetaModelElement(held);
                }
            }
        } finally {
            reading = false;
        }
    }

    /** A parser that loads no external entity or DTD. */
    private static javax.xml.parsers.DocumentBuilder parser() throws javax.xml.parsers.ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder();
    }

    private void readChildren(Element node, PropertyModelElement parent, List<Element> references, List<PropertyModelElement> owners) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (!(child instanceof Element) || !"element".equals(child.getNodeName())) {
                continue;
            }
            Element read = (Element) child;
            PropertyModelElement element = (PropertyModelElement) createElement(read.getAttribute("type"), read.getAttribute("id"), null, parent == null);
            if (parent != null) {
                parent.addChild(element);
            }
            readProperties(read, element, references, owners);
            readChildren(read, element, references, owners);
        }
    }

    /** Sets the properties that an element node of write holds; those naming an element wait in references. */
    private void readProperties(Element read, PropertyModelElement element, List<Element> references, List<PropertyModelElement> owners) {
        for (Node property = read.getFirstChild(); property != null; property = property.getNextSibling()) {
            if (property instanceof Element && "property".equals(property.getNodeName())) {
                Element value = (Element) property;
                Element nested = null;
                for (Node child = value.getFirstChild(); child != null; child = child.getNextSibling()) {
                    nested = "element".equals(child.getNodeName()) ? (Element) child : nested;
                }
                if (nested != null) {
                    PropertyModelElement held = (PropertyModelElement) createElement(nested.getAttribute("type"), nested.getAttribute("id"), null, false);
                    readProperties(nested, held, references, owners);
                    readChildren(nested, held, references, owners);
                    element.getModelPropertyByName(value.getAttribute("name")).setValue(held);
                } else if (value.hasAttribute("ref")) {
                    references.add(value);
                    owners.add(element);
                } else if (value.getElementsByTagName("item").getLength() > 0 && ((Element) value.getElementsByTagName("item").item(0)).hasAttribute("ref")) {
                    // a collection of elements: each is taken once all are read
                    for (Node item = value.getFirstChild(); item != null; item = item.getNextSibling()) {
                        if (item instanceof Element) {
                            references.add((Element) item);
                            owners.add(element);
                        }
                    }
                } else if (!value.hasAttribute("value")) {
                    List<String> texts = new ArrayList<>();
                    for (Node item = value.getFirstChild(); item != null; item = item.getNextSibling()) {
                        if (item instanceof Element) {
                            texts.add(((Element) item).getAttribute("value"));
                        }
                    }
                    element.setModelPropertyAsStringArray(value.getAttribute("name"), texts.toArray(new String[0]));
                } else {
                    element.setModelPropertyAsString(value.getAttribute("name"), value.getAttribute("value"));
                }
            }
        }
    }
}
