package app.transfer;

import java.awt.datatransfer.DataFlavor;

import app.shapes.ShapeList;

/**
 * The flavour shapes of the shape editor are dragged in: the ShapeList itself, within this program.
 */
public final class ShapeFlavors {

    public static final DataFlavor SHAPES = new DataFlavor(ShapeList.class, "Shapes");

    private ShapeFlavors() {
    }

    public static boolean isSupported(DataFlavor flavor) {
        return SHAPES.equals(flavor);
    }
}
