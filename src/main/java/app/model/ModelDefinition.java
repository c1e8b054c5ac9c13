package app.model;

import java.util.LinkedHashMap;
import java.util.Map;

import app.model.tree.DefinitionProperty;

/**
 * The definition of a model element as a project file stores it: its id, name, kind, model type
 * and label, its named properties in the order they were set, its child definitions (the root
 * property) and its members. The project merge, check-in and teamwork code reads, compares and
 * writes definitions; each name that callers use for one value has one body.
 */
public class ModelDefinition {
    private String id;
    private String name;
    private String kind;
    private String type;
    private String label;
    private String value;
    private String displayName;
    private String address;
    private String checksum;
    private int version;
    private final Map<String, DefinitionProperty> properties = new LinkedHashMap<>();
    private final DefinitionProperty children = new DefinitionProperty("children", new Object[0]);
    private final DefinitionProperty members = new DefinitionProperty("members", new Object[0]);

    public ModelDefinition() {
    }

    public String getId() {
        return id;
    }

    /** The id the definition's element is found by, as a revision row keeps it. */
    public String getKey() {
        return getId();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifier() {
        return getId();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void renameModel(String name) {
        setName(name);
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /** The model type of the element defined, such as "Class". */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModelType() {
        return getType();
    }

    public String getTypeName() {
        return getType();
    }

    /** The key the element's icon is looked up by: its model type, as the icon source takes it. */
    public String getIconKey() {
        return getType();
    }

    /** The type and the name under which a model index lists the element defined. */
    public String getEntryType() {
        return getType();
    }

    public String getEntryData() {
        return getName();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The definition's value as text, such as the text a merge view shows for it. */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The name shown for the definition: its display name, else its label, else its name. */
    public String getDisplayName() {
        if (displayName != null) {
            return displayName;
        }
        return label != null ? label : name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    // properties

    /** The property of that name, or null when the definition has none. */
    public DefinitionProperty getProperty(String name) {
        return properties.get(name);
    }

    public DefinitionProperty findProperty(String name) {
        return getProperty(name);
    }

    public DefinitionProperty getPropertyByName(String name) {
        return getProperty(name);
    }

    public DefinitionProperty getAttribute(String name) {
        return getProperty(name);
    }

    public DefinitionProperty getChild(String name) {
        return getProperty(name);
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    /** The value of the property of that name, or null. */
    public Object getPropertyValue(String name) {
        DefinitionProperty property = getProperty(name);
        return property == null ? null : property.getValue();
    }

    /** The property of that name, added without a value when missing. */
    public DefinitionProperty getOrCreateProperty(String name) {
        return properties.computeIfAbsent(name, DefinitionProperty::new);
    }

    public DefinitionProperty addAttribute(String name) {
        return getOrCreateProperty(name);
    }

    public DefinitionProperty addProperty(String name) {
        return getOrCreateProperty(name);
    }

    /** The properties in the order they were first set. */
    public DefinitionProperty[] getProperties() {
        return properties.values().toArray(new DefinitionProperty[0]);
    }

    public DefinitionProperty[] getAttributes() {
        return getProperties();
    }

    public void removeProperty(String name) {
        properties.remove(name);
    }

    /**
     * Sets the property of that name to the value, adding it when missing. The flag is passed on
     * by the callers that merge definitions; a value is set the same way whatever it says.
     */
    public void setProperty(String name, Object value, boolean flag) {
        getOrCreateProperty(name).setValue(value);
    }

    public void setProperty(String name, String value, boolean flag) {
        setProperty(name, (Object) value, flag);
    }

    public void setProperty(String name, String[] value, boolean flag) {
        setProperty(name, (Object) value, flag);
    }

    public void setProperty(String name, Object[] value, boolean flag) {
        setProperty(name, (Object) value, flag);
    }

    public void setProperty(String name, int value, boolean flag) {
        setProperty(name, (Object) Integer.valueOf(value), flag);
    }

    public void setProperty(String name, long value, boolean flag) {
        setProperty(name, (Object) Long.valueOf(value), flag);
    }

    public void setProperty(String name, boolean value, boolean flag) {
        setProperty(name, (Object) Boolean.valueOf(value), flag);
    }

    public void setProperty(String name, ModelDefinition value, boolean flag) {
        setProperty(name, (Object) value, flag);
    }

    public void setProperty(String name, ModelDefinition[] value, boolean flag) {
        setProperty(name, (Object) value, flag);
    }

    public void setAttributeValue(String name, Long value, boolean flag) {
        setProperty(name, (Object) value, flag);
    }

    /** The namespace (package) the definition is written under: its "namespace" property, or null. */
    public String getNamespace() {
        Object value = getPropertyValue("namespace");
        return value == null ? null : value.toString();
    }

    public String getPackageName() {
        return getNamespace();
    }

    /** The property that holds the operand definitions of a combined fragment, or null. */
    public DefinitionProperty getOperandsProperty() {
        return getProperty("operands");
    }

    public DefinitionProperty getPrimaryProperty() {
        return getOperandsProperty();
    }

    /** The property that holds a type's values, or null. */
    public DefinitionProperty getValueProperty() {
        return getProperty("values");
    }

    // children and members

    /** The property that holds the child definitions. */
    public DefinitionProperty getRootProperty() {
        return children;
    }

    public DefinitionProperty getChildrenProperty() {
        return getRootProperty();
    }

    /** The child definitions (and any other items stored among them), never null. */
    public Object[] getChildren() {
        return children.getValues();
    }

    /** The names of the child definitions, in their order. */
    public Object[] getOrder() {
        java.util.List<Object> names = new java.util.ArrayList<Object>();
        for (Object child : getChildren()) {
            if (child instanceof ModelDefinition) {
                names.add(((ModelDefinition) child).getName());
            }
        }
        return names.toArray();
    }

    public Object[] getChildModels() {
        return getChildren();
    }

    public Object[] getValues() {
        return getChildren();
    }

    public Object[] getItems() {
        return getChildren();
    }

    /** The definition as the archive stores it: the XML ModelWriter writes, to compare by. */
    public String getContent() {
        return ModelWriter.toXml(this);
    }

    /** Replaces the children by a copy of the items given (none when null); the flag as for setProperty. */
    public void setChildren(Object[] items, boolean flag) {
        children.setValue(items == null ? new Object[0] : items.clone());
    }

    public Object[] getMembers() {
        return members.getValues();
    }

    public void setMembers(Object[] items, boolean flag) {
        members.setValue(items == null ? new Object[0] : items.clone());
    }
}
