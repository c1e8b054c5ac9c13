package app.gridui;

/**
 * Checks the text typed into a card cell against the cell's validation: 0 takes any text, 1 a
 * class name (or nothing), 2 a list of class names separated by commas (or nothing).
 */
class CellTextValidator {

    private CellTextValidator() {
    }

    static boolean isValid(int validation, String text) {
        if (validation == 0 || text.isEmpty()) {
            return true;
        }
        String[] names = validation == 2 ? text.split(",", -1) : new String[] { text };
        for (String name : names) {
            if (!isClassName(name.trim())) {
                return false;
            }
        }
        return true;
    }

    private static boolean isClassName(String name) {
        if (name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isJavaIdentifierPart(c) && c != '.') {
                return false;
            }
        }
        return true;
    }
}
