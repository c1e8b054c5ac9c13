package app.bralevex;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;
import org.openide.filesystems.Repository;
import org.openide.util.Utilities;

import app.util.Logger;

/**
 * Scans every filesystem in the default repository and keeps only the matches that map back to the
 * same normalized file.
 */
public class MountedFileResolver implements FileObjectResolver {

	/**
	 * @see app.bralevex.FileObjectResolver#findFileObjects(java.io.File)
	 */
	public FileObject[] findFileObjects(File file) {
        return resolveFileObjects(file);
	}

    /** 
     * find out possible fileobjects from a file
     * 한 파일이 2개 이상의 filesystem 에 마운트된 경우도 있기 때문에 결과로 배열을 준다.
     *  
     * @param file
     * @return
     */
    public FileObject[] resolveFileObjects(File file) {
        Enumeration enumer = Repository.getDefault().getFileSystems();
        String rootPath = null;
        
        // collect the result to arraylist
        ArrayList results = new ArrayList();

        // Normalizes the path so that "." and ".." segments do not stop the prefix match against
        // the roots below.
        File mainFile = new File(file.toURI().normalize());
        String fileAbsPath = mainFile.getAbsolutePath();

        // Windows paths are compared without case, so the file path and each root path are
        // lowercased the same way.
        if (Utilities.isWindows()) {
            fileAbsPath = fileAbsPath.toLowerCase();
        }        
                
        while (enumer.hasMoreElements()) {            
            FileSystem filesystem = (FileSystem) enumer.nextElement();
            rootPath = null;

            FileObject root = filesystem.getRoot();
            File rootFile = toFile(root);
            
            // A root that cannot be mapped to a File is used only if it reports a String
            // FileSystem.rootPath; any other root is skipped.
            if (rootFile == null) {
                Object attr = root.getAttribute("FileSystem.rootPath");
                if (attr != null && attr instanceof String) {
                    rootPath = (String) attr;
                }
                else {
                    continue;
                }
            }
            
            if (rootPath == null) {
                rootPath = rootFile.getAbsolutePath();
            }

            if (Utilities.isWindows()) {
                rootPath = rootPath.toLowerCase(); 
            }            
            
            // 위치가 같다. 뒷부분 계속.
            if (fileAbsPath.indexOf(rootPath) == 0) {
                // Builds the part after the root with '/' separators. For example, root "c:\src"
                // and file "c:\src\a\b.java" give "\a\b.java", which becomes "/a/b.java".
                String filePathId = fileAbsPath.substring(rootPath.length()).replace(File.separatorChar, '/');
                FileObject fileObject = null;    
                File fileFile = null;
                fileObject = findChild(filesystem.getRoot(), filePathId);
                
                fileFile = fileObject == null ? null : toFile(fileObject);

                // Add the found file object to the results if it maps back to the same file
                if (fileObject != null && fileFile != null && mainFile.equals(fileFile)) {
                    results.add(fileObject);
                }
            }
        }

        FileObject ret[] = new FileObject[results.size()];
        results.toArray(ret);

        return ret;
    }

    /**
     * find out file object from parent (starting from root) using delimiter like /dir1/dir2/filename.java
     * @param parent
     * @param path
     * @return FileObject if found, null if not found
     */
    public FileObject findChild(FileObject parent, String path) {

        if (parent == null || path == null) {
            Logger.debug("findFileFromParent ------- [Failed] path = " + path);
            return null;
        }

        if (path.length() == 0) {
            return parent;
        }

        // filesystem 에 들어가기 위해서는 path 의 손질이 필요하다.
        if (path.charAt(0) == '/') {
            path = path.substring(1, path.length());
        }

        StringTokenizer st = new StringTokenizer(path, "/");
        if (st.hasMoreElements()) {
            
            String name = st.nextToken(); // 이름.
            // remain keeps its leading '/', which the next recursive call strips.
            String remain = path.substring(name.length(), path.length());
            
            FileObject[] children = parent.getChildren();
            int len = (children == null) ? 0 : children.length;

            for (int i = 0; i < len; i++) {
                
                if (children[i].getNameExt().equalsIgnoreCase(name)) {
                    
                    // if children[i] is Folder call recursively otherwise it must be a file.. 
                    if (children[i].isFolder()) { 
                        // When the path ends at a folder, the recursion gets an empty remain and
                        // returns that folder.
                        return findChild(children[i], remain);
                    }
                    // FileObject is File
                    return children[i];
                }
            }
        }
        Logger.debug("findFileFromParent ------- [Failed] path = " + path);
        
        return null;
    }

   /**
    * If the fileObject has the "java.io.File" attribute, then it can be mapped to 
    * java File
    *  
    * @param fileObject FileObject
    * @return File equivalent
    */
   public File toFile(FileObject fileObject) {
       // Only FileObjects that expose a "java.io.File" attribute can be mapped; any other gives
       // null.
       File file = (File) fileObject.getAttribute("java.io.File");           
       if (file != null) {
           return new File(file.toURI().normalize());
       }
       else {
           return null;
       }
   }
}
