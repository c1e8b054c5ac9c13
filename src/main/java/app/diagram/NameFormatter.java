package app.diagram;

/**
 * Turns a property or type name as the model writes it ("metaModelElement") into the words a user
 * reads ("Meta Model Element").
 */
public final class NameFormatter {

    private NameFormatter() {
    }

    public static String format(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        StringBuilder words = new StringBuilder(name.length() + 8);
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (i == 0) {
                words.append(Character.toUpperCase(c));
            } else if (Character.isUpperCase(c) && !Character.isUpperCase(name.charAt(i - 1))) {
                words.append(' ').append(c);
            } else {
                words.append(c);
            }
        }
        return words.toString();
    }

    public static String toDisplayName(String name) {
        return format(name);
    }
}
