/*
 * Holds two collections of four-label entries, file types and browsers, plus a default browser
 * name, and maps them to and from an XML element tree. Setters and the add/remove methods fire
 * property-change events keyed by the public KEY constants. Browsers live in a mutable list, and
 * every read of them goes through refreshBrowserArray, which copies the list into a cached array
 * whenever browserArrayStale is set. Each change to the list sets that flag. writeTo and readFrom
 * use the same child names and the same four attribute names per entry, so what one writes the
 * other can read back.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.FourLabels;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import app.xml.XmlElement;

public class BrowserPreferences
    extends
        XmlBoundBean {
    public static final String KEY_FILE_TYPES = "FileTypes";

    public static final String DEFAULT_BROWSER_EMPTY = "";

    public static final String KEY_DEFAULT_BROWSER =
        "DefaultBrowser";

    public static final String KEY_BROWSERS_ADDED = "BrowsersAdded";

    public static final String KEY_BROWSERS_REMOVED = "BrowsersRemoved";

    /**
     * File types are a plain array that setFileTypes replaces as a whole; null means none, and
     * writeTo then emits no FileTypes element.
     */
    private FourLabels[] fileTypes = null;

    private String defaultBrowser = DEFAULT_BROWSER_EMPTY;

    /**
     * Keeps browsers in insertion order, and duplicates are allowed because addBrowser does not
     * check contains first.
     */
    private Collection browserList = new ArrayList(16);

    /**
     * Snapshot of browserList handed out by getBrowsers and indexed by getBrowser; it is rebuilt
     * lazily and replaced by a new array after each change to the list.
     */
    private FourLabels[] browserArray = null;

    /**
     * Starts true so the first read builds the array, even from an empty list.
     */
    private boolean browserArrayStale = true;

    public void setFileTypes(FourLabels[] val) {
        FourLabels[] old = fileTypes;
        fileTypes = val;
        firePropertyChange(KEY_FILE_TYPES, old, val);
    }

    public FourLabels[] getFileTypes() {
        return fileTypes;
    }

    /**
     * Alias for getFileTypes that returns the same array reference.
     */
    public FourLabels[] getEntries() {
        return getFileTypes();
    }

    public void setDefaultBrowser(String val) {
        String old = defaultBrowser;
        defaultBrowser = val;
        firePropertyChange(KEY_DEFAULT_BROWSER, old, val);
    }

    public String getDefaultBrowser() {
        return defaultBrowser;
    }

    /**
     * The event carries null as the old value and the added entry as the new one, so listeners see
     * single additions rather than a list diff.
     */
    public void addBrowser(FourLabels val) {
        browserList.add(val);
        browserArrayStale = true;
        firePropertyChange(KEY_BROWSERS_ADDED, null, val);
    }

    /**
     * Fires only when an equal entry was found and removed; with duplicates, Collection.remove
     * drops just the first match, and the event carries the removed entry as its old value.
     */
    public void removeBrowser(FourLabels val) {
        if (browserList.remove(val)) {
            browserArrayStale = true;
            firePropertyChange(KEY_BROWSERS_REMOVED, val, null);
        }
    }

    /**
     * Indexes the refreshed snapshot, so an index outside 0 to getBrowserCount() - 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public FourLabels getBrowser(int i) {
        refreshBrowserArray();
        return browserArray[i];
    }

    /**
     * Linear search by first label, the value written out as the ID attribute; returns the first
     * match in list order, or null for a null name or no match. Null entries are skipped because
     * readFrom can place them in the list.
     */
    public FourLabels findBrowser(String val) {
        if (val != null) {
            refreshBrowserArray();

            FourLabels[] array = browserArray;

            int arrayLength = ((array == null) ? 0 : array.length);

            for (int i = 0; i < arrayLength; ++i)
                if ((array[i] != null) && val.equals(array[i].getFirstLabel()))
                    return array[i];
        }

        return null;
    }

    /**
     * The answer comes from browserList using equals; the refresh only brings the cached array up
     * to date as a side effect.
     */
    public boolean containsBrowser(FourLabels val) {
        refreshBrowserArray();
        return browserList.contains(val);
    }

    public int getBrowserCount() {
        refreshBrowserArray();
        return (browserArray == null) ? 0 : browserArray.length;
    }

    /**
     * Returns the cached array itself, so callers share one instance until the list next changes,
     * and writes into it alter what getBrowser returns.
     */
    public FourLabels[] getBrowsers() {
        refreshBrowserArray();
        return browserArray;
    }
    
    // Rebuilds the cached array only after the list has changed.
    private void refreshBrowserArray() {
        if (browserArrayStale) {
            // The flag is cleared before the copy, and toArray fills the exactly sized array in
            // list order.
            browserArrayStale = false;
            browserArray = new FourLabels[browserList.size()];
            browserList.toArray(browserArray);
        }
    }
    
    @Override
    public void writeTo(XmlElement dom) {
        // array
        if (fileTypes != null) {
            // Each entry becomes a content child with ID, Extension, Command and ApplicationName
            // taken from labels one to four; null entries are skipped, so the written count can be
            // smaller than the array length.
            XmlElement elfileTypes =
                dom.addChild(KEY_FILE_TYPES);

            for (int i = 0; i < fileTypes.length; ++i) {
                FourLabels fileType = fileTypes[i];
                if (fileType != null) {
                    XmlElement elcontent = elfileTypes.addChild("content");

                    elcontent.setAttribute("ID", fileType.getFirstLabel());

                    elcontent.setAttribute("Extension", fileType.getSecondLabel());

                    elcontent.setAttribute("Command", fileType.getThirdLabel());

                    elcontent.setAttribute("ApplicationName", fileType.getFourthLabel());
                }
            }
        }

        // String
        String valdefaultBrowser = defaultBrowser;

        // Written on every call, even when defaultBrowser is still the empty default.
        XmlElement eldefaultBrowser =
            dom.addChild(KEY_DEFAULT_BROWSER);
        eldefaultBrowser.setAttribute("value", valdefaultBrowser);

        // List
        XmlElement elbrowserList =
            dom.addChild("Browsers");

        // Browsers are read through the refreshed snapshot so the output matches getBrowsers; the
        // Browsers element is added even when the list is empty.
        refreshBrowserArray();
        int arrayLength = ((browserArray == null) ? 0 : browserArray.length);

        for (int i = 0; i < arrayLength; ++i) {
            FourLabels browser = browserArray[i];

            if (browser != null) {
                XmlElement elcontent = elbrowserList.addChild("content");
                elcontent.setAttribute("ID", browser.getFirstLabel());

                elcontent.setAttribute("Extension", browser.getSecondLabel());

                elcontent.setAttribute("Command", browser.getThirdLabel());

                elcontent.setAttribute("ApplicationName", browser.getFourthLabel());
            }
        }
    }

    @Override
    public void readFrom(XmlElement dom) {
        // array
        XmlElement elfileTypes = dom.getChild(KEY_FILE_TYPES, 0);

        // An absent FileTypes element leaves fileTypes untouched, while a present but empty one
        // replaces it with a zero-length array.
        if (elfileTypes != null) {
            ArrayList collectionfileTypes = new ArrayList();
            Iterator iterfileTypes = elfileTypes.getChildren("content");

            if ((iterfileTypes != null) && iterfileTypes.hasNext()) {
                while (iterfileTypes.hasNext()) {
                    FourLabels collectionelementfileTypes = null;
                    XmlElement elcontent = (XmlElement) iterfileTypes.next();

                    // A null child still adds a null slot to the result, which writeTo and
                    // findBrowser later skip.
                    if (elcontent != null) {
                        collectionelementfileTypes = new FourLabels();
                        collectionelementfileTypes.setFirstLabel(elcontent.getAttribute("ID"));

                        collectionelementfileTypes.setSecondLabel(elcontent.getAttribute("Extension"));

                        collectionelementfileTypes.setThirdLabel(elcontent.getAttribute("Command"));

                        collectionelementfileTypes.setFourthLabel(elcontent.getAttribute("ApplicationName"));
                    }

                    collectionfileTypes.add(collectionelementfileTypes);
                }
            }

            // Copies the list into an exactly sized array; the backward loop gives the same order
            // as a forward one.
            FourLabels[] arrayfileTypes = new FourLabels[collectionfileTypes.size()];

            for (int i = collectionfileTypes.size() - 1; i >= 0; --i) {
                arrayfileTypes[i] = (FourLabels) collectionfileTypes.get(i);
            }

            // Assigned directly rather than through setFileTypes, so no KEY_FILE_TYPES event fires
            // while loading.
            fileTypes = arrayfileTypes;
        }

        // String
        String valdefaultBrowser = defaultBrowser;

        // When the element is missing the stored default browser stays; otherwise it is passed as
        // the fallback for the attribute read.
        XmlElement eldefaultBrowser = dom.getChild(KEY_DEFAULT_BROWSER, 0);

        if (eldefaultBrowser != null) {
            valdefaultBrowser = eldefaultBrowser.getAttribute("value", defaultBrowser);
        }

        // Set directly, so loading fires no KEY_DEFAULT_BROWSER event.
        defaultBrowser = valdefaultBrowser;

        // List
        XmlElement elbrowserList = dom.getChild("Browsers", 0);

        // The existing list is replaced by the stored entries, so reading twice gives the same
        // browsers. No add event is fired.
        if (elbrowserList != null) {
            browserList.clear();
            // Marks the snapshot stale so the next read rebuilds it from the loaded entries.
            browserArrayStale = true;
            Iterator collectionbrowserList = elbrowserList.getChildren("content");

            if ((collectionbrowserList != null) && collectionbrowserList.hasNext()) {
                while (collectionbrowserList.hasNext()) {
                    FourLabels collectionelementbrowserList = null;
                    XmlElement elcontent = (XmlElement) collectionbrowserList.next();

                    // As with file types, a null child adds a null entry to the list.
                    if (elcontent != null) {
                        collectionelementbrowserList = new FourLabels();
                        collectionelementbrowserList.setFirstLabel(elcontent.getAttribute("ID"));

                        collectionelementbrowserList.setSecondLabel(elcontent.getAttribute("Extension"));

                        collectionelementbrowserList.setThirdLabel(elcontent.getAttribute("Command"));

                        collectionelementbrowserList.setFourthLabel(elcontent.getAttribute("ApplicationName"));
                    }

                    browserList.add(collectionelementbrowserList);
                }
            }
        }
    }
    
}
