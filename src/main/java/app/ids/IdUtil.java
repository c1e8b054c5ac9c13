package app.ids;

import app.model.ModelReference;

/**
 * The parts of a reference path ("owner$field"): the id before its first separator and the name
 * after its last one. A path without a separator is its own first and last part.
 */
public final class IdUtil {

    private IdUtil() {
    }

    public static String firstPart(String path) {
        if (path == null) {
            return null;
        }
        int i = path.indexOf(ModelReference.SEPARATOR);
        return i < 0 ? path : path.substring(0, i);
    }

    public static String lastPart(String path) {
        if (path == null) {
            return null;
        }
        int i = path.lastIndexOf(ModelReference.SEPARATOR);
        return i < 0 ? path : path.substring(i + 1);
    }
}
