package v.cgp;

import app.diagram.Diagram2;
import app.model.ModelElement3;

/**
 * Names the files an export writes of diagrams and model elements (its settings' naming): a
 * diagram by its name, a model element by its name; null for anything else.
 */
public interface NameProvider {

    default NameProvider getSettings() {
        return this;
    }

    default NameProvider getNaming() {
        return this;
    }

    default String getName(Object item) {
        if (item instanceof Diagram2) {
            return ((Diagram2) item).getName();
        }
        return item instanceof ModelElement3 ? ((ModelElement3) item).getName() : null;
    }
}
