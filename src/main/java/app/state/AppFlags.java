package app.state;

import java.util.HashMap;
import java.util.Map;

/**
 * Global mutable state: one flag starting false and one shared raw HashMap, both static and
 * visible to all callers.
 */
public class AppFlags {
    public static boolean enabled = false;

    public static Map registry = new HashMap();
}
