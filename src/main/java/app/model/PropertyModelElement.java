package app.model;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.diagram.Diagram2;

/**
 * The model element that a MemoryModelRepository creates: a model type and id, a parent and its
 * children in order, and named properties, its name among them ("name"). A property comes into
 * being the first time it is asked for by name, as the model holds no catalogue of each type's
 * properties; for the same reason every element may contain elements of every type, and
 * getAllowContainModelTypes names none. Each change raises the ticket and is told to the
 * element's listeners and to its repository.
 */
public class PropertyModelElement implements ModelParent, ModelPropertyOwner, NamedElement, app.entities.ModelEntity {

    private static final String NAME = "name";

    private final MemoryModelRepository repository;
    private final String modelType;
    private final String id;
    /**
     * Synchronized: an import's task thread sets properties while the model explorer, told of each
     * element added, reads them on the event thread, and a read makes the property it asks for.
     */
    private final Map<String, ModelProperty> properties = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Nickname, then property name, then the value shown under that nickname. */
    private final Map<String, Map<String, String>> nickValues = new HashMap<>();
    private final List<ModelElement3> children = new ArrayList<>();
    private final List<Diagram2> subDiagrams = new ArrayList<>();
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private PropertyModelElement parent;
    /** The element whose composite property holds this one. */
    PropertyModelElement owner;
    private String masterModelViewId;
    private int ticket;
    private boolean deleted;
    /** Where the element stood in its parent before it was deleted, for undelete. */
    private int deletedIndex = -1;

    PropertyModelElement(MemoryModelRepository repository, String modelType, String id) {
        this.repository = repository;
        this.modelType = modelType;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return id;
    }

    public String getUserID() {
        return getModelPropertyAsString("userID");
    }

    public String getModelType() {
        return modelType;
    }

    public String getDefaultName() {
        return modelType;
    }

    public ModelRepository2 getModelRepository() {
        return repository;
    }

    public ModelElement3 getOwnerAsMetaModelElement() {
        return this;
    }

    public ModelElement3 getMetaModelElement() {
        return this;
    }

    @Override
    public String toString() {
        return getName() == null ? modelType : getName();
    }

    // ----- name and nicknames -----

    public String getName() {
        return getModelPropertyAsString(NAME);
    }

    /** The name as shown to the user, matched against and sorted by: the element's name. */
    public String getDisplayName() {
        return getName();
    }

    public String getElementName() {
        return getName();
    }

    public String getSortKey() {
        return getName();
    }

    public void setName(String name) {
        setModelPropertyAsString(NAME, name);
    }

    public void setNameForCreate(String name) {
        setName(name);
    }

    /** The names of the parents and of the element, joined by dots. */
    public String getFullyQualify() {
        String name = getName();
        return parent == null || parent.getFullyQualify() == null ? name : parent.getFullyQualify() + "." + name;
    }

    /** The name under the repository's current nickname. */
    public String getNickname() {
        return getNickname(repository.getCurrentNickname());
    }

    public void setNickname(String name) {
        String nickname = repository.getCurrentNickname();
        if (nickname == null) {
            setName(name);
        } else {
            setNickPropertyValue(nickname, NAME, name);
        }
    }

    /** The name under that nickname; the name itself where the nickname gives none. */
    public String getNickname(String nickname) {
        String value = nickValue(nickname, NAME);
        return value != null ? value : getName();
    }

    public String getNickPropertyValue(String name) {
        String value = nickValue(repository.getCurrentNickname(), name);
        return value != null ? value : getModelPropertyAsString(name);
    }

    public void setNickPropertyValue(String nickname, String name, String value) {
        String old = nickValue(nickname, name);
        nickValues.computeIfAbsent(nickname, k -> new HashMap<>()).put(name, value);
        repository.addNickname(nickname);
        changed(name, old, value);
    }

    private String nickValue(String nickname, String name) {
        Map<String, String> values = nickname == null ? null : nickValues.get(nickname);
        return values == null ? null : values.get(name);
    }

    // ----- parent and owner -----

    public ModelParent getParent() {
        return parent;
    }

    public ModelElement4 getParentProxy() {
        return parent;
    }

    public String getParentID() {
        return parent == null ? null : parent.getId();
    }

