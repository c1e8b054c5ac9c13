/*
 * Keeps one folder of a tree of entries: a parent link, a list of FileEntry children keyed by
 * absolute path, and a name copied from its model element. findRoot walks parent links up to the
 * nearest Context, and releaseChildren walks down through the file view, removing orphaned types
 * and folders through the model view. Each view taken in releaseChildren gets setContext(null)
 * after use, whether or not the call on it threw.
 */
package model.node;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import app.util.Logger;
import app.finder.Finder;
import app.runtime.RuntimeViewFactory;
import app.model.ModelElement3;
import app.codewriter.NamespaceNode;
import app.codewriter.CodeWriterFactory;
import app.codegen.java.PackageWriter;
import app.codegen.java.JavaModelReaderFactory;
import uml.reader.Container2;
import uml.reader.ReaderFactory;

public class FolderNode extends Entry {

    private Vector files = new Vector();
    private FolderNode parentFolder;
    public FolderNode() {

    }

    public Container2 getFileView() {
        return ReaderFactory.getInstance().getReader(this);
    }
    public NamespaceNode getModelView() {
        return CodeWriterFactory.getInstance().getWriter(this);
    }

    public PackageWriter getSourceView() {
        return JavaModelReaderFactory.getInstance().readModel(this);
    }
    public Finder getBytecodeView() {
        return RuntimeViewFactory.getInstance().getView(this);
    }

    public Finder getFinder() {
        return getBytecodeView();
    }

    public void setParentFolder(FolderNode value) {
        parentFolder = value;
    }
    public FolderNode getParentFolder() {
        return parentFolder;
    }
    public Vector getFiles() {
        return files;
    }
    private Vector members = new Vector();
    public Vector getMembers() {
        return members;
    }

    /**
     * A folder with no parent must itself be the Context; otherwise the nearest Context ancestor
     * is returned, or null if the chain ends without one. For folder f under a under Context c,
     * the loop steps from a to c and returns c. The folder itself is not tested when it has a
     * parent.
     */
    public Context findRoot() {
        FolderNode parent = getParentFolder();
        if (parent == null) {
            if (this instanceof Context) {
                return (Context) this;
            } else {
                throw new RuntimeException("Parent of " + this + " is null, but this is not root");
            }
        }
        while (!(parent instanceof Context) && parent != null) {
            parent = parent.getParentFolder();
        }
        return (Context) parent;
    }
    private Vector subfolders = new Vector();
    private Vector getSubfolders() {
        return subfolders;
    }
    public Iterator iterateSubfolders() {
        return getSubfolders().iterator();
    }
    /**
     * Matches entries by absolute path, and every subfolder entry must be a FileEntry.
     */
    public FileEntry findFile(File file) {
        // Each element of subfolders is cast to FileEntry; the first whose file has the same
        // absolute path wins, so relative and absolute forms of one file match.
        for (Iterator iter = iterateSubfolders(); iter.hasNext(); ) {
            FileEntry info = (FileEntry) iter.next();
            if (info.getFile().getAbsolutePath().equals(file.getAbsolutePath())) {
                return info;
            }
        }
        return null;
    }
    public boolean addFile(File file, String encoding) {
        // A null file or one already listed is rejected, which keeps one entry per absolute path.
        if (file == null || findFile(file) != null) {
            return false;
        }
        FileEntry child = new FileEntry();
        child.setFile( file, encoding);
        return getSubfolders().add(child);
    }
    public boolean removeFile(File file) {
        FileEntry info = findFile(file);
        if (info == null) {
            return false;
        }
        return getSubfolders().remove(info);
    }
    public void clearFiles() {
        getSubfolders().clear();
    }

    @Override
    public Entry getParentEntry() {
        return getParentFolder();
    }

    /**
     * Orphaned types are removed before folders, and each subfolder releases its own children
     * before its own orphan check, so the tree is emptied from the bottom up.
     */
    protected void releaseChildren() {
        FolderNode[] folders = null;
        TypeNode[] files = null;
        Container2 baseView = getFileView();
        try {
            folders = baseView.getFolders();
            files = baseView.getTypes();
        } catch (Throwable ex) {
            Logger.warn(ex);
        }
        baseView.setContext((FolderNode) null);
        
        for (int i = files.length - 1; i >= 0; --i) {
            TypeNode child = files[i];
            // Types still in use elsewhere are kept; only orphans are removed.
            if (!child.isOrphan()) {
                continue;
            }
            NamespaceNode baseView2 = getModelView();
            try {
                baseView2.removeType(child, true);
            } catch (Throwable ex) {
                Logger.warn(ex);
            }
            baseView2.setContext((FolderNode) null);
        }
        for (int i = folders.length - 1; i >= 0; --i) {
            FolderNode child = folders[i];
            child.releaseChildren();
            if (!child.isOrphan()) {
                continue;
            }
            NamespaceNode baseView2 = getModelView();
            try {
                baseView2.removeFolder(child);
            } catch (Throwable ex) {
                Logger.warn(ex);
            }
            baseView2.setContext((FolderNode) null);
        }
    }

    @Override
    public void setModelElement(ModelElement3 value) {
        // Setting the element also refreshes the cached folder name; later renames of the element
        // show only after updateFolderName or reload.
        super.setModelElement(value);
        updateFolderName();
    }
    // folder name
    private String folderName;
    private void setFolderName(String value) {
        folderName = value;
    }
    public String getFolderName() {
        return folderName;
    }
    public void updateFolderName() {
        setFolderName(getModelElement().getName());
    }

    /** Reads its name from its model element again. */
    public void reload() {
        updateFolderName();
    }    

    /** The model element the folder mirrors, the value its namespace finds it by. */
    public ModelElement3 getElementValue() {
        return getModelElement();
    }
}
