package app.model.tree;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The nested definitions: the value's definitions when it is one definition or a list of
     * items; null when it holds none.
     */
    public ModelDefinition[] getDefinitions() {
        Object value = getValue();
        if (value instanceof ModelDefinition[]) {
            return (ModelDefinition[]) value;
        }
        if (value instanceof ModelDefinition) {
            return new ModelDefinition[] { (ModelDefinition) value };
        }
        if (value instanceof Object[]) {
            List<ModelDefinition> definitions = new ArrayList<>();
            for (Object item : (Object[]) value) {
                if (item instanceof ModelDefinition) {
                    definitions.add((ModelDefinition) item);
                }
            }
            return definitions.toArray(new ModelDefinition[0]);
        }
        return null;
    }

    public void setDefinitions(ModelDefinition[] definitions) {
        setValue(definitions);
    }

    /** The nested property of that name, or null. */
    public ModelProperty getChild(String name) {
        return findChild(name);
    }
}
