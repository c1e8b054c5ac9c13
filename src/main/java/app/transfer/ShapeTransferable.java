package app.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import app.shapes.ShapeList;

/**
 * Carries a list of shapes in the shapes flavour.
 */
public class ShapeTransferable implements Transferable {

    private final ShapeList shapes;

    public ShapeTransferable(ShapeList shapes) {
        this.shapes = shapes;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {ShapeFlavors.SHAPES};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return ShapeFlavors.isSupported(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return shapes;
    }
}
