package app.license4;

import app.license.ProductInfo;
import app.xml.XmlElement;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import app.util.Logger;

/**
 * A license repository backed by license files in a local directory.
 */
public class LocalRepository extends LicenseBase {

    /** The path key. */
    private static final String PATH_KEY = "Path";

    ////////////////////////////////////////////////////////////
    // global variable section
    ////////////////////////////////////////////////////////////

    /** The loaded products. */
    private Vector products = new Vector();

    /** The path. */
    private String path;

    /** The unresolved products. */
    private ArrayList unresolvedProducts;

    /** Temporary files to clean up. */
    private File[] tempFiles;

    ////////////////////////////////////////////////////////////
    // constructor section
    ////////////////////////////////////////////////////////////

    /**
     * Constructor.
     * 
     * @param path the path
     */

    public LocalRepository(String path) {
        // Leading and trailing whitespace is dropped, so a path typed with stray spaces still
        // names the directory; a null path fails here.
        super();

        this.path = path.trim();
    }

    /**
     * Constructor.
     * 
     * @param element the element
     * 
     * @throws RepositoryMismatchException the repository mismatch exception
     */

    public LocalRepository(XmlElement element) throws RepositoryMismatchException {
        super(element);
    }

    /** A repository of the key files in the given folder. */
    public LocalRepository(File folder) {
        this(folder.getPath());
    }

    ////////////////////////////////////////////////////////////
    // access method section
    ////////////////////////////////////////////////////////////

    /**
     * Sets the path.
     * 
     * @param path the path
     */

    public void setPath(String path) {
        // Unlike the constructor and initialize, this setter stores the value untrimmed.
        this.path = path;
    }

    /**
     * Gets the path.
     * 
     * @return the path
     */

    public String getPath() {
        return path;
    }

    /**
     * Gets the status.
     * 
     * @return the status
     */
    @Override
    public int getStatus() {
        // The status is the number of licenses loaded by the last refresh, so zero means none were
        // found.
        return products.size();
    }

    ////////////////////////////////////////////////////////////
    // override method section
    ////////////////////////////////////////////////////////////

    /**
     * Initializes this object.
     * 
     * @param element the element
     * 
     * @throws RepositoryMismatchException the repository mismatch exception
     */
    @Override
    protected void initialize(XmlElement element) throws RepositoryMismatchException {
        // Only a LocalRepository element is accepted; any other tag makes the caller try another
        // repository type.
        if (!element.getName().equals(RepositoryTags.LOCAL_REPOSITORY_TAG))
            throw new RepositoryMismatchException();

        XmlElement pathElement = element.getChild(PATH_KEY, 0);

        // A missing Path child is treated as a mismatch rather than an empty path, since refresh
        // needs a path to build a File.
        if (pathElement != null)
            path = pathElement.getNode(0).getText().trim();
        else
            throw new RepositoryMismatchException();
    }

    /**
     * Sets the filter.
     * 
     * @param filter the filter
     */
    public void setFilter(String filter) {
    }

    /**
     * Gets the license.
     * 
     * @return the license
     */
    @Override
    public LicenseKey[] getLicenses() {
        // The array is a snapshot in load order; later refreshes replace the vector and do not
        // affect it.
        LicenseKey[] products = new LicenseKey[this.products.size()];

        for (int i = 0; i < products.length; i++)
            products[i] = (LicenseKey) this.products.elementAt(i);

        return products;
    }

    public void purge() {
        // Only licenses that pass the edition filter are removed and have their files deleted; the
        // rest stay on disk.
        LicenseKey[] products = getFilteredProducts();

        if (products != null) {
            for (LicenseKey product : products) {
                removeProduct(product);
                // The key is dropped from memory before its files are deleted, so a failed delete
                // still leaves it out of this repository until the next refresh.
                product.deleteFiles();
            }
        }
    }

    /**
     * Gets the filtered products.
     * 
     * @return the filtered products
     */
    public LicenseKey[] getFilteredProducts() {
        return filterProducts(/* current = */false);
    }

