package app.filetree2;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * A java.awt.datatransfer.Transferable for drag and drop of a {@link FileSelection}, offered
 * with the "template_data" DataFlavor.
 *
 * @see DataFlavor
 */
public class FileTransferable implements Transferable {

    protected static final DataFlavor FLAVOR = new DataFlavor(FileTransferable.class, "template_data");

    private DataFlavor[] flavors = { FLAVOR };

    private FileSelection batch;

    /**
     * Instantiate a Transferable for the given files.
     */
    public FileTransferable(final VersionedItem[] files) {
        // The selection keeps the given array; no copy is made.
        batch = FileSelection.of(files);
    }

    /**
     * Return the files as the Transferable data for the given DataFlavor.
     * @param flavor the DataFlavor for which the files are being requested.
     * @return the Transferable data for the given DataFlavor, in this case the FileSelection.
     * @throws UnsupportedFlavorException if the given DataFlavor isn't supported.
     */
    public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException, IOException {

        Object data = null;

        if (isDataFlavorSupported(flavor)) {
            data = batch;
        }
        else {
            // Any flavor other than FLAVOR is rejected.
            throw new UnsupportedFlavorException(flavor);
        }

        return data;
    }

    /**
     * Return the DataFlavors associated with this Transferable.
     * @return the DataFlavors associated with this Transferable.
     */
    public DataFlavor[] getTransferDataFlavors() {
        // The internal array is returned, so changes a caller makes to it affect this object.
        return flavors;
    }

    /**
     * Returns whether or not the Transferable matches the given DataFlavor.
     * @param flavor the DataFlavor being tested.
     * @return true if the given flavor is supported, else false.
     */
    public boolean isDataFlavorSupported(final java.awt.datatransfer.DataFlavor flavor) {
        return flavor.equals(FLAVOR);
    }
}
