package app.mitatec;

import java.util.Vector;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.filesystems.Repository;
import org.openide.nodes.Node;

import app.fileutil.ProjectFileHelper;
import v.syncmodel.NamedFileObject;
import v.syncmodel.StringPair;

/**
 * Contains the static methods to create the items used in the vector.
 */
public class ExplorerItems {
    
    public static Object createStringItem(String name, String t) {
        return new StringPair(name, t);
    }
    
    public static Object createFileItem(String name, FileObject node) {
        return new NamedFileObject(name, node);
    }
    
    /**
     * Returns null for nodes that are not inside a source group, so callers must check for it.
     */
    public static Object createItemForNode(Node node) {
        if (ProjectFileHelper.getInstance().isNestedInSourceGroup(node)) {
            return createFileItem(ProjectFileHelper.getInstance().getNodePackageName(node), 
                                  ProjectFileHelper.getInstance().getFileObject(node));
        } else {
            return null;
        }
    }
    
    /**
     * Create the items and return as Array.
     * @param nodes
     * @return the item array. null if it contains none element.
     */
    public static Object[] createItemsForNodes(Node[] nodes) {
        // A raw Vector holds items of mixed types: NamedFileObject and StringPair.
        Vector vector = new Vector();
        for (Node n : nodes) {
            Object o = createItemForNode(n);
            if (o != null) {
                vector.add(o);
            }
        }
        if (vector.size() > 0) {
            return vector.toArray();
        } else {
            return null;
        }
    }
    
    
    
    private static ExplorerItems instance = null;
    /**
     * This class implements Singleton Pattern
     */
	public static ExplorerItems getInstance() {
	    // Lazy creation without locking, so this is meant for a single thread only.
	    if(instance == null) {
            instance = new ExplorerItems();
        }
	    return instance;
	}
	
    /**
     * Initialization
     */
    public void activate() {
        
        
    }

    /**
     * This method gets the NetBeans RootFile System's default path
     */
    public String getRootPath() {
        // FileUtil.toFile returns null when the root is not on disk, and getAbsolutePath then
        // throws.
        return FileUtil.toFile(
                Repository.getDefault().getDefaultFileSystem().getRoot()).getAbsolutePath();
    }
    
    /**
     * This method gets the NetBeans Project's default name
     */
    public String getProjectName() {
    	
    	return ProjectFileHelper.getInstance().getDefaultProjectFile();
    }
    
    /**
     * This method gets the NetBeans Root Folder's name
     */
    public String getRootFolderName() {
      
        // Names the directory that contains the default file system root.
        return (FileUtil.toFile(
                Repository.getDefault().getDefaultFileSystem().getRoot()).getParentFile().getName());
    }
    
    /**
     * This method checks NetBeans RootFile System's status, whether there is no root
     */
    public boolean hasRootFileSystem() {
    	
    	if (Repository.getDefault().getDefaultFileSystem().getRoot()!=null)
    		return true;
    	
    	return false;
    }
}
