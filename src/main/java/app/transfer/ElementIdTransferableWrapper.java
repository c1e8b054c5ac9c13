package app.transfer;

/**
 * Class whose array type identifies the element id flavor.
 */
public class ElementIdTransferableWrapper {

    /**
     * This class serves only as the array type of ELEMENT_ID_FLAVOR, and its instances are not
     * what a transfer returns.
     */
    final ElementIdTransferable transferable;

    public ElementIdTransferableWrapper(ElementIdTransferable transferable) {
        this.transferable = transferable;
    }

} // class ElementIdTransferableWrapper
