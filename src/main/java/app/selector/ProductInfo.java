/*
 * Describes one product with fixed identity and descriptive fields, plus a mutable installation
 * directory and editions array. The installed flag is fixed at construction from whether a
 * directory was given, so later setInstallationDir calls do not change it. The edition queries
 * read the array stored by setEditions, and getLaunchers maps the product id to a fixed list of
 * launcher names.
 */
package app.selector;

import java.util.ArrayList;
import java.util.Collection;

public class ProductInfo {
    /**
     * Product Id
     */
    public final String productId;
    /**
     * Installation status of this product
     */
    public final boolean installed;
    /**
     * Display name of this product
     */
    public final String displayName;
    /**
     * Short name of this product
     */
    @Deprecated
    public final String shortName;
    /**
     * Category of this product
     */
    public final String category;
    /**
     * Description
     */
    public final String description;

    /**
     * Can disagree with installed after setInstallationDir; for example, setting null here leaves
     * installed true.
     */
    private String installationDir;
    /**
     * Null until setEditions is called; stored and returned as the same array, so callers share
     * it.
     */
    private Edition[] editions;

    /**
     * Create a product info
     */
    public ProductInfo(String productId, String installationDir, String displayName, String shortName, String category, String description) {
        this.productId = productId;
        if (installationDir == null) {
            this.installationDir = null;
            installed = false;
        } else {
            this.installationDir = installationDir;
            installed = true;
        }
        this.displayName = displayName;
        this.shortName = shortName;
        this.category = category;
        this.description = description;
    }

    /**
     * Set installation directory
     * 
     * @param installationDir
     */
    public void setInstallationDir(String installationDir) {
        this.installationDir = installationDir;
    }

    /**
     * Get installation directory
     */
    public String getInstallationDir() {
        return this.installationDir;
    }

    /**
     * Set editions
     * 
     * @param editions
     */
    public void setEditions(Edition[] editions) {
        this.editions = editions;
    }

    /**
     * Get editions
     */
    public Edition[] getEditions() {
        return editions;
    }

    /**
     * Has any editions
     */
    public boolean hasEditions() {
        // A zero-length array counts as having no editions, the same as null.
        Edition[] eds = getEditions();
        if (eds != null && eds.length != 0)
            return true;
        return false;
    }

    /**
     * Has an edition and it is available
     */
    public boolean hasAvailableEdition(String editionName) {
        // Only the first edition whose name equals editionName decides the result, so an entry
        // with zero available returns false even if a later entry with the same name has stock;
        // editionName must not be null when editions exist.
        Edition[] eds = getEditions();
        int n = eds == null ? 0 : eds.length;
        for (int i = 0; i < n; i++) {
            if (editionName.equals(eds[i].getName())) {
                return (eds[i].getAvailable() > 0);
            }
        }
        return false;
    }

    /**
     * Get the launcher names for this product
     */
    public String[] getLaunchers() {
        // Ids sharing a suffix (ec, nb, ij, vs) list their own launcher first, then the other two
        // with that suffix; for example, sdeij gives run_sdeij, run_vpumlij, run_dbvaij.
        final Collection c = new ArrayList();

        // productId must be non-null, since equals is called on it.
        if (productId.equals("jaltator")) {
            c.add("run_jaltator");
        } else if (productId.equals("vpumlec")) {
            c.add("run_vpumlec");
            c.add("run_sdeec");
            c.add("run_dbvaec");
        } else if (productId.equals("vpumlnb")) {
            c.add("run_vpumlnb");
            c.add("run_sdenb");
            c.add("run_dbvanb");
        } else if (productId.equals("vpumlij")) {
            c.add("run_vpumlij");
            c.add("run_sdeij");
            c.add("run_dbvaij");
        } else if (productId.equals("vpumlvs")) {
            c.add("run_vpumlvs");
            c.add("run_sdevs");
            c.add("run_dbvavs");
        } else if (productId.equals("dbva")) {
            c.add("run_dbva");
        } else if (productId.equals("sdeec")) {
            c.add("run_sdeec");
            c.add("run_vpumlec");
            c.add("run_dbvaec");
        } else if (productId.equals("sdenb")) {
            c.add("run_sdenb");
            c.add("run_vpumlnb");
            c.add("run_dbvanb");
        } else if (productId.equals("sdeij")) {
            c.add("run_sdeij");
            c.add("run_vpumlij");
            c.add("run_dbvaij");
        } else if (productId.equals("sdevs")) {
            c.add("run_sdevs");
            c.add("run_vpumlvs");
            c.add("run_dbvavs");
        } else if (productId.equals("dbvaec")) {
            c.add("run_dbvaec");
            c.add("run_vpumlec");
            c.add("run_sdeec");
        } else if (productId.equals("dbvanb")) {
            c.add("run_dbvanb");
            c.add("run_vpumlnb");
            c.add("run_sdenb");
        } else if (productId.equals("dbvaij")) {
            c.add("run_dbvaij");
            c.add("run_vpumlij");
            c.add("run_sdeij");
        } else if (productId.equals("dbvavs")) {
            c.add("run_dbvavs");
            c.add("run_vpumlvs");
            c.add("run_sdevs");
        } else if (productId.equals("lz")) {
            c.add("run_bpva");
        } else if (productId.equals("ag")) {
            c.add("run_ag");
        } else {
            app.util.Logger.log(">>> no launcher product: " + productId);
        }

        return (String[]) c.toArray(new String[c.size()]);
    }
}
