package app.filebrowser;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import app.bug.FileNode;

/**
 * The Class FileTransferable carries a selection of {@link FileNode} items, offered
 * either as the selection itself or as a java file list.
 */
class FileTransferable implements Transferable {

    /** The flavor that carries the selection itself. */
    public final static DataFlavor FILE_FLAVOR =
        new DataFlavor(FileTransferable.class, "java_file_list_vp");

    private final FileSelection data;
    private final DataFlavor[] flavors;

    /**
     * Creates a new data object.
     *
     * @param files the files to be transferred
     * @param isMove whether the items are moved rather than copied
     */
    public FileTransferable(FileNode[] files, boolean isMove) {
        data = new FileSelection(files, isMove);
        flavors = new DataFlavor[] {FILE_FLAVOR, DataFlavor.javaFileListFlavor};
    }

    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    /**
     * Supported only for the two flavors listed in the constructor.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        boolean supported = false;
        for (DataFlavor current : flavors) {
            if (current.equals(flavor)) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    /**
     * Returns the selection for the own flavor, a file list for the standard one and null for
     * others, without throwing UnsupportedFlavorException.
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (FILE_FLAVOR.equals(flavor))
            return data;
        else if (DataFlavor.javaFileListFlavor.equals(flavor))
            return data.listFiles();
        else
            return null;
    }
}