    /**
     * With current set to false, licenses of the own product family are skipped when the edition
     * is 2, except the Community Edition license, which is kept only when the edition is 2.
     */
    public LicenseKey[] filterProducts(boolean current) {
        LicenseKey[] temp = getLicenses();
        List l = new ArrayList();

        for (LicenseKey product : temp) {
            String name = product.getProduct();
            String[] keys = new String[1];
            String[] values = new String[1];
            // One-element arrays act as out parameters; keys[0] receives the family part of the
            // product name.
            ProductInfo.parseProductName(name, keys, values);

            String productFamily = app.config2.ProductEnvironment.productFamily;
            if (productFamily.equals(keys[0])) {
                if ("Visual Paradigm Community Edition".equals(name)) {
                    if (app.config2.ProductEnvironment.edition == 2) {
                        l.add(product);
                    }
                } else {
                    // For edition 2, a non-Community license of the same family is kept only when
                    // the caller asks for current licenses.
                    if (app.config2.ProductEnvironment.edition != 2
                            || current) {
                        l.add(product);
                    }
                }
            } else if ("Visual Paradigm Suite".equals(name)) {
                l.add(product);
            } else if (app.config2.ProductEdition.productFamily.equals("Logizian")
                    && name.startsWith("Logizian")) {
                l.add(product);
            } else if (app.config2.Edition.isKnownEdition(name)) {
                if (app.config2.ProductEdition.productFamily
                        .equals("Agilian")) {

                    // Agilian does not accept the Modeler Edition license
                    if (!"Visual Paradigm Modeler Edition".equals(name))
                        l.add(product);
                } else {
                    l.add(product);
                }
            }
        }

        // The result is never null; with no matching licenses it is an empty array.
        return (LicenseKey[]) l.toArray(new LicenseKey[l.size()]);
    }

    /**
     * Find product.
     * 
     * @param product the product
     * @param feature the feature
     * @param date the date
     * 
     * @return the license key
     */

    public LicenseKey findProduct(String product, String feature, long date) {
        // Neither matching nor current fallback is used, so only an exact, still-valid match is
        // returned.
        return findProduct(product, feature, date, false, false);
    }

    @Override
    public LicenseKey createLicense(String product, String feature, long date, boolean asCurrent) {
        // The boolean passed in selects the current fallback, so a non-matching latest license may
        // be returned when asCurrent is true.
        return findProduct(product, feature, date, false, asCurrent);
    }

    /**
     * Find product.
     * 
     * @param product the product
     * @param feature the feature
     * @param date the date
     * @param matching the matching
     * @param base the base
     * 
     * @return the license key
     */

    public LicenseKey findProduct(String product, String feature, long date, boolean matching,
            File base) {
        // The base directory is ignored; lookup always uses the configured path and the working
        // directory.
        return findProduct(product, feature, date, matching, false);
    }

    public LicenseKey findProduct(String product, String feature, long date, boolean matching,
            boolean asCurrent) {
        // result holds the chosen match; companion holds the fallback returned only when asCurrent
        // is set.
        LicenseKey result = null;
        LicenseKey companion = null;

        // Every lookup rereads the license files from disk, so changes made outside the program
        // are seen without restarting.
        refresh();

        for (Enumeration I = products.elements(); I.hasMoreElements();) {
            LicenseKey next = (LicenseKey) I.nextElement();
            boolean matched = next.getProduct().equals(product) && next.hasFeature(feature)
                    && next.isValid();

            if (!matched) {
                // Alternative names let one product accept a license issued under a related
                // product name.
                if (next.getProduct().startsWith("Logizian")) {
                    String fixedName = next.getProduct().replaceAll(
                            "Logizian",
                            "Logizian");
                    matched = fixedName.equals(product) && next.hasFeature(feature) && next.isValid();
                } else if ("Agilian Enterprise".equals(product)) {
                    matched = next.getProduct().equals("Agilian Professional Edition")
                            && next.hasFeature(feature) && next.isValid();
                } else if ("Logizian Simulacian".equals(product)) {
                    matched = next.getProduct().equals("Logizian Animacian")
                            && next.hasFeature(feature) && next.isValid();
                } else if ("DB Visual Architect".equals(product)) {
                    matched = next.getProduct().equals("DB Visual Architect Professional Edition")
                            && next.hasFeature(feature) && next.isValid();
                }
            }

            if (matched) {
                // An enabled match that has not yet expired wins, but the loop keeps going and the
                // first such match is kept.
                if (next.isEnabled() && next.getDateMillis() > System.currentTimeMillis()) {
                    if (result == null)
                        result = next;
                } else if (next.getDateMillis() > date) {
                    result = next;

                    break;
                } else {
                    // A match that is too old is not returned directly but can still serve as the
                    // fallback.
                    companion = next;
                }
            } else {
                // select the latest license
                if ((companion == null || next.getDateMillis() > companion.getDateMillis())
                        && !("Visual Paradigm Community Edition".equals(next.getProduct())
                                && !"Visual Paradigm Community Edition".equals(product))) {
                    companion = next;
                }
            }
        }

        // Without asCurrent, a lookup with no qualifying match returns null even if licenses
        // exist.
        if (result == null && asCurrent)
            result = companion;

        return result;
    }

    /**
     * Load files.
     * 
     * @param matches the matches
     */

