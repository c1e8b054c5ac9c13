/*
 * Transferable that adds one extra flavor to the base item bundle, carrying the dragged FileNodes
 * as SelectionData. The flavor list is the base flavors followed by the template flavor, and
 * getTransferData asks the superclass first, so it serves any flavor the superclass supports.
 */
package app.filebrowser;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bug.FileNode;
import app.data.DataItem;
import app.transfer.ItemTransferable;

/**
 * Model item bundle.
 */
public class TemplateTransferable extends ItemTransferable {
    protected static final DataFlavor templateFlavor = new DataFlavor(TemplateTransferable.class,"template_data");
    private final DataFlavor[] flavors = { templateFlavor };
    private SelectionData data;

    public TemplateTransferable(DataItem[] items, FileNode[] items2) {
        super(items);
        data = SelectionData.of(items2);
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        List<DataFlavor> list = new ArrayList<DataFlavor>(Arrays.asList(super.getTransferDataFlavors()));
        list.addAll(Arrays.asList(flavors));
        return list.toArray(new DataFlavor[list.size()]);
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        boolean supported = false;
        // Builds the combined list on each call, so flavors that the superclass reports are
        // accepted here as well.
        DataFlavor[] processedFlavors = getTransferDataFlavors();
        for (DataFlavor processedFlavor : processedFlavors) {
            if (processedFlavor.equals(flavor)) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (super.isDataFlavorSupported(flavor)) {
            return super.getTransferData(flavor);
        } else if (templateFlavor.equals(flavor)) {
            // Returns the same SelectionData object on every request.
            return data;
        }
        // Any flavor that neither the superclass nor the template flavor matches ends here.
        throw new UnsupportedFlavorException(flavor);
    }
}
