/*
 * Persists a map from model element type id to an array of tab ids as an XML file in the workspace
 * preference directory. load parses the file into the map, skipping types without usable tab ids,
 * then applies the upgrade steps the saved version attribute calls for and may schedule a reload.
 * save writes the map back in sorted order, stamped with the current version. Exceptions on either
 * path are logged and not rethrown.
 */
package model.validation;

import app.util.Logger;
import app.settings2.WorkspaceManager;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads and saves tab visibility types as XML configuration.
 */
public class TabVisibilityConfig {

    private static final String FILE_NAME = "model_element_spec_tab_visibility.xml";
    private static final String ROOT_TAG = "ModelElementSpecTabVisibility";
    private static final String TYPE_TAG = "Type";
    private static final String TAB_TAG = "Tab";
    private static final String ID_ATTR = "id";
    private static final String VERSION_ATTR = "version";
    private static final String VERSION_2016_06_03 = "20160603";
    private static final String VERSION_2016_06_14 = "20160614";
    private static final String VERSION_2017_01_04 = "20170104";
    private static final String VERSION_2017_05_05 = "20170505";
    /**
     * CURRENT_VERSION equals the newest version constant, so a file written by save triggers
     * neither an upgrade nor a reload when it is loaded again.
     */
    private static final String CURRENT_VERSION = "20170505";

    /**
     * Load the tab visiblities
     */
    public static Map<String, String[]> load() {
        // The result stays null when the file is absent, is not a regular file, fails to parse,
        // has no root or the wrong root tag, or holds no Type elements. Callers must handle a null
        // map.
        Map<String, String[]> types = null;
        File file = getFile();
        if (file.exists() && file.isFile()) {
            try {
                XmlDocument2 reader = new XmlDocument2();
                XmlDocument document = reader.read(file);
                if (document != null) {
                    XmlElement root = document.getRootElement();
                    if (root != null) {
                        types = parseTabs(root);
                    }
                }
            }
            catch (Exception ex) {
                Logger.logException(ex);
            }
        }
        return types;
    }

    private static Map<String, String[]> parseTabs(XmlElement root) {
        // Read the types
        HashMap<String, String[]> types = null;
        String tag = root.getTagName();
        if (ROOT_TAG.equals(tag)) {
            Iterator it = root.getChildren(TYPE_TAG);
            if (it != null && it.hasNext()) {
                int count = root.getChildCount(TYPE_TAG);
                types = new HashMap<String, String[]>(count);
                do {
                    XmlElement element = (XmlElement) it.next();
                    readType(types, element);
                }
                while (it.hasNext());
            }
        }

        // Upgrade the types in case they were saved by an older version
        applyUpgrades(root, types);

        // Return the types we read
        return types;
    }

    private static void applyUpgrades(XmlElement root, Map<String, String[]> types) {
        if (types != null) {
            // Get the current version
            String version = root.getAttribute(VERSION_ATTR);
            // A missing or empty version attribute skips every upgrade and the reload, so such a
            // file is read as current.
            if (version != null && version.length() > 0) {
                // Upgrade the version if needed
                if (VERSION_2016_06_03.compareTo(version) > 0) {
                    ProductActionListener2.upgradeVersion20160603(types);
                }
                if (VERSION_2016_06_14.compareTo(version) > 0) {
                    ProductActionListener2.upgradeVersion20160614(types);
                }
                if (VERSION_2017_01_04.compareTo(version) > 0) {
                    ProductActionListener2.upgradeVersion20170104(types);
                }

                // Schedule reload in case we upgraded the version
                if (VERSION_2017_05_05.compareTo(version) > 0) {
                    scheduleReload();
                }
            }
        }
    }

    private static void scheduleReload() {
        ProductActionListener2.getInstance().schedule(new ReloadTask());
    }

    private static void readType(HashMap<String, String[]> types, XmlElement element) {
        String id = element.getAttribute(ID_ATTR);
        // Type elements without a non-empty id are skipped. A repeated id replaces the earlier
        // entry, because put overwrites it.
        if (id != null && id.length() > 0) {
            Iterator it = element.getChildren(TAB_TAG);
            if (it != null && it.hasNext()) {
                // Read the tab ids
                int count = element.getChildCount(TAB_TAG);
                List<String> list = new ArrayList<String>(count);
                readTabIds(it, list);

                // Skip types with no tabs
                if (!list.isEmpty()) {
                    String[] ids = list.toArray(new String[list.size()]);
                    types.put(id, ids);
                }
            }
        }
    }

    private static void readTabIds(Iterator it, List<String> list) {
        // The do-while takes the first element unconditionally, so callers must check hasNext
        // first, as readType does.
        do {
            final XmlElement element = (XmlElement) it.next();
            String id = element.getAttribute(ID_ATTR);
            if (id != null && id.length() > 0) {
                list.add(id);
            }
        }
        while (it.hasNext());
    }

    private static File getFile() {
        final File pref_dir = WorkspaceManager.getPrefDataDir();
        final File f = new File(pref_dir, FILE_NAME);
        return f;
    }

    /**
     * Save the tab visiblities
     */
    public static void save(Map<String, String[]> types) {
        if (types != null) {
            try {
                // Generate the XML document
                XmlDocument2 writer = new XmlDocument2();
                XmlDocument document = writer.createDocument();
                if (document != null) {
                    writeTabs(types, document);
                    File file = getFile();
                    // The document is not passed here. It was created by this writer and filled by
                    // writeTabs, so write must follow writeTabs on the same writer.
                    writer.write(file, true);
                }
            }
            catch (Exception ex) {
                Logger.logException(ex);
            }
        }
    }

    private static void writeTabs(Map<String, String[]> types, XmlDocument document) {
        XmlElement root = document.addElement(ROOT_TAG);
        root.setAttribute(VERSION_ATTR, CURRENT_VERSION);
        // Keys are sorted so that the same map contents always produce the same element order in
        // the file.
        Collection<String> keys = sortedCopy(types.keySet());
        if (!keys.isEmpty()) {
            for (String type : keys) {
                writeType(types, root, type);
            }
        }
    }

    private static void writeType(Map<String, String[]> types, XmlElement root, String type) {
        String[] tabs = sortedArray(types.get(type));
        // Types mapped to null or empty arrays get no Type element, so they are gone after the
        // next load.
        if (tabs != null && tabs.length > 0) {
            XmlElement element = root.addElement(TYPE_TAG);
            element.setAttribute(ID_ATTR, type);
            for (String tab : tabs) {
                XmlElement child = element.addElement(TAB_TAG);
                child.setAttribute(ID_ATTR, tab);
            }
        }
    }

    private static String[] sortedArray(String[] typeTabs) {
        if (typeTabs != null && typeTabs.length > 1) {
            // Arrays.sort works in place, so this reorders the arrays held in the caller's map
            // rather than a copy.
            Arrays.sort(typeTabs);
        }
        return typeTabs;
    }

    private static Collection<String> sortedCopy(Collection<String> values) {
        int size = values.size();
        // Only collections of two or more entries are copied and sorted; smaller ones are returned
        // as given.
        if (size > 1) {
            ArrayList<String> list = new ArrayList<String>(size);
            list.addAll(values);
            Collections.sort(list);
            values = list;
        }
        return values;
    }

}
