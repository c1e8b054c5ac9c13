/*
 * Maps element type names to ModelElement2 classes and builds a new element for a type by
 * reflection, which needs an accessible no-argument constructor. A single shared instance is
 * created on the first getInstance call, and its constructor registers the default types.
 * createElement returns null for a null or unregistered type, or when instantiation throws; in
 * that case the exception goes to the Logger.
 */
package app.model4;

import java.util.Hashtable;

import app.util.Logger;

public class ElementRegistry {
    private ElementRegistry() {
        registerDefaults();
    }

    public static ElementRegistry getInstance() {
        if (instance == null) {
            instance = new ElementRegistry();
        }
        return instance;
    }

    public ModelElement2 createElement(String type) {
        ModelElement2 result = null;
        if (type != null) {
            Class cls = (Class) registry.get(type);
            if (cls != null) {
                try {
                    result = (ModelElement2) cls.newInstance();
                } catch (Exception e) {
                    Logger.reportException(e);
                }
            }
        }
        return result;
    }

    private void registerDefaults() {
        register("UseCaseToActivityDiagram", app.diagram.usecase.UseCaseToActivityDiagramElement.class);
    }

    private void register(String type, Class cls) {
        registry.put(type, cls);
    }

    private static ElementRegistry instance = null;
    private Hashtable registry = new Hashtable();
}
