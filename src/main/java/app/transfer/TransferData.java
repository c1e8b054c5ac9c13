package app.transfer;

import java.io.IOException;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.datatransfer.Transferable;
import java.io.Serializable;

/**
 * What a drag of rows out of a shape's list carries: the pressed row's element, the shape's model
 * element (nodeId) and its type, and the ids of all rows dragged.
 */
public class TransferData implements Serializable {

    public final String elementId;
    public final String nodeId;
    public final String elementType;
    public final String[] elementIds;
    /** A cell view's drag gives its view's id and its diagram's id in the places of nodeId and elementType. */
    public final String viewId;
    public final String modelId;

    public TransferData(String elementId, String nodeId, String elementType, String[] elementIds) {
        this.elementId = elementId;
        this.nodeId = nodeId;
        this.elementType = elementType;
        this.elementIds = elementIds;
        this.viewId = nodeId;
        this.modelId = elementType;
    }

    /** The shapes a transfer carries in the shapes flavour, or null when it carries none. */
    public static Object getData(Transferable t) {
        if (t == null || !t.isDataFlavorSupported(ShapeFlavors.SHAPES)) {
            return null;
        }
        try {
            return t.getTransferData(ShapeFlavors.SHAPES);
        } catch (UnsupportedFlavorException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
