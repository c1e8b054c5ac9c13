package app.validation;

import app.dispatch.ModelDispatcher;
import app.dispatch.ModelHandler;
import java.util.HashMap;

/**
 * Selects the right model element checking algorithm.
 */
public class CheckerRegistry extends ModelDispatcher {
    /** Associates UML element types to model element checkers. */
    protected final HashMap checkers;
    /** singleton instance. */
    private static CheckerRegistry instance;

    /**
     * Lazy singleton without synchronization; concurrent first calls could build two registries.
     */
    public static CheckerRegistry getInstance() {
        if (instance == null) {
            instance = new CheckerRegistry();
        }
        return instance;
    }

    private CheckerRegistry() {
        // Keys must match getModelType() strings exactly; an unlisted type gets a null handler
        // from findHandler.
        checkers = new HashMap();
        // Container-like types only need their names checked, so they share one
        // NamedElementChecker kind.
        checkers.put("Package", new NamedElementChecker());
        checkers.put("Subsystem", new NamedElementChecker());
        checkers.put("Model", new NamedElementChecker());
        checkers.put("Collaboration", new NamedElementChecker());
        checkers.put("Class", new ClassChecker());
        checkers.put("Attribute", new AttributeChecker());
        checkers.put("Operation", new OperationChecker());
        checkers.put("Parameter", new ParameterChecker());
    }

    /**
     * Finds method for handling checking of the UML element.
     * @param modelType UML element type, for selecting checking algorithm
     */
    @Override
    protected ModelHandler findHandler(String modelType) {
        // Returns null for model types with no registered checker.
        return (ModelHandler) checkers.get(modelType);
    }
}
