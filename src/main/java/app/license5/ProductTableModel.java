/*
 * Table model with one read-only row per product group and six string columns: name, two
 * descriptive columns, and total, available and invalid key counts. filterProducts replaces the
 * row data. The count columns are computed on every read, and the invalid count is based on key
 * expiry checked against the current time.
 */
package app.license5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.license.LicenseInfo;
import app.license.ProductGroup;
import app.license.ProductInfo;
import v.table.ClockBaseline;

public class ProductTableModel extends AbstractTableModel {

    /**
     * Column indices 0 to 5; getColumnCount returns 6 to match them, and getColumnName and
     * getValueAt find columns by comparing against these values.
     */
    private int productColumn = 0;
    private int editionColumn = 1;
    private int versionColumn = 2;
    private int availableColumn = 3;
    private int invalidColumn = 4;
    private int totalColumn = 5;

    public int getProductColumn() {
        return productColumn;
    }

    public int getEditionColumn() {
        return editionColumn;
    }

    public int getVersionColumn() {
    	return versionColumn;
    }
    
    public int getTotalColumn() {
        return totalColumn;
    }

    public int getAvailableColumn() {
        return availableColumn;
    }

    public int getInvalidColumn() {
        return invalidColumn;
    }

    private ProductGroup[] products;

    /**
     * Replaces the rows but does not fire a table-change event itself.
     */
    public synchronized void filterProducts(ProductGroup[] products, String[] productNames) {
    	// A null or empty name list keeps every group and stores the caller's array as given.
    	if (productNames == null || productNames.length == 0)
    		this.products = products;
    	else {
    		Collection productList = new ArrayList();
    		// A null product array with a non-empty name list gives an empty array rather than
    		// null.
    		int count = products == null ? 0 : products.length;
    		for (int i = 0; i < count; ++i) {
    			ProductGroup product = products[i];
    			String productName = product.getProductName();
    			// The break adds each group at most once, even when its name appears more than
    			// once in the list. A null entry in productNames throws.
    			for (String name : productNames) {
    				if (name.equals(productName)) {
    					productList.add(product);
    					break;
    				}
    			}
    		}
    		this.products = new ProductGroup[productList.size()];
    		productList.toArray(this.products);
    	}
    }

    /**
     * Throws when the index is out of range or when no products have been set.
     */
    public ProductGroup getProduct(int id) {
        return products[id];
    }

    public int getRowCount() {
        if (products == null)
            return 0;
        else
            return products.length;
    }

    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int c) {
        if (c == productColumn) {
            return LanguageManager.getInstance().translate("Product");
        } else if (c == editionColumn) {
            return LanguageManager.getInstance().translate("Edition");
		} else if (c == versionColumn) {
        	return LanguageManager.getInstance().translate("Version");
        } else if (c == totalColumn) {
            return LanguageManager.getInstance().translate("Total");
        } else if (c == availableColumn) {
            return LanguageManager.getInstance().translate("Available");
        } else if (c == invalidColumn) {
            return LanguageManager.getInstance().translate("Invalid");
        } else
            return null;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        ProductGroup product = products[rowIndex];
        if (columnIndex == productColumn) {
            return product.getProductName();
        } else if (columnIndex == editionColumn) {
            // The edition column reads getVersion() and the version column reads getUserName().
            return product.getVersion();
        } else if (columnIndex == versionColumn) {
        	return product.getUserName();
        } else if (columnIndex == totalColumn) {
            return String.valueOf(product.getKeyCount());
        } else if (columnIndex == availableColumn) {

            // Available keys are total minus active minus expired. For example, 10 keys with 3
            // active and 2 expired gives 5.
            return String.valueOf(
                    (product.getKeyCount() - product.getActiveKeyCount()) - countInvalid(product));
        } else if (columnIndex == invalidColumn) {
            return String.valueOf(countInvalid(product));
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Counts keys whose license has an expiry date before now; keys without a license object are
     * skipped.
     */
    private int countInvalid(ProductGroup product) {

        // Non-trial keys are compared with ClockBaseline.getBaseline() instead of the system
        // clock.
        Date utcNow = ClockBaseline.getBaseline();

        Date realNow = new Date(System.currentTimeMillis());

        LicenseInfo[] keys = product.getKeys();

        int count = keys == null ? 0 : keys.length;
        int result = 0;
        for (int i = 0; i < count; ++i) {
            ProductInfo key = keys[i].getLicense();
            if (key == null)
                continue;

            // trial keys are checked against the local clock
            Date now;
            if (key.isTrial())
                now = realNow;
            else
                now = utcNow;

            // getExpireDate is read as epoch milliseconds; expiring exactly now does not count,
            // because before() is strict.
            Date expire = new Date(key.getExpireDate());
            if (expire.before(now))
                ++result;
        }

        return result;
    }
}