    private void loadFiles(File[] matches) {
        // Licenses with a location are exported entries that point to a parent serial; they are
        // merged after all parents are loaded.
        ArrayList others = new ArrayList();
        // Maps each serial number to the files holding its exports, so files can later be kept or
        // marked obsolete.
        Map keyExports = new HashMap(); // files which contains corresponding keyexports
        // Files that back at least one loaded license; anything not listed here may be deleted
        // later.
        Collection temp = new ArrayList();

        if (matches != null) {
            for (File invalid : matches) {
                if (invalid.isFile()) {
                    LicenseKey[] lics = app.license4.LicenseLoader.loadLicenses(invalid);

                    if (lics != null) {
                        for (LicenseKey product : lics) {
                            if (product.getLocation() != null) {
                                others.add(product);

                                Collection files = (Collection) keyExports.get(product
                                        .getSerialNumber());

                                if (files == null) {
                                    files = new ArrayList();
                                    keyExports.put(product.getSerialNumber(), files);
                                }

                                if (!files.contains(invalid))
                                    files.add(invalid);
                            } else {
                                // Equal keys found in several files are merged into one entry that
                                // remembers all its files.
                                LicenseKey previous = findExisting(product);

                                if (previous == null) {
                                    products.addElement(product);

                                    // Temporary files should be preserved 
                                    // until they are no attached to others.
                                    if (!temp.contains(invalid)) {
                                        temp.add(invalid);
                                    }
                                } else {
                                    previous.addFiles(product);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Exports are applied in version order so that the later, higher feature set is merged
        // last.
        if (others != null && others.size() > 0) {
            if (others.size() > 1)
                Collections.sort(others, new VersionComparator(this));

            LicenseKey destination;
            Map validity = new HashMap();

            for (Iterator I = others.iterator(); I.hasNext();) {
                LicenseKey product = (LicenseKey) I.next();
                String location = product.getLocation();

                // The location of an export is the serial number of the parent license it belongs
                // to.
                destination = (LicenseKey) findByKey(products, location);

                if (destination != null) {
                    // The parent takes the product name of each export, so after sorting the last
                    // one processed wins.
                    destination.setProduct(product.getProduct());

                    Date validUntil = (Date) validity.get(destination.getSerialNumber());

                    // Features are replaced only by an export expiring later than any seen for
                    // that parent; an export without expiry applies only when none was recorded
                    // yet.
                    if ((validUntil == null)
                            || ((product.getExpiryDate() != null) && (product.getExpiryDate()
                                    .after(validUntil)))) {
                        if (product.getExpiryDate() != null)
                            validity.put(destination.getSerialNumber(), product.getExpiryDate());

                        destination.setFeatures(product.getFeatures());
                    }

                    // Extra info accumulates, with each newer export placed in front of the
                    // existing text.
                    destination.setExtraInfo(product.getExtraInfo() + destination.getExtraInfo());

                    destination.addFiles(product);

                    // Only a valid export replaces the parent key.
                    if (product.isValid()) {
                        destination.setKey(product.getKey());
                    }

                    // Collect files and prevent duplication
                    Collection files = (Collection) keyExports.get(product.getSerialNumber());
                    // Files of an export whose parent exists are marked as in use so they are not
                    // deleted.
                    if (files != null) {
                        for (Iterator J = files.iterator(); J.hasNext();) {
                            Object file = J.next();
                            if (!temp.contains(file)) {
                                temp.add(file);
                            }
                        }
                    }
                } else {
                    // Exported licenses with no parent in this directory are reported through
                    // getInvalidProducts.
                    if (product.isExported()) {
                        unresolvedProducts.add(product);
                    }
                }
            }

            // All temporary files are collected, then only those files not attached to 
            // any license keys will be cleared.

            Collection obsolete = new ArrayList();
            // Any export file not in use by a resolved license is marked obsolete; deleteTempFiles
            // removes them.
            for (Iterator iterator = keyExports.values().iterator(); iterator.hasNext();) {
                Collection files = (Collection) iterator.next();
                for (Iterator I = files.iterator(); I.hasNext();) {
                    Object file = I.next();
                    if (!temp.contains(file)) {
                        obsolete.add(file);
                    }
                }
            }

            int length = obsolete.size();
            // tempFiles is left unchanged when nothing is obsolete, so files from an earlier call
            // can still be deleted.
            if (length > 0) {
                File[] copy = new File[length];
                obsolete.toArray(copy);
                tempFiles = copy;
            }
        }
    }

    /**
     * Gets the exported licenses whose parent license could not be found.
     */

    /** The exported licences not returned: those whose parent licence is gone (getInvalidProducts). */
    public LicenseKey[] getUnreturnedKeys() {
        return getInvalidProducts();
    }

    public LicenseKey[] getInvalidProducts() {
        // Before the first refresh there is no list, so an empty array is returned instead of
        // null.
        if (unresolvedProducts == null)
            return new LicenseKey[0];
        LicenseKey[] array = (LicenseKey[]) unresolvedProducts.toArray(new LicenseKey[unresolvedProducts.size()]);
        return array;
    }

    /**
     * Deletes the files that hold exported licenses whose parent license could not be found.
     */
    public void deleteTempFiles() {
        // Failures are logged per file so one undeletable file does not stop the others.
        File[] array = tempFiles;
        int length = array == null ? 0 : array.length;
        for (int i = 0; i < length; i++) {
            try {
                if (array[i].exists())
                    array[i].delete();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        // The list is cleared even if some deletes failed, so those files are not retried.
        tempFiles = null;
    }

    /**
     * Refresh.
     */
    @Override
    public void refresh() {
        // Both collections are replaced, so any products added with addProduct are lost on
        // refresh.
        products = new Vector();
        unresolvedProducts = new ArrayList();

        File file = new File(path);

        // A missing or non-directory path is skipped silently and only the working directory is
        // read.
        if (file.isDirectory()) {
            loadFiles(file.listFiles(new ProjectFileFilter()));
        }

        try {
            // The working directory is also scanned; errors here are logged so the configured path
            // still counts.
            file = new File(".");
            loadFiles(file.listFiles(new ProjectFileFilter()));
        } catch (Throwable t) {
            Logger.warn(t);
        }
    }

    /**
     * Finds the given key in the specified vector.
     */

    private LicenseKey findByKey(Vector products, String key) {
        try {
            for (Iterator I = products.iterator(); I.hasNext();) {
                LicenseKey product = (LicenseKey) I.next();

                // A null key raises an exception that is logged, and the method returns null.
                if (key.equals(product.getSerialNumber())) {
                    return product;
                }
            }
        } catch (Exception y) {
            Logger.warn(y);
        }

        return null;
    }

    /**
     * Store.
     * 
     * @param document the document
     */
    @Override
    public void store(XmlElement document) {
        XmlElement element;

        // Either the repository element itself or its parent may be passed; the LocalRepository
        // child is created when missing.
        if (document.getName().equals(RepositoryTags.LOCAL_REPOSITORY_TAG))
            element = document;
        else {
            element = document.getChild(RepositoryTags.LOCAL_REPOSITORY_TAG, 0);

            if (element == null) {
                element = document.getOrCreateChild(RepositoryTags.LOCAL_REPOSITORY_TAG);
            }
        }

        /* update value */
        XmlElement child = element.getChild(PATH_KEY, 0);

        if (child == null)
            child = element.getOrCreateChild(PATH_KEY);

        // Old content is cleared first so the path is not appended to an earlier value.
        child.clearContent();
        child.setContent(path);
    }

    /**
     * Returns true if a product is contained in this bucket.
     * 
     * @param product the product
     * 
     * @return true, if successful
     */

    public boolean contains(LicenseKey product) {
        LicenseKey check = findExisting(product);

        return check != null;
    }

    /**
     * Finds an existing product in this repository.
     * 
     * @param product the product
     */
    private LicenseKey findExisting(LicenseKey product) {
        for (Enumeration E = products.elements(); E.hasMoreElements();) {
            LicenseKey result = (LicenseKey) E.nextElement();

            // Matching uses LicenseKey.equals, not identity.
            if (result.equals(product))
                return result;
        }

        return null;
    }

    /**
     * Reset.
     */
    @Override
    public void reset() {
    }

    /**
     * Adds product to this respository.
     * 
     * @param product the product
     */

    public void addProduct(LicenseKey product) {
        // Duplicates are not checked, and the next refresh discards the addition.
        products.add(product);
    }

    /**
     * Removes product from this repository.
     * 
     * @param product the product
     */

    public void removeProduct(LicenseKey product) {
        products.remove(product);
    }

    /** The loaded licences (the same as getLicenses). */
    public LicenseKey[] getKeys() {
        return getLicenses();
    }

    /** The loaded licences that a floating licence server gave. */
    public LicenseKey[] getFloatingLicenses() {
        List floating = new ArrayList();
        for (LicenseKey key : getLicenses()) {
            if (key.isFloating()) {
                floating.add(key);
            }
        }
        return (LicenseKey[]) floating.toArray(new LicenseKey[floating.size()]);
    }

    /** Forgets the licences loaded so far; the next refresh reads the folder again. */
    public void clearCache() {
        products = new Vector();
        unresolvedProducts = null;
    }

    /** Deletes the left-over files of exported licences whose parent licence was not found. */
    public void clearCacheFile() {
        deleteTempFiles();
    }
}
