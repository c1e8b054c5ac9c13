/*
 * Holds a named, duplicate-free list of NetBeans file objects and serves it as an array cached
 * until reset. Equality is by name alone, so two entries with the same name match whatever files
 * they hold; the path is taken from the first file added.
 */
package netbeans.sync;

import java.util.Iterator;
import java.util.Vector;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

import app.util.Logger;

/**
 * cached wrapper for files
 */
public class CachedEntry {
    
    private String name;
    private Vector classes;
    private Vector files;
    private FileObject[] cachedArray;
    
    public CachedEntry(String name) {
        this.name = name;
        files = new Vector();
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * Duplicates are judged by the file objects' equals; each add is a linear scan of the list.
     */
    public void addFile(FileObject obj) {
        if(! files.contains(obj)) {
            files.add(obj);
        }
    }
    
    /**
     * clears the class list and the cached file array
     */
    public void reset() {
        classes = new Vector();
        cachedArray = null;
        
        FileObject obj;
        
        Iterator iter = files.iterator(); 
        while(iter.hasNext()) {
            obj = (FileObject)iter.next();            
        }        
    }
    
    @Override
    public boolean equals(Object object) {
        boolean equals = false;
        if(object instanceof CachedEntry) {
            CachedEntry entry = (CachedEntry) object;
            String theName = entry.getName();
            if(theName == null && name == null) {
                equals = true;
            } else if(theName != null && theName.equals(name)) {
                equals = true;
            }
        }
        return equals;
    }
    
    /**
     * The array is built on first call and reused; only reset clears it, so files added afterwards
     * appear only after a reset. Errors while copying are logged rather than thrown.
     */
    public FileObject[] getFiles() {
        if(cachedArray == null) {
            try {
                cachedArray = new FileObject[files.size()];
                files.toArray(cachedArray);
            } catch(Throwable t) {
                Logger.error(t);
            }
        }
        return cachedArray;
    }
    
    /**
     * Null when no files were added, or when resolving the first file to a disk path throws; that
     * error is logged.
     */
    public String getPath() {
        String path = null;
        try {
            if(! files.isEmpty()) {
                path = FileUtil.toFile((FileObject)files.firstElement()).getAbsolutePath();
            }
        } catch(Throwable t) {
            Logger.error(t);
        }
        return path;
    }
    
}
