package app.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * The transferable of rows dragged out of a shape's list (columns, triggers, ...); its data is a
 * TransferData.
 */
public class ColumnDataFlavor implements Transferable {

    public static final DataFlavor FLAVOR = new DataFlavor(TransferData.class, "Rows");

    private final TransferData data;

    public ColumnDataFlavor(String elementId, String nodeId, String elementType, String[] elementIds) {
        data = new TransferData(elementId, nodeId, elementType, elementIds);
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {FLAVOR};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return FLAVOR.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return data;
    }
}
