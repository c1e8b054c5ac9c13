/*
 * Identifies a transition by the names of the model references in its from, to and code
 * attributes. The constructor joins them with underscores into a string computed once, and
 * toString returns that string.
 */
package app.checkin;

import app.model.tree.DefinitionProperty;
import app.model.ModelDefinition;
import app.model.ModelReference;

class TransitionKey {
    private final String key;

    final ProjectComparator owner;

    public TransitionKey(ProjectComparator owner, ModelElement2 transitionElement) {
        this.owner = owner;

        ModelDefinition model = transitionElement.getModel();
        String fromId = readAttribute(model, "from");
        String toId = readAttribute(model, "to");
        String codeId = readAttribute(model, "code");

        // A missing or non-reference attribute contributes the text null: from A, to B and no code
        // give A_B_null.
        key = fromId + "_" + toId + "_" + codeId;
    }

    private String readAttribute(ModelDefinition model, String propertyName) {
        DefinitionProperty prop = model.getAttribute(propertyName);

        if (prop != null) {
            Object value = prop.getValue();

            if (value instanceof ModelReference) {
                return ((ModelReference) value).getName();
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return key;
    }
}
