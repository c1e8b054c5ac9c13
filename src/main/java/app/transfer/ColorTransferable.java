package app.transfer;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/** A color dragged within the program, such as a swatch of a color palette; null for no color. */
public class ColorTransferable implements Transferable {

    /** The flavor of a color handed within this program. */
    public static final DataFlavor COLOR_FLAVOR = new DataFlavor(Color.class, "Color");

    private final Color color;

    public ColorTransferable(Color color) {
        this.color = color;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {COLOR_FLAVOR};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return COLOR_FLAVOR.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return color;
    }
}
