/*
 * Orders ProductGroup objects for the sort in ProductGroup.groupKeys, first by the position of the
 * group's product name in ProductInfo's product list, then by the position of its version in the
 * edition list.
 */
package app.license;

import java.util.Comparator;

final class ProductComparator implements Comparator
{

    public int compare(Object objectOne, Object objectTwo)
    {
        if ((!(objectOne instanceof ProductGroup)) ||
            (!(objectTwo instanceof ProductGroup)))
        {
            // A non-ProductGroup on either side makes the first argument sort as the smaller.
            return -1;
        }
        
        ProductGroup groupOne = (ProductGroup)objectOne;
        ProductGroup groupTwo = (ProductGroup)objectTwo;
        
        int prodOne = ProductInfo.indexOfProduct(groupOne.getProductName());
        int prodTwo = ProductInfo.indexOfProduct(groupTwo.getProductName());
        if (prodTwo == -1)
        {
            return -1;
        }        
        if (prodOne != prodTwo)
        {
            // The index difference gives the order; for example, indexes 2 and 5 return -3,
            // placing the first group ahead.
            return prodOne - prodTwo;
        }

        int editOne = ProductInfo.indexOfEdition(groupOne.getVersion());
        int editTwo = ProductInfo.indexOfEdition(groupTwo.getVersion());
        if (editTwo == -1)
        {
            return -1;
        }
        if (editOne != editTwo)
        {
            return editOne - editTwo;
        }
        
        return -1;

    }

}
