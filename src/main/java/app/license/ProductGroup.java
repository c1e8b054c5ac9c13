/*
 * Holds license records that share a product, an edition and a product version, and builds sorted
 * groups of them. groupKeys splits each license's product name with ProductInfo.parseProductName,
 * buckets licenses in a map under a combined text key, and creates a group the first time a key
 * appears. It then sorts the groups with ProductComparator. Each group appends its licenses to an
 * array that grows by one per addKey.
 */
package app.license;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.util.Logger;

public class ProductGroup
{

    private final String productName;
    private final String version;
    private final String userName;
    private LicenseInfo[] keys;
    
    public static ProductGroup[] groupKeys(LicenseInfo[] keys)
    {
        Map groups = new HashMap();
        // A null input gives an empty result instead of an exception.
        int size = (keys == null) ? 0 : keys.length;
        for (int i = 0; i < size; i++)
        {
            LicenseInfo k = keys[i];
            // One-element arrays act as out-parameters that parseProductName fills when it returns
            // true.
            String[] productName = new String[1];
            String[] versionName = new String[1];
            if (ProductInfo.parseProductName(k.getProductName(), productName, versionName))
            {
                // Example: product X, edition Y and product version 2 give the map key X~Y~2.
                String key = productName[0] + "~" + versionName[0] + "~" + k.getProductVersion();
                ProductGroup group = (ProductGroup)groups.get(key);
                if (group == null)
                {
                    // The third constructor argument is the license's product version, which
                    // getUserName later returns.
                    group = new ProductGroup(productName[0], versionName[0], k.getProductVersion());
                    groups.put(key, group);
                }
                group.addKey(k);
            }
            else
            {
                // Licenses with unparseable names are logged and left out of every group.
                Logger.warn("Unknown product name: " + k.getProductName());
            }
        }
        ProductGroup[] result = new ProductGroup[groups.values().size()];
        groups.values().toArray(result);
        Arrays.sort(result, new ProductComparator());
        return result;
    }
    
    public ProductGroup(String productName, String version, String userName)
    {
        this.productName = productName;
        this.version = version;
        this.userName = userName;
    }
    
    public String getProductName() {
        return productName;
    }
    
    public String getVersion() {
        return version;
    }
    
    public String getUserName() {
        return userName;
    }
    
    public void addKey(LicenseInfo k)
    {
        // keys stays null until the first addKey; each later call copies into an array one longer,
        // so adding n keys copies about n*n/2 references.
        if (keys == null)
        {
            keys = new LicenseInfo[1];
            keys[0] = k;
        }
        else
        {
            int len = keys.length;
            LicenseInfo[] temp = new LicenseInfo[len + 1];
            System.arraycopy(keys, 0, temp, 0, len);
            temp[len] = k;
            keys = temp;
        }
    }
    
    /**
     * Returns the internal array itself, or null when no key was added.
     */
    public LicenseInfo[] getKeys()
    {
        return keys;
    }
    
    public int getKeyCount()
    {
        return (keys == null) ? 0 : keys.length;
    }
    
    /**
     * Counts licenses whose isValid returns true; zero when none were added.
     */
    public int getActiveKeyCount()
    {
        int count = 0;
        int size = (keys == null) ? 0 : keys.length;
        for (int i = 0; i < size; i++)
        {
            if (keys[i].isValid())
            {
                count++;
            }
        }
        return count;
    }

}