    /** The element whose composite property holds this one, else the parent. */
    public ModelElement getOwnerElement() {
        return owner != null ? owner : parent;
    }

    public ModelElement getMirrorSource() {
        return null;
    }

    public boolean isSupportMirror() {
        return false;
    }

    public boolean isMirrorModeElement() {
        return false;
    }

    // ----- state -----

    public int getTicket() {
        return ticket;
    }

    public void r_updateTicketFromProject() {
        if (getProject() != null) {
            ticket = getProject().getTicket();
        }
    }

    public void r_firePropertyChange(String name, Object oldValue, Object newValue) {
        listeners.firePropertyChange(name, oldValue, newValue);
    }

    private void changed(String name, Object oldValue, Object newValue) {
        ticket++;
        if (!repository.reading && !"pmLastModified".equals(name)) {
            getModelPropertyByName("pmLastModified").setValue(String.valueOf(System.currentTimeMillis()));
        }
        r_firePropertyChange(name, oldValue, newValue);
        repository.elementChanged(this);
    }

    public String getMasterModelViewId() {
        return masterModelViewId;
    }

    public void setMasterModelViewId(String id) {
        masterModelViewId = id;
    }

    public String getAttribute(String name, String defaultValue) {
        String value = getModelPropertyAsString(name);
        return value != null ? value : defaultValue;
    }

    public String getAttributeOrDefault(String name, String defaultValue) {
        return getAttribute(name, defaultValue);
    }

    public boolean needsEdit() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isPersistent() {
        return true;
    }

    public boolean isAllowDuplicate() {
        return false;
    }

    /** Whether Lock... has locked the element itself (its "locked" property, kept with the model). */
    public boolean isElementLocked() {
        return "true".equals(getModelPropertyAsString("locked"));
    }

    public void lockWithUI(Component parent) {
        set("locked", "true");
    }

    public void unlock(Component parent) {
        set("locked", null);
    }

    public void configureLock(Component parent) {
    }

    /** The element's own lock, or with inherited the lock of the nearest locked element that contains it. */
    public Lock getLock(boolean inherited) {
        if (isElementLocked()) {
            return new Lock(getId());
        }
        return inherited && getParentLockableElement() != null ? getParentLockableElement().getLock(true) : null;
    }

    /** An element that is locked, or inside one that is, is not changed. */
    public boolean isAllowModifyForLocked() {
        return canModify() && getLock(true) == null;
    }

    public boolean canModify() {
        return !deleted && (getProject() == null || getProject().isEditable());
    }

    public boolean allowChildren() {
        return true;
    }

    public boolean allowContains(String modelType) {
        return true;
    }

    public boolean isAllowContainAllModelTypes() {
        return true;
    }

    public String[] getAllowContainModelTypes() {
        return null;
    }

    public String[] getAllowSubDiagramTypes() {
        return null;
    }

    // ----- delete -----

    /**
     * Takes the element and its children out of the repository, and the element out of its
     * parent; the children stay with it. The collector, when it is a list, gets each element
     * deleted.
     */
    public void delete(Object collector) {
        if (deleted) {
            return;
        }
        deleted = true;
        for (ModelElement3 child : children) {
            child.delete(collector);
        }
        if (parent != null && !parent.deleted) {
            deletedIndex = parent.children.indexOf(this);
            parent.children.remove(this);
            parent.changed("childRemoved", this, null);
        }
        if (collector instanceof List) {
            ((List<Object>) collector).add(this);
        }
        repository.release(this);
    }

    /** Brings a deleted element back into its repository, its parent and its children. */
    public void undelete(Object collector) {
        if (!deleted) {
            return;
        }
        deleted = false;
        if (parent != null && !parent.children.contains(this)) {
            parent.children.add(Math.min(Math.max(deletedIndex, 0), parent.children.size()), this);
            parent.changed("childAdded", null, this);
        }
        repository.hold(this);
        for (ModelElement3 child : children) {
            child.undelete(collector);
        }
    }

    public boolean isDeleted() {
        return deleted;
    }

    // ----- children -----

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public ModelElement createChild(String modelType) {
        return createChild(modelType, null, null);
    }

    public ModelElement3 createChild(String modelType, String name) {
        return createChild(modelType, name, null);
    }

