package app.license;

/**
 * The position of a product id in the selector's product list (ProductCatalog.PRODUCT_CODES).
 */
public class ProductCodes {

    /** The index of the product id, or -1 for an id the catalogue lacks. */
    public static int indexOfProductCode(String productCode) {
        for (int i = 0; i < ProductCatalog.PRODUCT_CODES.length; i++) {
            if (ProductCatalog.PRODUCT_CODES[i].equals(productCode)) {
                return i;
            }
        }
        return -1;
    }
}
