package app.nodes;

import java.util.Map;

/**
 * Reads and writes the icons of a mind map node in the project's icon registry, by the node's id.
 */
public class IconReader {

    /** The node's icons, or null where it has none. */
    public String[] readIcons(String nodeId, Map<String, String[]> registry) {
        String[] icons = registry.get(nodeId);
        return icons == null ? null : icons.clone();
    }

    public void writeIcons(String nodeId, String[] icons, Map<String, String[]> registry) {
        registry.put(nodeId, icons.clone());
    }
}
