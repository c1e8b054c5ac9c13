package app.dependents;

import java.util.HashMap;
import java.util.Map;

/**
 * The design patterns of this workspace by name: the file each pattern is stored in. A pattern
 * renamed during a pattern sync is recorded under its new name and file.
 */
public class PatternRegistry {

    private static final Map<String, String> PATHS = new HashMap<String, String>();

    public static synchronized void updatePatternPath(String path, String name) {
        PATHS.values().remove(path);
        PATHS.put(name, path);
    }
}
