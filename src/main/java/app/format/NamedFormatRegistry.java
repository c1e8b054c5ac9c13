/*
 * Holds the application's named fill formats in a HandleList behind one shared instance, and reads
 * and writes them as a project file. loadOrInitDefaults takes the file path from preferences and
 * falls back to DefaultFormats, which calls back into add for each built-in format. save writes
 * each format into a child node under one root entry. load reads them back, either replacing the
 * list or, in paste mode, appending with fresh ids. copy and restoreFrom let a caller snapshot the
 * list and later put a list back.
 */
package app.format;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.Preferences;
import app.persistence.PersistenceNode;
import app.persistence.ProjectFile;
import app.persistence.TempImageStore;
import app.shapes.FormatItem;
import app.util.IdGenerator;
import app.util.Logger;

public class NamedFormatRegistry implements Cloneable {

    /**
     * Created eagerly; the private constructor keeps other code from making registries except
     * through copy.
     */
    private static NamedFormatRegistry instance = new NamedFormatRegistry();

    public static NamedFormatRegistry getInstance() {
        return instance;
    }

    private static final String ROOT_TAG = "NamedFormats";
    private static final String ITEM_TAG = "NamedFormat";
    private static final String FILE_NAME = "Formats.xml";

    private List entries = new ArrayList();
    private HandleList formats;

    private NamedFormatRegistry() {
        formats = new HandleList();
    }

    /**
     * Clears first so the defaults replace the current formats instead of being appended to them.
     */
    private void loadDefaults() {
        formats.clear();
        new DefaultFormats().populate(this);
    }

    /**
     * The copy holds a deep clone of the format list, so edits made through it do not reach this
     * registry.
     */
    public NamedFormatRegistry copy() {
        NamedFormatRegistry lCopy = new NamedFormatRegistry();
        lCopy.formats = (HandleList) this.formats.clone();
        return lCopy;
    }

    /**
     * Takes aFrom's list by reference: afterwards both registries share one HandleList, and edits
     * through either show in both.
     */
    public void restoreFrom(NamedFormatRegistry aFrom, List entries) {
        formats = aFrom.formats;
    }

    public void add(FormatItem aFormat, String aName) {
        // Any id the item already had is overwritten with a newly generated one.
        aFormat.setId(IdGenerator.nextId());
        aFormat.setName(aName);
        formats.add(aFormat);
    }

    /**
     * Each item is removed through List.remove, which matches by equals and removes one occurrence
     * per array element.
     */
    public void removeAll(FormatItem[] aFormats) {
        for (int i = aFormats.length - 1; i >= 0; i--) {
            remove(aFormats[i]);
        }
    }

    public boolean remove(FormatItem aFormat) {
        return formats.remove(aFormat);
    }

    public void rename(FormatItem aFormat, String aName) {
        aFormat.setName(aName);
    }

    /**
     * Writes the current formats to the path stored under "namedFormats" in preferences, through
     * save.
     */
    public void loadFromPreferences() {
        Preferences pref = Preferences.getInstance();
        String fileName = pref.getPath("namedFormats");
        save(fileName);
    }

    public void loadOrInitDefaults() {
        Preferences pref = Preferences.getInstance();
        String fileName = pref.getPath("namedFormats");
        // A missing file, a missing entry or any read error makes load return false, and the
        // built-in defaults are loaded instead.
        boolean loaded = load(fileName, false);
        //Failed to load from disk => load predefined defaults
        if (!loaded) {
            Logger.error("can not load format initDefaultFormats ");
            loadDefaults();
        }
    }

    /**
     * getChild(ITEM_TAG) supplies the node each format writes into, and images are routed through
     * a TempImageStore over the project's temp files. The entry is then written as FILE_NAME and
     * saved to aFileName. Any exception is logged, the project is closed, and false is returned.
     */
    public boolean save(String aFileName) {
        ProjectFile p = new ProjectFile();
        PersistenceNode root = p.createProject(ROOT_TAG, true);
        TempImageStore tis = new TempImageStore(p.getTempFiles());
        Iterator it = formats.iterator();
        while (it.hasNext()) {
            FormatItem f = (FormatItem) it.next();
            PersistenceNode n = root.getChild(ITEM_TAG);
            f.writeTo(n, tis);
        }
        try {
            p.writeEntry(FILE_NAME);
            p.saveToTempFile(aFileName);
        } catch (Exception ex) {
            Logger.error(ex);
            p.close();
            return false;
        }
        p.close();
        return true;
    }

    public boolean load(String aFileName, boolean aPasteMode) {
        ProjectFile p = new ProjectFile();
        try {
            File file = new File(aFileName);
            // A missing file returns false before the current formats are touched.
            if (!file.exists()) {
                Logger.warn("Fill Format File not exist , aFilePath : " + aFileName);
                return false;
            }
            p.loadProject(aFileName);

            PersistenceNode root = p.readEntry(FILE_NAME);
            if (root == null) {
                p.close();
                return false;
            }
            TempImageStore tis = new TempImageStore(p.getTempFiles());
            // Paste mode keeps the existing formats and gives each loaded one a new id, so ids do
            // not clash with those already in the list. Otherwise the list is cleared and ids from
            // the file are kept.
            boolean changeId = aPasteMode;
            if (!aPasteMode) {
                // The list is cleared before any item is read, so an exception part-way leaves it
                // holding only the items read so far.
                formats.clear();
            }
            Iterator it = root.getChildren();
            while (it.hasNext()) {
                PersistenceNode n = (PersistenceNode) it.next();
                FormatItem f = new FormatItem();
                f.readFrom(n, tis);
                if (changeId) {
                    f.setId(IdGenerator.nextId());
                }
                formats.add(f);
            }
        } catch (Exception ex) {
            Logger.error(ex);
            p.close();
            return false;
        }
        p.close();
        return true;
    }

    /**
     * Returns the live list, not a copy.
     */
    public HandleList getFormats() {
        return formats;
    }

    public int entryCount() {
        return entries.size();
    }
}
