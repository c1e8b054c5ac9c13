package app.dependents;

import java.util.HashMap;
import java.util.Map;

import app.modeling.ui.PaneProvider;

/**
 * Finds the specification pane of a model type. Each model type that has a specification dialog
 * is mapped to the class name of the provider that builds its pane; a pane is built anew on each
 * request, so callers may change it freely.
 */
public class PaneFactory {

    private static PaneFactory instance;

    private final Map<String, String> providers = new HashMap<String, String>();

    protected PaneFactory() {
        putClassName("ORMQualifier", "app.modeling.ui.QualifierSpecificationProvider");
        putClassName("PERTTask", "app.modeling.ui.PERTTaskSpecPane");
    }

    public static synchronized PaneFactory getInstance() {
        if (instance == null) {
            instance = new PaneFactory();
        }
        return instance;
    }

    /** Maps a model type to the class name of its pane provider. */
    public void putClassName(String modelType, String className) {
        providers.put(modelType, className);
    }

    public boolean hasPaneSchema(String modelType) {
        return modelType != null && providers.containsKey(modelType);
    }

    public boolean isSupported(String modelType) {
        return hasPaneSchema(modelType);
    }

    /** The specification pane of the model type, or null when the type has none. */
    public EditorPane findPaneSchema(String modelType) {
        String className = modelType == null ? null : providers.get(modelType);
        if (className == null) {
            return null;
        }
        try {
            PaneProvider provider = (PaneProvider) Class.forName(className).getDeclaredConstructor().newInstance();
            return provider.createSpecificationPane();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No pane provider " + className + " for " + modelType, e);
        }
    }
}
