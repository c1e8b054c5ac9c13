/*
 * Orders ProductInfo objects by where their product id appears in ProductCodes. Ids that are not
 * found there (index -1) sort after all known ones.
 */
package app.selector;

import java.util.Comparator;

import app.license.ProductCodes;

class ProductComparator implements Comparator {
    final ProductSelector owner;

    ProductComparator(ProductSelector owner) {
        this.owner = owner;
    }

    public int compare(Object arg0, Object arg1) {
        ProductInfo product0 = (ProductInfo)arg0;
        ProductInfo product1 = (ProductInfo)arg1;

        int product0Index = ProductCodes.indexOfProductCode(product0.productId);
        int product1Index = ProductCodes.indexOfProductCode(product1.productId);

        // For example, indexes 2 and 5 give -3, so index 2 comes first. Indexes 3 and -1 give -1,
        // putting the unknown id last. Two unknown ids compare as equal.
        if (product0Index == product1Index) {
            return 0;
        }
        if (product1Index == -1) {
            return -1;
        }
        if (product0Index == -1) {
            return 1;
        }
        return product0Index - product1Index;
    }
}
