/*
 * Manages a directory of .vpt files, loading each as a FolderItem through one SaveOperation and
 * wrapping it in a Category. Categories are read lazily on the first getCategories call, and
 * documents stays null until then. Methods that use documents or categories directly depend on
 * that load having happened, which is why createCategory calls getCategories first. Creating,
 * removing, renaming and moving categories update the in-memory list, the SaveOperation and the
 * files on disk together.
 */
package app.shape.stencil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.connector.FolderItem;
import app.connector.SaveOperation;
import app.export2.ExtensionFileFilter;
import app.util.Logger;

/**
 * 用于管理  .vpt 类型文件的读取存储
 */

public class Gallery {

    private static final String TYPE_NAME = "Gallery";

    public static String typeName() {
        return TYPE_NAME;
    }

    /**
     * Created together with the list in loadCategories; null before the first load.
     */
    private SaveOperation documents;
    private List categories;
    private File directory;

    public Gallery(File aDirectory) {
        directory = aDirectory;
    }

    private void loadCategories() {
        categories = new ArrayList();
        documents = new SaveOperation();
        //Get from directory listing
        File files[] = directory.listFiles(new ExtensionFileFilter("vpt"));
        if (files == null) {
            return;
        }
        for (int i = 0, len = files.length; i < len; i++) {
            FolderItem d = documents.loadDocument(files[i].getAbsolutePath());
            if (d != null) {
                // A .vpt whose document fails to load is skipped with a warning, so it gets no
                // Category.
                addCategory(d, files[i]);
            } else {
                Logger.warn("cannot load diagram type , vpt file:" + files[i]);
            }
        }
    }

    private Category addCategory(FolderItem aDoc, File aFile) {
        Category lGdt = new Category(aDoc, aFile);
        categories.add(lGdt);
        lGdt.setGallery(this);
        return lGdt;
    }

    public String getName() {
        return directory.getName();
    }

    //Lazy Load
    public List getCategories() {
        if (categories == null) {
            loadCategories();
        }
        return categories;
    }

    public void saveAll() {
        // Does nothing if categories were never loaded. Otherwise it closes each category's
        // document and disposes its archive data.
        if (documents != null) {
            int len = categories.size();
            for (int i = 0; i < len; i++) {
                Category c = (Category) categories.get(i);
                documents.close(c.getDocument());
                c.discardData();
            }
        }
    }

    /**
     * Checks files already assigned to categories, which may not exist on disk yet.
     */
    private boolean isFileTaken(File aFile) {
        for (Iterator it = categories.iterator(); it.hasNext();) {
            if (aFile.equals(((Category) it.next()).getFile())) {
                return true;
            }
        }
        return false;
    }

    public SaveOperation getDocuments() {
        return documents;
    }

    public Category createCategory(String aName) {
        // Loads categories first so that documents exists before createDocument is called.
        getCategories();
        FolderItem d = documents.createDocument(aName, aName);
        if (d != null) {
            String name = aName;
            if (name == null) {
                // A null name falls back to the Category type name for the file.
                name = Category.typeName();
            }
            File newVptFile = new File(directory, name + "." + "vpt");

            int i = 0;
            // Tries "name.vpt", then "name0.vpt", "name1.vpt" and so on, skipping any name on disk
            // or held by another category: if "Shapes.vpt" exists, the result is "Shapes0.vpt".
            while (newVptFile.exists() || isFileTaken(newVptFile)) {
                newVptFile = new File(directory, name + i + "." + "vpt");
                i++;
            }
            return addCategory(d, newVptFile);
        }
        return null;
    }

    public void closeAll() {
        List cats = getCategories();
        // Walks backward because removeCategory removes from this same list. Each removal also
        // deletes the category's files from disk.
        for (int i = cats.size() - 1; i >= 0; i--) {
            removeCategory((Category) cats.get(i));
        }
    }

    public boolean removeCategory(Category aCategory) {
        if (aCategory == null) {
            return false;
        }
        // Steps run in order: list removal, then closing the document, then file deletion. A
        // failed close leaves the category out of the list but its files still on disk.
        if (!getCategories().remove(aCategory)) {
            Logger.error(new Exception("can not remove GSSDiagramType , not in list"));
            return false;
        }
        if (!documents.close(aCategory.getDocument())) {
            Logger.error(new Exception("can not close Diagram Type "));
            return false;
        }
        return aCategory.delete();
    }

    public File getDirectory() {
        return directory;
    }

    public boolean rename(String aName) {
        // Fails if the target name already exists. After the directory is renamed on disk, each
        // category's .vpt path is rebuilt in the new directory with the same file name.
        File newFile = new File(directory.getParent(), aName);
        if (newFile.exists()) {
            Logger.warn("lNewFolder exists : " + newFile);
            return false;
        }
        boolean lResult = directory.renameTo(newFile);
        if (lResult) {
            directory = newFile;
            List cats = getCategories();
            for (int i = cats.size() - 1; i >= 0; i--) {
                Category C = (Category) cats.get(i);
                File f = C.getFile();
                C.setFile(new File(newFile, f.getName()));
            }
        } else {
            Logger.warn("can not Rename to " + newFile);
        }
        return lResult;
    }

    /**
     * Moves aGc into this gallery from aParent, its previous gallery, which may be null. Moving
     * into the same gallery is rejected. Files are moved first; only if that succeeds are the
     * lists and document maps updated.
     */
    public boolean moveCategory(Category aGc, Gallery aParent) {
        if (this == aParent) {
            return false;
        }

        List lcategs = getCategories();
        if (!aGc.moveToGallery(this)) {
            Logger.warn("cannot change GssDiagramType parent " + aGc);
            return false;
        }
        if (aParent != null) {
            // aParent's categories are loaded here, so its documents is non-null when its map is
            // used below.
            aParent.getCategories().remove(aGc);
        }
        lcategs.add(aGc);
        FolderItem d = aGc.getDocument();
        if (aParent != null) {
            aParent.documents.getMap().remove(d);
        }
        // Registers the document in this gallery's SaveOperation, keyed to the file at its source
        // path.
        documents.getMap().put(d, new File(d.getSource().getPath()));
        return true;
    }

    public Category findCategory(String aName) {
        if (aName == null) {
            return null;
        }
        List cats = getCategories();
        for (Iterator it = cats.iterator(); it.hasNext();) {
            Category c = (Category) it.next();
            if (aName.equals(c.getName())) {
                return c;
            }
        }
        return null;
    }

    public boolean hasCategories() {
        // If loaded, rely on the loaded values
        if (categories != null) {
            return categories.size() > 0;
        }
        // Else, if it hasn't been loaded yet, infer the state from the directory
        File[] files = directory.listFiles(new ExtensionFileFilter("vpt"));
        //Did not load, so use the unloaded values - see if anything is there
        return files != null && files.length > 0;
    }
}
