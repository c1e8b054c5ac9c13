package app.model;

/**
 * A named property of a model element: its value, read raw or converted, and the child properties
 * that a compound value (such as a font) is made of.
 */
public class ModelProperty {
    private final String name;
    private ModelPropertyOwner owner;
    private Object value;
    private ModelProperty[] children;

    public ModelProperty(String name) {
        this.name = name;
    }

    public ModelProperty(ModelPropertyOwner owner, String name) {
        this(name);
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    /** The name in words, as a user reads it: "primaryActors" is "Primary Actors". */
    public String getReadableName() {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (i == 0) {
                words.append(Character.toUpperCase(c));
            } else {
                if (Character.isUpperCase(c) && !Character.isUpperCase(name.charAt(i - 1))) {
                    words.append(' ');
                }
                words.append(c);
            }
        }
        return words.toString();
    }

    /** The key that names the property in a path of keys: its name. */
    public String getKey() {
        return name;
    }

    public ModelPropertyOwner getModelPropertyOwner() {
        return owner;
    }

    /** The element that holds this property, or null when it has no owner. */
    public ModelElement3 getParent() {
        return owner == null ? null : owner.getOwnerAsMetaModelElement();
    }

    public Object getValue() {
        return value;
    }

    public Object getValueAsObject() {
        return value;
    }

    public Object getRawValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setValueFromObject(Object value) {
        setValue(value);
    }

    /** True when the property holds a value; an empty string or array counts as a value. */
    public boolean hasValue() {
        return value != null;
    }

    /**
     * Whether the property may be left without a value: a property of the in-memory model has no
     * lower bound, so it may.
     */
    public boolean isOptional() {
        return true;
    }

    public boolean isPresent() {
        return hasValue();
    }

    public boolean isSet() {
        return hasValue();
    }

    /** True when the property refers to a model element rather than holding text. */
    public boolean isMetaModelElement() {
        return value instanceof ModelElement3;
    }

    public ModelElement3 getMetaModelElementValue() {
        return value instanceof ModelElement3 ? (ModelElement3) value : null;
    }

    /** True when the property holds text rather than an element. */
    public boolean isText() {
        return value instanceof String;
    }

    public boolean isString() {
        return isText();
    }

    public String getTextValue() {
        return value instanceof String ? (String) value : null;
    }

    /** A property with no default of its own is at its default while it holds no value. */
    public boolean isValueEqualsDefault() {
        return !hasValue();
    }

    /** The value as text: null when there is none, else its string form. */
    public String getValueAsString() {
        return value == null ? null : value.toString();
    }

    public String getStringValue() {
        return getValueAsString();
    }

    public String getString() {
        return getValueAsString();
    }

    public String getText() {
        return getValueAsString();
    }

    public void setText(String text) {
        setValue(text);
    }

    /** A number's int value, or a text parsed as an int; 0 when there is no value or no number. */
    /** The colour the property holds, by value or by its red, green, blue and alpha parts; or null. */
    public java.awt.Color getColor() {
        return app.ui.importdialog.ModelSection.toColor(this);
    }

    /** The property's value read as bit flags: its number, 0 when it holds none. */
    public int getFlags() {
        return getIntValue();
    }

    public int getIntValue() {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /** A kind held as the property's number (the type of a link, for one). */
    public int getKind() {
        return getIntValue();
    }

    public int getInt() {
        return getIntValue();
    }

    /** A Boolean's value, or a text read as "true" in any case; false otherwise. */
    public boolean getBooleanValue() {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        return value instanceof String && Boolean.parseBoolean(((String) value).trim());
    }

    public boolean getBoolean() {
        return getBooleanValue();
    }

    /** The values of a multi-valued property; a single value is one item, no value none. */
    public Object[] getValues() {
        if (value == null) {
            return new Object[0];
        }
        if (value instanceof Object[]) {
            return (Object[]) value;
        }
        return new Object[] { value };
    }

    /** The items of a multi-valued property; null when the value is not an array. */
    public Object[] getItems() {
        return value instanceof Object[] ? (Object[]) value : null;
    }

    public boolean hasValues() {
        return getValues().length > 0;
    }

    /** True when the value is an array of items. */
    public boolean isMultiValued() {
        return value instanceof Object[];
    }

    public boolean isMultiple() {
        return isMultiValued();
    }

    public ModelProperty[] getChildren() {
        return children;
    }

    public ModelProperty[] getSubProperties() {
        return children;
    }

    public void setChildren(ModelProperty[] children) {
        this.children = children;
    }

    /** The child property of that name, or null. */
    public ModelProperty findChild(String childName) {
        if (children != null) {
            for (ModelProperty child : children) {
                if (child != null && child.getName() != null && child.getName().equals(childName)) {
                    return child;
                }
            }
        }
        return null;
    }

    public ModelProperty getChild(String childName) {
        return findChild(childName);
    }

    public void setPropertyValue(Object value) {
        setValue(value);
    }

    /** The property as a value list shows it: its name. */
    public String describe() {
        return getName();
    }

    /** The kind of the property, as exports tell values apart: 7, a plain value. */
    public int getPropertyType() {
        return 7;
    }

    public ModelProperty find(String childName) {
        return findChild(childName);
    }

    /** Replaces the value by these references. */
    public void setReferences(ModelReference[] references) {
        setValue(references);
    }

    /** The reference the value holds, or null when it holds none. */
    public ModelReference getReference() {
        return value instanceof ModelReference ? (ModelReference) value : null;
    }

    /** The references the value holds: one reference, or the references of a list; null for none. */
    public ModelReference[] getReferences() {
        return itemsOf(value, ModelReference.class);
    }

    public ModelProperty findChildProperty(String childName) {
        return findChild(childName);
    }

    /** Sets the items of a multi-valued property. */
    public void setValues(Object[] values) {
        setValue(values);
    }

    public ModelProperty getSubProperty(String childName) {
        return findChild(childName);
    }

    /** The values as texts: each item's text, or none when there is no value. */
    public String[] getStringValues() {
        Object[] values = getValues();
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            texts[i] = values[i] == null ? null : values[i].toString();
        }
        return texts;
    }

    /**
     * The nested definitions: the value's definitions when it is one definition or a list of
     * items; null when it holds none.
     */
    public ModelDefinition[] getDefinitions() {
        return itemsOf(getValue(), ModelDefinition.class);
    }

    /** The one definition the value holds, or the first of its list; null when it holds none. */
    public ModelDefinition getDefinition() {
        ModelDefinition[] definitions = getDefinitions();
        return definitions == null || definitions.length == 0 ? null : definitions[0];
    }

    /** The value as a whole number; 0 when it holds none or no number. */
    public long getLongValue() {
        Object value = getValue();
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The items of that type a value holds: itself, or those of a list; null for none. */
    @SuppressWarnings("unchecked")
    private static <T> T[] itemsOf(Object value, Class<T> type) {
        if (value instanceof Object[] && type.isAssignableFrom(value.getClass().getComponentType())) {
            return (T[]) value;
        }
        if (type.isInstance(value)) {
            T[] one = (T[]) java.lang.reflect.Array.newInstance(type, 1);
            one[0] = (T) value;
            return one;
        }
        if (value instanceof Object[]) {
            java.util.List<T> items = new java.util.ArrayList<>();
            for (Object item : (Object[]) value) {
                if (type.isInstance(item)) {
                    items.add((T) item);
                }
            }
            return items.toArray((T[]) java.lang.reflect.Array.newInstance(type, 0));
        }
        return null;
    }
}
