package app.transfer;

/**
 * Class whose array type identifies the reversible id flavor.
 */
public class ReversibleIdTransferableWrapper {

    /**
     * This class serves only as the array type of REVERSIBLE_ID_FLAVOR.
     */
    final ReversibleIdTransferable transferable;

    public ReversibleIdTransferableWrapper(ReversibleIdTransferable transferable) {
        this.transferable = transferable;
    }

} // class ReversibleIdTransferableWrapper