    public ModelElement createChild(String modelType, String name, String id) {
        PropertyModelElement child = (PropertyModelElement) repository.createElement(modelType, id, name, false);
        addChild(child);
        return child;
    }

    public void addChild(ModelElement3 child) {
        addChild(child, children.size());
    }

    /** Moves the child from its former parent, if any, and holds it in the repository. */
    public void addChild(ModelElement3 child, int index) {
        PropertyModelElement element = (PropertyModelElement) child;
        if (element.parent != null) {
            index = element.parent == this && element.parent.children.indexOf(element) < index ? index - 1 : index;
            element.parent.children.remove(element);
        } else {
            repository.leaveTop(element);
        }
        element.parent = this;
        children.add(Math.min(Math.max(index, 0), children.size()), element);
        repository.hold(element);
        changed("childAdded", null, element);
    }

    /** The child stays in the repository, as a root element. */
    public void removeChild(ModelElement3 child) {
        if (children.remove(child)) {
            ((PropertyModelElement) child).parent = null;
            changed("childRemoved", child, null);
        }
    }

    public void removeChildAt(int index) {
        removeChild(children.get(index));
    }

    public int indexOfChild(ModelElement3 child) {
        return children.indexOf(child);
    }

    /** Puts the children named in the order first, in its order; the others follow as they were. */
    public void reorderChildren(ModelElementCollection order) {
        List<ModelElement3> sorted = new ArrayList<>();
        for (ModelElement3 element : order.toMetaModelElementArray()) {
            if (children.contains(element) && !sorted.contains(element)) {
                sorted.add(element);
            }
        }
        for (ModelElement3 element : children) {
            if (!sorted.contains(element)) {
                sorted.add(element);
            }
        }
        children.clear();
        children.addAll(sorted);
        changed("reorderChild", null, null);
    }

    public void setIndexInParent(int index) {
        if (parent != null) {
            parent.children.remove(this);
            parent.children.add(Math.min(Math.max(index, 0), parent.children.size()), this);
            parent.changed("reorderChild", null, this);
        }
    }

    public int getIndexInParent() {
        return getIndexInParent(true);
    }

    /** The index among all the parent's children, or among those of the element's type; -1 without a parent. */
    public int getIndexInParent(boolean countAllTypes) {
        if (parent == null) {
            return -1;
        }
        return countAllTypes ? parent.children.indexOf(this) : parent.childList(new String[] { modelType }).indexOf(this);
    }

    private List<ModelElement3> childList(String[] modelTypes) {
        if (modelTypes == null) {
            return new ArrayList<>(children);
        }
        List<String> types = Arrays.asList(modelTypes);
        List<ModelElement3> list = new ArrayList<>();
        for (ModelElement3 child : children) {
            if (types.contains(child.getModelType())) {
                list.add(child);
            }
        }
        return list;
    }

    private List<ModelElement3> childList(String modelType) {
        return childList(modelType == null ? null : new String[] { modelType });
    }

    public Iterator childIterator() {
        return childList((String[]) null).iterator();
    }

    public Iterator childIterator(String modelType) {
        return childList(modelType).iterator();
    }

    public Iterator childIterator(String[] modelTypes) {
        return childList(modelTypes).iterator();
    }

    public Iterator childProxyIterator() {
        return childIterator();
    }

    public Iterator childProxyIterator(String modelType) {
        return childIterator(modelType);
    }

    /** With recursive, the children's children follow each child. */
    public Iterator childProxyIterator(String[] modelTypes, boolean recursive) {
        if (!recursive) {
            return childIterator(modelTypes);
        }
        List<ModelElement3> all = new ArrayList<>();
        collect(modelTypes == null ? null : Arrays.asList(modelTypes), all);
        return all.iterator();
    }

    private void collect(List<String> modelTypes, List<ModelElement3> into) {
        for (ModelElement3 child : children) {
            if (modelTypes == null || modelTypes.contains(child.getModelType())) {
                into.add(child);
            }
            ((PropertyModelElement) child).collect(modelTypes, into);
        }
    }

    public int childrenCount() {
        return children.size();
    }

    public int childrenCount(String modelType) {
        return childList(modelType).size();
    }

