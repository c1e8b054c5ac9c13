/*
 * Wraps one stencil folder of a Category and exposes its SVG items as Stencil2 entries. The
 * entries are built lazily by getEntries and dropped by invalidate. Each entry's file is an entry
 * in the owning category's archive. For that reason changeCategory copies every entry's archive
 * entry into the new category's archive before switching categories. Renaming goes through the
 * folder first, then renames each entry's archive entry to the entry's file path.
 */
package app.shape.stencil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.tree5.FileUtils;
import app.connector.FolderItem;
import app.diagram.target.Folder;
import app.diagram.target.Item;
import svg.paint.SvgImage;
import app.util.Logger;

public class Stencil {

    private static final String TYPE_NAME = "Stencil";

    public static String typeName() {
        return TYPE_NAME;
    }

    /**
     * Not final because changeCategory replaces it after moving the entries' data.
     */
    private Category category;
    private final Folder diagram;
    private List entries;

    public Stencil(Folder aDiagram, Category aCategory) {
        diagram = aDiagram;
        category = aCategory;
    }

    private void loadEntries() {
        entries = new ArrayList();
        Item[] dis = diagram.getStencils().toArray();
        if (dis == null) {
            return;
        }
        int len = dis.length;
        for (int i = 0; i < len; i++) {
            // Only items whose document is an SvgImage become entries, and the rest are skipped
            // with a warning. List positions therefore need not match the folder's item positions.
            if (!(dis[i].getDocument() instanceof SvgImage)) {
                Logger.warn("not SVGModel , Stencil : " + dis[i] + " model " + dis[i].getDocument());
                continue;
            }
            Stencil2 s = new Stencil2(dis[i], this);
            entries.add(s);
        }
    }

    public String getName() {
        return diagram.getFileName();
    }

    public List getEntries() {
        if (entries == null) {
            loadEntries();
        }
        return entries;
    }

    public Category getCategory() {
        return category;
    }

    public Folder getDiagram() {
        return diagram;
    }

    /**
     * The new entry is added only to the in-memory list, with the next free name.
     */
    public Stencil2 newEntry() {
        List entries = getEntries();
        Stencil2 e = new Stencil2(nextEntryName());
        e.setCategory(this);
        entries.add(e);
        return e;
    }

    /**
     * Reads the entries field directly, so before the first load it returns number 1. Each pass
     * scans the entries and, at the first name equal ignoring case to the current candidate, bumps
     * the number and stops the pass by setting len to -1. Passes repeat until one finds no match.
     * With "X 1" and "X 2", pass one moves 1 to 2, pass two moves 2 to 3, and pass three finds
     * nothing, giving "X 3".
     */
    public String nextEntryName() {
        String name = Stencil2.getTypeName() + " ";
        int start = 1;
        int idge = 1;
        if (entries == null || entries.size() <= 0) {
            return name + start;
        }
        int len = 0;
        do {
            start = idge;
            len = entries.size();
            Stencil2 e;
            for (int i = 0; i < len; i++) {
                e = (Stencil2) entries.get(i);
                if (e.getName().equalsIgnoreCase(name + idge)) {
                    idge++;
                    len = -1;
                }
            }
        } while (idge != start);
        return name + start;
    }

    public void removeEntry(Stencil2 aEntry) {
        // Entries without an item are only dropped from the list and detached; those with one are
        // also removed from the folder.
        Item diag = aEntry.getEntry();
        if (diag != null) {
            diagram.removeStencil(diag);
        }
        List entries = getEntries();
        entries.remove(aEntry);
        aEntry.removeFromCategory();
    }

    public boolean rename(String aName) {
        if (aName == null) {
            return false;
        }
        // Renaming to the current name is rejected with a warning.
        if (diagram.getFileName().equals(aName)) {
            Logger.warn("new old same Category name , return ");
            return false;
        }
        // Captures each entry's archive entry before the folder rename. Afterwards each one is
        // renamed to the entry's file path at that point. If the folder rename fails, nothing else
        // changes.
        Entry[] ocen = null;
        List entries = getEntries();
        if (entries != null) {
            int len = entries.size();
            ocen = new Entry[len];
            for (int i = 0; i < len; i++) {
                ocen[i] = ((Stencil2) entries.get(i)).getFile();
            }
        }
        boolean lRenamed = diagram.rename(aName);
        if (!lRenamed) {
            Logger.error("lRenamed " + lRenamed);
            return false;
        }
        //Rename Entries
        if (ocen != null) {
            int len = ocen.length;
            for (int i = 0; i < len; i++) {
                if (ocen[i] != null) {
                    Stencil2 e = (Stencil2) entries.get(i);
                    ocen[i].setName(e.getFilePath());
                }
            }
        }
        return true;
    }

    public void removeAllEntries() {
        List entrys = getEntries();
        for (int i = entrys.size() - 1; i >= 0; i--) {
            removeEntry((Stencil2) entrys.get(i));
        }
    }

    public void changeCategory(Category aCat) {
        FolderItem dt = aCat.getDocument();
        File f = diagram.getFile();
        // The folder is moved into the new category's source directory, and its name is set to
        // that source's path.
        File newf = new File(dt.getSource().getDirectory(), f.getName());
        f.renameTo(newf);
        diagram.setFile(newf);
        diagram.setName(dt.getSource().getPath());
        // Both archives are loaded before the old category is replaced, because the old one is
        // still needed to release entries.
        ProjectArchive oldvpa = category.loadData();
        ProjectArchive newvpa = aCat.loadData();
        List entries = getEntries();
        if (entries != null) {
            int len = entries.size();
            for (int i = 0; i < len; i++) {
                Stencil2 e = (Stencil2) entries.get(i);
                Entry f1 = e.getFile();
                Entry f2 = newvpa.obtainEntry(f1.getName());
                try {
                    FileUtils.copyBetweenResources(f1, f2);
                    oldvpa.releaseEntry(f1);
                    e.setFile(f2);
                    e.refreshIcons();
                } catch (Exception ex) {
                    Logger.error(ex);
                }
            }
        }
        category = aCat;
    }

    public Stencil2 findEntry(Item aEntry) {
        if (aEntry == null) {
            return null;
        }
        // Matches on the item info key of each entry's document, skipping entries with no item.
        String key = aEntry.getDocument().getItemInfo().getKey();
        List es = getEntries();
        int len = es.size();
        for (int i = 0; i < len; i++) {
            Stencil2 e = (Stencil2) es.get(i);
            Item e2 = e.getEntry();
            if (e2 == null) {
                continue;
            }
            String key2 = e2.getDocument().getItemInfo().getKey();
            if (key.equals(key2)) {
                return e;
            }
        }
        return null;
    }

    public Stencil2 findEntryByName(String aName) {
        if (aName == null) {
            return null;
        }
        for (Iterator it = getEntries().iterator(); it.hasNext();) {
            Stencil2 e = (Stencil2) it.next();
            if (aName.equals(e.getName())) {
                return e;
            }
        }
        return null;
    }

    public Stencil2 findEntryByKey(String aKey) {
        if (aKey == null) {
            return null;
        }
        for (Iterator it = getEntries().iterator(); it.hasNext();) {
            Stencil2 e = (Stencil2) it.next();
            // Uses the key from the item's own info, not from its document as findEntry does.
            if (e.getEntry() != null && aKey.equals(e.getEntry().getInfo().getKey())) {
                return e;
            }
        }
        return null;
    }

    public void invalidate() {
        // The next getEntries call rebuilds the list from the folder, and isLoaded reports false
        // until then.
        entries = null;
    }

    public boolean isLoaded() {
        return entries != null;
    }
}
