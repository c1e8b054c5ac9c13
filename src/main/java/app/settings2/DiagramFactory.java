package app.settings2;

import java.util.HashMap;
import java.util.Map;

/**
 * The layers registered for each diagram type, in the order they were given.
 */
public class DiagramFactory {

    private static final Map<String, String[]> layers = new HashMap<>();

    public static void register(OptionsRegistry options, String diagramType, String[] diagramLayers) {
        synchronized (layers) {
            layers.put(diagramType, diagramLayers.clone());
        }
    }

    public static String[] getLayers(String diagramType) {
        synchronized (layers) {
            String[] result = layers.get(diagramType);
            return result == null ? null : result.clone();
        }
    }
}
