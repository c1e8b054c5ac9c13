package app.model.tree;

import app.model.ModelDefinition;
import app.model.ModelProperty;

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

    public void setStringValue(String value) {
        setValue(value);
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
}
