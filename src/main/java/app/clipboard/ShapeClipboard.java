package app.clipboard;

import app.shapes.ShapeList;
import app.util.Logger;

/**
 * The clipboard of the shape editor: a copy of the shapes last copied, which each paste copies
 * again.
 */
public final class ShapeClipboard {

    private static ShapeList contents;

    private ShapeClipboard() {
    }

    public static void copy(ShapeList shapes) {
        contents = copyOf(shapes);
    }

    /** A fresh copy of what was copied, or null when nothing was. */
    public static Object getContents() {
        return contents == null ? null : copyOf(contents);
    }

    private static ShapeList copyOf(ShapeList shapes) {
        try {
            return (ShapeList) shapes.clone();
        } catch (CloneNotSupportedException e) {
            Logger.error(e);
            return null;
        }
    }
}
