package app.transfer;

/**
 * Class whose array type identifies the path selection flavor.
 */
public class PathSelectionTransferableWrapper {

    /**
     * This class serves only as the array type of PATH_FLAVOR.
     */
    final PathSelectionTransferable transferable;

    public PathSelectionTransferableWrapper(PathSelectionTransferable transferable) {
        this.transferable = transferable;
    }

} // class PathSelectionTransferableWrapper
