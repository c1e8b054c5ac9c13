package app.model.tree;

import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;

/**
 * A named value of a {@link ModelDefinition}: a text, number, flag, list of texts, or one or more
 * nested definitions.
 */
public class DefinitionProperty extends ModelProperty {

    public DefinitionProperty(String name) {
        super(name);
    }

    public DefinitionProperty(String name, Object value) {
        super(name);
        setValue(value);
    }

    /** The references the property holds: its value as references, a text each a path. */
    public ModelReference[] getReferences() {
        Object value = getValue();
        Object[] items = value instanceof Object[] ? (Object[]) value : value == null ? new Object[0] : new Object[] { value };
        java.util.List<ModelReference> references = new java.util.ArrayList<ModelReference>();
        for (Object item : items) {
            if (item instanceof ModelReference)
                references.add((ModelReference) item);
            else if (item instanceof String)
                references.add(new ModelReference((String) item));
        }
        return references.toArray(new ModelReference[references.size()]);
    }

    public void setStringValue(String value) {
        setValue(value);
    }

    /** A transit method's renamed text, which the definition's property takes as its value. */
    public void setTypeName(String value) {
        setStringValue(value);
    }

    /** The value as the type the caller reads it as. */
    @SuppressWarnings("unchecked")
    public <T> T getTypedValue() {
        return (T) getValue();
    }

    public void setDefinitions(ModelDefinition[] definitions) {
        setValue(definitions);
    }

    /** The nested property of that name, or null. */
    public ModelProperty getChild(String name) {
        return findChild(name);
    }

    /** The nested properties that are definition properties, as the merge and check-in code reads them. */
    @Override
    public DefinitionProperty[] getChildren() {
        ModelProperty[] children = super.getChildren();
        if (children == null) {
            return null;
        }
        java.util.List<DefinitionProperty> found = new java.util.ArrayList<DefinitionProperty>();
        for (ModelProperty child : children) {
            if (child instanceof DefinitionProperty) {
                found.add((DefinitionProperty) child);
            }
        }
        return found.toArray(new DefinitionProperty[0]);
    }

    /** The value as the number a kind is coded by (see getIntValue). */
    public int getType() {
        return getIntValue();
    }

    /** Whether the value is a reference to a model. */
    public boolean isResolved() {
        return getReference() != null;
    }

    public DefinitionProperty[] getChildProperties() {
        return getChildren();
    }

    /** The nested definition property of that name, or null. */
    @Override
    public DefinitionProperty findChildProperty(String name) {
        ModelProperty child = findChild(name);
        return child instanceof DefinitionProperty ? (DefinitionProperty) child : null;
    }

    @Override
    public DefinitionProperty getSubProperty(String name) {
        return findChildProperty(name);
    }

    @Override
    public DefinitionProperty[] getSubProperties() {
        return getChildren();
    }

    /** The definition the property holds, or null when its value is none. */
    public ModelDefinition getDefinition() {
        Object value = getValue();
        return value instanceof ModelDefinition ? (ModelDefinition) value : null;
    }

    /** The value a change of this property starts from: the definition's own value. */
    public Object getDefaultValue() {
        return getValue();
    }

    /** The value held before a merge sets a new one: the value as it stands. */
    public Object getOldValue() {
        return getValue();
    }
}
