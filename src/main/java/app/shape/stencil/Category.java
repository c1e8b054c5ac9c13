/*
 * Represents one .vpt file in a gallery: a FolderItem document whose child folders become Stencil
 * objects, plus an archive stored in a matching .vpdt file beside it. Stencils are built lazily on
 * the first getEntries call. The archive is loaded lazily by loadData and written by saveData only
 * when it holds something. saveAll first exports the document to the .vpt through StencilPackager,
 * then saves the archive. Moving a stencil goes through moveEntryTo, which lets the target's
 * acceptEntry relink it before removing it here; moveToGallery, called from Gallery, moves both
 * files on disk.
 */
package app.shape.stencil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.archive.ProjectArchive;
import app.util.FileUtil2;
import app.connector.FolderItem;
import app.diagram.target.Folder;
import app.util.Logger;

/**
 * 类别定义
 * 用于管理 Stencil 列表
 * 管理文件存储
 */

public class Category {

    private static final String TYPE_NAME = "Category";

    public static String typeName() {
        return TYPE_NAME;
    }

    private final FolderItem document;
    /**
     * Null until the first getEntries call; hasEntries checks it so it can answer without loading.
     */
    private List entries;
    private Gallery gallery;
    /**
     * Path of the .vpt file; the .vpdt data file name is derived from it and lives in the same
     * directory.
     */
    private File file;

    /**
     * Created by loadData; saveData writes nothing while it is null or empty.
     */
    private ProjectArchive diagramData;

    public Category(FolderItem aDoc, File aFile) {
        document = aDoc;
        file = aFile;
    }

    private void loadEntries() {
        // Builds one Stencil per child folder, in the document's order.
        entries = new ArrayList();
        Folder[] dis = document.getChildren();
        for (int i = 0, len = dis.length; i < len; i++) {
            Stencil es = new Stencil(dis[i], this);
            entries.add(es);
        }
    }

    public String getName() {
        return document.getName();
    }

    public List getEntries() {
        if (entries == null) {
            loadEntries();
        }
        return entries;
    }

    public FolderItem getDocument() {
        return document;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File aF) {
        file = aF;
    }

    public boolean saveAll() {
        export();
        return saveData();
    }

    /**
     * Without a .vpt path, an error is logged and false returned. A null or empty archive counts
     * as success without writing, so any .vpdt already on disk is left unchanged.
     */
    public boolean saveData() {
        if (file == null) {
            Logger.error(new java.lang.NullPointerException("no vpt"));
            return false;
        }
        if (diagramData == null) {
            return true;
        }
        if (diagramData.size() <= 0) {
            return true;
        }
        String parent = file.getParent();
        String name = dataFileName();
        File f = new File(parent, name);
        try (OutputStream os = new FileOutputStream(f)) {
            diagramData.saveTo(os);
            return true;
        } catch (IOException ex) {
            Logger.error(ex);
            return false;
        }
    }

    private String dataFileName() {
        String fileName = file.getName();
        return toDataFileName(fileName);
    }

    /**
     * Replaces everything from the last "vpt" in the name with "vpdt", so "shapes.vpt" becomes
     * "shapes.vpdt". A name without "vpt" gives null, and callers then pass that null as the child
     * name to new File.
     */
    private String toDataFileName(String aName) {
        int idx = aName.lastIndexOf("vpt");
        if (idx < 0) {
            Logger.error(new Exception("has Extension problem , no Vpdt File Name "));
            return null;
        }
        aName = aName.substring(0, idx) + "vpdt";
        return aName;
    }

    /**
     * Derives the path whether or not the file exists.
     */
    public File getDataFile() {
        String name = dataFileName();
        return new File(file.getParent(), name);
    }

    /**
     * Disposes the archive but keeps the reference, so a later loadData returns this same object
     * and does not read the file again.
     */
    public void discardData() {
        if (diagramData != null) {
            diagramData.dispose();
        }
    }

    // Lazily loads the .vpdt data file that sits beside the .vpt file
    public ProjectArchive loadData() {
        if (diagramData == null) {
            diagramData = new ProjectArchive();
            String name = dataFileName();
            File pfile = new File(file.getParent(), name);
            // A missing .vpdt leaves a new empty archive. A read failure is logged, and the
            // archive is kept and returned with whatever it holds.
            if (pfile.exists()) {
                try (InputStream in = new FileInputStream(pfile)) {
                    diagramData.loadFrom(in);
                } catch (Exception ex) {
                    Logger.error(ex);
                }
            }
        }
        return diagramData;
    }

    /**
     * Exports with the document source's directory as the base path and the current .vpt file as
     * the target.
     */
    public void export() {
        FolderItem doc = document;
        File pFolder = doc.getSource().getDirectory();
        File cfile = getFile();

        app.diagram.io.StencilPackager.exportStencil(
                pFolder.getAbsolutePath(),
                doc, cfile,
                null);
    }

    public boolean removeEntry(Stencil aD) {
        Folder d = aD.getDiagram();
        // If the folder is not a child of the document, nothing is changed. Otherwise the
        // stencil's entries are removed, its folder is deleted from disk, and it is dropped from
        // the list.
        if (!document.remove(d)) {
            return false;
        }
        aD.removeAllEntries();
        FileUtil2.delete(d.getFile());
        getEntries().remove(aD);
        return true;
    }

