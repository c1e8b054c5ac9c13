package app.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.data.DataItem;

/**
 * The files of a drag, as a list of files that other windows and the system's file manager take.
 */
public class ItemTransferable implements Transferable {

    private final DataItem[] items;

    public ItemTransferable(DataItem[] items) {
        this.items = items == null ? new DataItem[0] : items;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { DataFlavor.javaFileListFlavor };
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return DataFlavor.javaFileListFlavor.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, java.io.IOException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        List<File> files = new ArrayList<File>();
        for (DataItem item : items) {
            files.add(new File(item.getPath()));
        }
        return files;
    }
}