    public int childrenCount(String[] modelTypes) {
        return childList(modelTypes).size();
    }

    public ModelElement getChildAt(int index) {
        return (ModelElement) children.get(index);
    }

    public ModelElement getChildAt(String modelType, int index) {
        return (ModelElement) childList(modelType).get(index);
    }

    public ModelElement getChildById(String id) {
        for (ModelElement3 child : children) {
            if (child.getId().equals(id)) {
                return (ModelElement) child;
            }
        }
        return null;
    }

    public ModelElement3 getChildByIdInAllLevel(String id) {
        for (ModelElement3 child : children) {
            ModelElement3 found = child.getId().equals(id) ? child : child.getChildByIdInAllLevel(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public ModelElement getChildByName(String name) {
        return getChildByName(null, name);
    }

    public ModelElement getChildByName(String modelType, String name) {
        for (ModelElement3 child : childList(modelType)) {
            if (name != null && name.equals(child.getName())) {
                return (ModelElement) child;
            }
        }
        return null;
    }

    public ModelElement3 getChildByNickname(String modelType, String nickname) {
        for (ModelElement3 child : childList(modelType)) {
            if (nickname != null && nickname.equals(child.getNickname())) {
                return child;
            }
        }
        return null;
    }

    public ModelElement[] toChildrenArray() {
        return childList((String[]) null).toArray(new ModelElement[0]);
    }

    public ModelElement3[] toChildrenArray(String modelType) {
        return childList(modelType).toArray(new ModelElement3[0]);
    }

    // ----- diagrams, views and relationships -----

    public int subDiagramCount() {
        return subDiagrams.size();
    }

    public Iterator subDiagramIterator() {
        return new ArrayList<>(subDiagrams).iterator();
    }

    public void addSubDiagram(Diagram2 diagram) {
        if (!subDiagrams.contains(diagram)) {
            subDiagrams.add(diagram);
        }
    }

    public void removeSubDiagram(Diagram2 diagram) {
        subDiagrams.remove(diagram);
    }

    /** How many shapes and connectors show the element, as modelViewIterator hands them out. */
    public int modelViewCount() {
        int count = 0;
        for (Iterator it = modelViewIterator(); it.hasNext(); it.next()) {
            count++;
        }
        return count;
    }

    /** The element's shapes and connectors on the diagrams of its repository. */
    public Iterator modelViewIterator() {
        List<ModelView> views = new ArrayList<>();
        app.diagram.DiagramModel2 diagrams = repository == null ? null : repository.getDiagramModel();
        for (Iterator it = diagrams == null ? Collections.emptyIterator() : diagrams.getDiagrams(); it.hasNext();) {
            Diagram2 diagram = (Diagram2) it.next();
            for (app.diagram.DiagramElement shape : diagram.getDiagramElements()) {
                if (shape.getModelElement() == this) {
                    views.add(new View(diagram, shape));
                }
            }
        }
        return views.iterator();
    }

    /** A shape or connector of the element on a diagram. */
    private static final class View implements ModelView {
        private final Diagram2 diagram;
        private final app.diagram.DiagramElement shape;

        View(Diagram2 diagram, app.diagram.DiagramElement shape) {
            this.diagram = diagram;
            this.shape = shape;
        }

        public String getModelViewId() {
            return shape.getId();
        }

        public String getElementId() {
            return shape.getId();
        }

        public String getDiagramId() {
            return diagram.getId();
        }

        public String getDiagramElementId() {
            return shape.getId();
        }

        public String getShapeId() {
            return shape.getId();
        }

        public app.diagram.DiagramElement getDiagramElement() {
            return shape;
        }

        public app.diagram.DiagramElement getShape() {
            return shape;
        }

        public void refresh() {
        }
    }

    /**
     * What refers to the element: a link (DependencyLink) for each property of another element of
     * the repository that holds it, alone or among its values; the property that owns it (its
     * composite holder) is no reference.
     */
    public Iterator referencedByIterator() {
        List<ModelReferrer> referrers = new ArrayList<>();
        for (Iterator it = repository.elementIterator(); it.hasNext();) {
            Object next = it.next();
            if (next == this || next == owner || !(next instanceof PropertyModelElement) || ((PropertyModelElement) next).deleted) {
                continue;
            }
            PropertyModelElement other = (PropertyModelElement) next;
            for (ModelProperty property : other.properties.values().toArray(new ModelProperty[0])) {
                Object value = property.getValue();
                if (value == this || value instanceof ModelElementCollection && ((ModelElementCollection) value).containsMetaModelElement(this)) {
                    referrers.add(new app.links.DependencyLink(property.getName()) {
                        {
                            setKind(property.getName());
                        }

                        public ModelElement3 getParentElement() {
                            return other;
                        }

                        public String getPropertyName() {
                            return property.getName();
                        }
                    });
                }
            }
        }
        return referrers.iterator();
    }

    public int fromChartRelationshipCount() {
        return chartRelationships(true).size();
    }

    public Iterator fromChartRelationshipIterator() {
        return chartRelationships(true).iterator();
    }

    public int toChartRelationshipCount() {
        return chartRelationships(false).size();
    }

    public Iterator toChartRelationshipIterator() {
        return chartRelationships(false).iterator();
    }

    /** The repository's chart relationships from the element (from), else to it. */
    private List<ChartRelationship> chartRelationships(boolean from) {
        List<ChartRelationship> found = new ArrayList<>();
        for (ModelElement3 element : repository.findElementsOfType("ChartRelationship")) {
            ChartRelationship relationship = (ChartRelationship) element;
            if ((from ? relationship.getFromElement() : relationship.getToElement()) == this) {
                found.add(relationship);
            }
        }
        return found;
    }

    /** Moves the child to the index among the element's children (clamped to their range). */
    public void moveChildToIndex(ModelElement3 child, int index) {
        if (children.remove(child)) {
            children.add(Math.min(Math.max(index, 0), children.size()), child);
            changed("reorderChild", null, child);
        }
    }

    // ----- properties -----

    /** The property of that name, made empty the first time it is asked for. */
    public ModelProperty getModelPropertyByName(String name) {
        return properties.computeIfAbsent(name, this::newProperty);
    }

    /**
     * The property of that name as the element's model type holds it; here a ModelProperty2, the
     * form that readers of a property's value as an object or an element (OrmUtils) cast it to;
     * the documentation a DocumentationProperty, which its readers cast it to; the project
     * management times an ExpressionProperty, a text, which the property pane shows as a date; the
     * tagged values the composite property owning their container, as the property pane reads it;
     * the stereotypes a StereotypeProperty, which its readers cast it to; a use case's actors and
     * human resources a ChildFilter, the list the use case list's fields edit; the visibility, the
     * multiplicity, the type modifiers and an association end's aggregation kind (None at first) a
     * StringProperty, the choice the property pane offers; an end's navigability code a number; the
     * type of an attribute or a parameter and an operation's return type a ModelProperty2 that
     * refers to a class or a data type, the elements the property pane's Type combo lists; an
     * association's from and to an AssociationProperty, the end that its readers take it for.
     */
    ModelProperty newProperty(String name) {
        if ("documentation".equals(name)) {
            return new DocumentationProperty(this);
        }
        if ("taggedValues".equals(name)) {
            return new CompositeModelProperty2(this, name, new String[] {"TaggedValueContainer"});
        }
        if ("visibility".equals(name)) {
            return new uml.model.StringProperty(this, name, MemoryModelRepository.VISIBILITIES, false);
        }
        if ("aggregationKind".equals(name)) {
            ModelProperty kind = new uml.model.StringProperty(this, name, new String[] {"None", "Aggregation", "Composited"}, false);
            kind.setValue("None");
            return kind;
        }
        if ("navigable".equals(name)) {
            return new AttributeModel(this, name, 0);
        }
        if ("typeModifier".equals(name) || "returnTypeModifier".equals(name) || "multiplicity".equals(name)) {
            return new uml.model.StringProperty(this, name,
                    "multiplicity".equals(name) ? AssociationEnd2.getModelChoices() : new String[0], true);
        }
        if ("abstract".equals(name) || "static".equals(name) || "final".equals(name)
                || "javaFinal".equals(name) || "javaInterface".equals(name) || "nonImplementable".equals(name)) {
            return new BooleanProperty(this, name, false);
        }
        if (DetailKinds.JAVA_DETAIL.equals(name)) {
            return new CompositeModelProperty2(this, name, new String[] {"JavaClassCodeDetail",
                    "JavaAttributeCodeDetail", "JavaOperationCodeDetail", "JavaParameterCodeDetail"});
        }
        if ("stereotypes".equals(name)) {
            return new StereotypeProperty(this, name);
        }
        if ("pmCreateDateTime".equals(name) || "pmLastModified".equals(name)) {
            return new ExpressionProperty(this, name, null);
        }
        if ("primaryActors".equals(name) || "supportingActors".equals(name)) {
            return new ChildFilter(this, name, new String[] {"Actor"});
        }
        if ("humanResources".equals(name)) {
            return new ChildFilter(this, name, null);
        }
        if (("from".equals(name) || "to".equals(name)) && this instanceof AssociationLink) {
            return new AssociationProperty(this, name, "from".equals(name) ? 0 : 1);
        }
        if (("type".equals(name) || "returnType".equals(name))
                && java.util.Arrays.asList("Attribute", "Operation", "Parameter").contains(getModelType())) {
            return new ModelProperty2(this, name, new String[] {"Class", "DataType"});
        }
        return new ModelProperty2(this, name);
    }

    /** The values of the element's properties by name: its data, as a copy hands it to another element. */
    public Map<String, Object> getElementData() {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (properties) {
            for (Map.Entry<String, ModelProperty> entry : properties.entrySet()) {
                data.put(entry.getKey(), entry.getValue().getValue());
            }
        }
        return data;
    }

    /** Takes each value of the data as the value of its own property of that name. */
    public void setElementData(Map<String, Object> data) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            set(entry.getKey(), entry.getValue());
        }
    }

    public ModelProperty[] toModelPropertyArray() {
        return properties.values().toArray(new ModelProperty[0]);
    }

    private Object value(String name) {
        ModelProperty property = properties.get(name);
        return property == null ? null : property.getValue();
    }

    private void set(String name, Object value) {
        ModelProperty property = getModelPropertyByName(name);
        Object old = property.getValue();
        property.setValue(value);
        changed(name, old, value);
    }

    /** A text as it is; an element by its name; another value in its string form; null when unset. */
    public String getModelPropertyAsString(String name) {
        Object value = value(name);
        if (value instanceof ModelElement3) {
            return ((ModelElement3) value).getName();
        }
        return value == null ? null : value.toString();
    }

    public void setModelPropertyAsString(String name, String value) {
        set(name, value);
    }

    /**
     * The selection; a feature's scope that was never chosen is "instance", and an ORM detail's
     * collection type "Unspecified", as their readers take them.
     */
    public String getModelPropertyAsStringSelection(String name) {
        String value = getModelPropertyAsString(name);
        return value == null && "scope".equals(name) ? "instance" : value == null && "collectionType".equals(name) ? "Unspecified" : value;
    }

    public void setModelPropertyAsStringSelection(String name, String value) {
        set(name, value);
    }

    public String[] getModelPropertyAsStringArray(String name) {
        Object value = value(name);
        return value instanceof String[] ? (String[]) value : null;
    }

    public void setModelPropertyAsStringArray(String name, String[] value) {
        set(name, value);
    }

    /** With plain, the text without its HTML tags. */
    public String getModelPropertyAsHTMLString(String name, boolean plain) {
        String value = getModelPropertyAsString(name);
        return plain && value != null ? value.replaceAll("<[^>]*>", "") : value;
    }

    public void setModelPropertyAsHTMLString(String name, String value) {
        set(name, value);
    }

    public int getModelPropertyAsInt(String name) {
        ModelProperty property = properties.get(name);
        return property == null ? 0 : property.getIntValue();
    }

    public void setModelPropertyAsInt(String name, int value) {
        set(name, value);
    }

    public double getModelPropertyAsDouble(String name) {
        Object value = value(name);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setModelPropertyAsDouble(String name, double value) {
        set(name, value);
    }

    public boolean getModelPropertyAsBoolean(String name) {
        ModelProperty property = properties.get(name);
        return property != null && property.getBooleanValue();
    }

    public void setModelPropertyAsBoolean(String name, boolean value) {
        set(name, value);
    }

    public ModelElement getModelPropertyAsMetaModelElement(String name) {
        Object value = value(name);
        return value instanceof ModelElement ? (ModelElement) value : null;
    }

    public void setModelPropertyAsMetaModelElement(String name, ModelElement3 value) {
        set(name, value);
    }

    public ModelElement getModelPropertyAsCompositeMetaModelElement(String name) {
        return getModelPropertyAsMetaModelElement(name);
    }

    /**
     * The element set becomes owned by this one; the one it replaces is owned no more. Answers
     * whether the element now holds it.
     */
    public boolean setModelPropertyAsCompositeMetaModelElement(String name, ModelElement3 value) {
        Object old = value(name);
        if (old instanceof PropertyModelElement && ((PropertyModelElement) old).owner == this) {
            ((PropertyModelElement) old).owner = null;
        }
        if (value instanceof PropertyModelElement) {
            ((PropertyModelElement) value).owner = this;
        }
        set(name, value);
        return true;
    }

    /** A reference given either as an element or as a text. */
    public void setModelPropertyAsTextMetaModelElement(String name, ModelElement3 value) {
        set(name, value);
    }

    public void setModelPropertyAsTextMetaModelElement(String name, String text) {
        set(name, text);
    }

    public ModelElementCollection getModelPropertyAsMetaModelElementCollection(String name) {
        return getModelPropertyAsMetaModelElementCollection(name, false);
    }

    /** With create, an empty collection is set where there is none: no change of the element, of which none hears. */
    public ModelElementCollection getModelPropertyAsMetaModelElementCollection(String name, boolean create) {
        if ("stereotypes".equals(name)) {
            // kept as the property's values: read through getStereotypes, none read as an empty set
            StereotypeSet stereotypes = getStereotypes(create);
            return stereotypes != null ? stereotypes : new StereotypeList(this);
        }
        Object value = value(name);
        if (value instanceof ModelElementCollection || !create) {
            return value instanceof ModelElementCollection ? (ModelElementCollection) value : null;
        }
        ModelElementCollection collection = new ModelElementList();
        getModelPropertyByName(name).setValue(collection);
        return collection;
    }

    public void setModelPropertyAsMetaModelElementCollection(String name, ModelElementCollection value) {
        set(name, value);
    }

    public ModelElementCollection getModelPropertyAsCompositeMetaModelElementCollection(String name) {
        return getModelPropertyAsMetaModelElementCollection(name, false);
    }

    public ModelElementCollection getModelPropertyAsCompositeMetaModelElementCollection(String name, boolean create) {
        return getModelPropertyAsMetaModelElementCollection(name, create);
    }

    public void setModelPropertyAsCompositeMetaModelElementCollection(String name, ModelElementCollection value) {
        set(name, value);
    }

    /** The stereotypes, kept in the "stereotypes" property; those a StereotypeProperty holds as its values are read from it. */
    public StereotypeSet getStereotypes(boolean create) {
        Object value = value("stereotypes");
        if (value instanceof Object[]) {
            StereotypeList applied = new StereotypeList(this);
            for (Object item : (Object[]) value) {
                if (item instanceof ModelElement3) {
                    applied.add((ModelElement3) item);
                }
            }
            if (create && applied.metaModelElementCount() == ((Object[]) value).length) {
                getModelPropertyByName("stereotypes").setValue(applied);
            }
            return applied;
        }
        if (value instanceof StereotypeSet || !create) {
            return (StereotypeSet) value;
        }
        StereotypeSet stereotypes = new StereotypeList(this);
        getModelPropertyByName("stereotypes").setValue(stereotypes);
        return stereotypes;
    }

    // ----- listeners -----

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(listener);
    }

    public boolean hasPropertyChangeListener(PropertyChangeListener listener) {
        return Arrays.asList(listeners.getPropertyChangeListeners()).contains(listener);
    }

    /**
     * 1 for an element that stands inside another element's node (an attribute, an operation, a
     * column: NameUtil's hidden types), which is added through its owner; 0 for one added to the
     * repository in its own right.
     */
    public int getAddToRepository() {
        return NameUtil.isHiddenType(getModelType()) ? 1 : 0;
    }
}