    // Creates a new stencil in the first free "Stencil N" folder under categorys
    public Stencil createEntry() {
        List entrys = getEntries();
        FolderItem pDoc = getDocument();
        String src = pDoc.getSource().getPath();
        File pFolder = pDoc.getSource().getDirectory();
        // New stencil folders go in a "categorys" subfolder of the document source's directory.
        File folder = new File(pFolder + "/categorys");

        String name = Stencil.typeName() + " ";
        File file;
        int i = 0;
        // Tries "Stencil 1", "Stencil 2" and so on until no folder with that name exists. The name
        // is reset every round so the numbers do not pile up into "Stencil 12".
        while (true) {
            name += (++i);
            file = new File(folder, name);
            if (!file.exists()) {
                break;
            }
            name = Stencil.typeName() + " ";
        }

        Folder d = new Folder(src, file);
        // The new folder goes at the front of the document but the new Stencil goes at the end of
        // the entries list.
        pDoc.insert(0, d);
        file.mkdirs();

        Stencil ce = new Stencil(d, this);
        entrys.add(ce);
        return ce;
    }

    /**
     * A stencil whose folder name matches one already here, ignoring case, is rejected. Otherwise
     * changeCategory moves its folder and archive entries first, then the folder is added at the
     * front of the document and the stencil at the end of the list.
     */
    private boolean acceptEntry(Stencil e) {
        if (e == null) {
            return false;
        }

        Folder th = e.getDiagram();
        Folder[] child = document.getChildren();
        for (int i = 0, len = child.length; i < len; i++) {
            if (child[i].getFileName().equalsIgnoreCase(th.getFileName())) {
                Logger.warn("GSSDiagramType addCategory ,has same name aGssCategory  , can not move :" + e);
                return false;
            }
        }
        e.changeCategory(this);
        List entrys = getEntries();

        document.addFirst(th);

        entrys.add(e);
        return true;
    }

    public boolean rename(String aName) {
        // Null, empty and whitespace-only names are rejected; a valid name is applied to both the
        // document and its source.
        if (aName == null || aName.trim().length() <= 0) {
            return false;
        }
        document.setName(aName);
        document.getSource().rename(aName);
        return true;
    }

    protected void setGallery(Gallery g) {
        gallery = g;
    }

    public Gallery getGallery() {
        return gallery;
    }

    /**
     * Deletes the .vpdt, then the .vpt, returning false at the first failure, so files after it
     * stay on disk. Then deletes the document source's path and clears any loaded stencils.
     */
    public boolean delete() {
        File dataFile = getDataFile();
        if (dataFile.exists()) {
            if (!dataFile.delete()) {
                Logger.error(new Exception("can not remove _vpdtFile " + dataFile));
                return false;
            }
        }
        if (file.exists()) {
            if (!file.delete()) {
                Logger.error(new Exception("can not remove _vptFile " + file));
                return false;
            }
        }
        FileUtil2.delete(new File(document.getSource().getPath()));
        if (entries != null) {
            entries.clear();
        }
        return true;
    }

    public boolean moveEntryTo(Stencil aEntry, Category aNewParent) {
        // Only the stencil's current category may move it. The target's acceptEntry runs first, so
        // on rejection nothing changes here.
        if (aEntry.getCategory() != this) {
            Logger.warn("moveCategoryToDiagramType wrong parent");
            return false;
        }
        Folder oldDiag = aEntry.getDiagram();
        if (!aNewParent.acceptEntry(aEntry)) {
            return false;
        }
        List previous = getEntries();
        document.remove(oldDiag);
        previous.remove(aEntry);
        return true;
    }

    protected boolean moveToGallery(Gallery aParent) {
        Category c = this;
        File ofile = c.getFile();
        File odir = aParent.getDirectory();
        File nvpt = new File(odir, ofile.getName());
        // Keeps the .vpt name if it is free in the target directory; otherwise it numbers it, so
        // "a.vpt" becomes "a1.vpt", then "a2.vpt". The .vpdt name follows the chosen .vpt name.
        if (nvpt.exists()) {
            String name = FileUtil2.stripExtension(nvpt.getName(), "vpt");
            int idx = 0;
            do {
                idx++;
                nvpt = new File(odir, name + idx + "." + "vpt");
            } while (nvpt.exists());
        }
        File ovpdt = c.getDataFile();
        File nvpdt = new File(odir, c.toDataFileName(nvpt.getName()));
        if (nvpdt.exists()) {
            Logger.warn("has same vpdt return , lNewVpdtFile : " + nvpdt);
            Logger.warn("lNewVptFile : " + nvpt);
            return false;
        }
        boolean movedData = ovpdt.exists();
        // The data file is moved first. If the .vpt move then fails, the data file is moved back
        // so the two stay together.
        if (movedData && !ovpdt.renameTo(nvpdt)) {
            Logger.warn("can not move vpdt : " + ovpdt);
            return false;
        }
        if (ofile.exists() && !ofile.renameTo(nvpt)) {
            if (movedData) {
                nvpdt.renameTo(ovpdt);
            }
            Logger.warn("can not move vpt : " + ofile);
            return false;
        }
        c.setFile(nvpt);
        c.setGallery(aParent);
        return true;
    }

    public Stencil findEntry(String aName) {
        if (aName == null) {
            return null;
        }
        // Triggers loading and scans linearly, returning the first stencil with an exactly equal
        // name.
        List entries = getEntries();
        for (Iterator it = entries.iterator(); it.hasNext();) {
            Stencil e = (Stencil) it.next();
            if (e.getName().equals(aName)) {
                return e;
            }
        }
        return null;
    }

    public boolean hasEntries() {
        //If loaded, use the loaded values
        if (entries != null) {
            return entries.size() > 0;
        }
        //Else infer the existence of entries
        return document.hasItems();
    }
}
