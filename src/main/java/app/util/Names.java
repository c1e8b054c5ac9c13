package app.util;

import java.util.Arrays;
import java.util.List;

/**
 * Names that must differ from the names already taken, such as the sheets of a workbook.
 */
public class Names {

    private Names() {
    }

    /**
     * The name itself when no taken name equals it (ignoring case, as sheet names compare);
     * else the name followed by " (2)", " (3)" and so on, the first that is free.
     */
    public static String uniqueName(String[] taken, String name) {
        List<String> names = Arrays.asList(taken);
        String candidate = name;
        for (int i = 2; contains(names, candidate); i++) {
            candidate = name + " (" + i + ")";
        }
        return candidate;
    }

    private static boolean contains(List<String> names, String candidate) {
        for (String s : names) {
            if (s != null && s.equalsIgnoreCase(candidate)) {
                return true;
            }
        }
        return false;
    }
}
