package app.schema;

/**
 * A DDL name as the model keeps it: a quoted name ("..." or [...]) without its quotes.
 */
final class Names {
    private Names() {
    }

    static String unquote(String name) {
        if (name != null && name.length() > 1
                && (name.startsWith("\"") && name.endsWith("\"") || name.startsWith("[") && name.endsWith("]"))) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }

    static String[] unquote(String[] names) {
        if (names == null) {
            return null;
        }
        String[] result = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = unquote(names[i]);
        }
        return result;
    }
}
