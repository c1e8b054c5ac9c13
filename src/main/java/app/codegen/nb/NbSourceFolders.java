/*
 * Gives the code-sync engine file access to a NetBeans project's Java sources. The constructor
 * takes a one-time snapshot of the absolute paths of all .java files and of the source root
 * folders. listFiles returns that snapshot. openInput, openOutput and deleteFile look up each key
 * in the project directory's filesystem on every call. When no file matches, openOutput calls
 * findOrCreateFile, which matches the key against the stored source roots and creates any missing
 * folders and the file. deleteFile first checks whether the file can be locked, and asks the user
 * before deleting a document that is open and modified.
 */
package app.codegen.nb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectUtils;
import org.netbeans.api.project.SourceGroup;
import org.openide.cookies.EditorCookie;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileStateInvalidException;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;

import app.evlevia.AdapterRegistry;
import app.dialog.Dialogs;
import app.codesync4.CodeSyncException;
import app.codesync4.FileAccess;
import app.fileutil.ProjectFileHelper;
import app.util.Logger;

/**
 * Convenient java file and path manipulation.
 */ 
class NbSourceFolders implements FileAccess {
  private final Project project;
  /**
   * Null when no Java file was found, so listFiles returns null rather than an empty array.
   */
  private final String[] javaFiles;
  /**
   * Holds the roots of the "java" source groups, or else a single src folder, or null if that
   * folder could neither be found nor created; findOrCreateFile creates files only under these
   * roots.
   */
  private final FileObject[] sourceFolders;
  
  /**
   * Constructor. 
   * @param prj given project
   */
  public NbSourceFolders(Project prj) {
    project = prj;
    Collection files = new ArrayList();
    Collection roots = new ArrayList();
    try {
      SourceGroup[] sourceGroups = 
        ProjectUtils.getSources(project).getSourceGroups("java");
      // A null result from getSourceGroups is counted as zero groups.
      final int sourceGroupsCount = sourceGroups == null ? 0 : sourceGroups.length; 
      for(int i = 0; i < sourceGroupsCount; i++) {
        FileObject folder = sourceGroups[i].getRootFolder();
        if(folder != null) {
          roots.add(folder);
          File srcDir = FileUtil.toFile(folder);
          // FileUtil.toFile returns null for a folder that is not on local disk; such a root is
          // still kept in roots but adds no files to the list.
          if(srcDir != null)
            collectJavaFiles(srcDir, files);
        }
      } 
    } catch(Exception e) {
      // The error is only logged, and construction continues with whatever roots and files were
      // collected before the failure.
      Logger.error(e);
    }
    // last attempt
    if(files.size() == 0)
      collectJavaFiles(new File(FileUtil.toFile(prj.getProjectDirectory()), "src"), files);
    
    if(roots.size() > 0) {
      sourceFolders = new FileObject[roots.size()];
      roots.toArray(sourceFolders);
    } else {
      // When no source root was found, an existing child folder named src is used, and one is
      // created if it is missing.
      FileObject srcFolder = findChildFolder(prj.getProjectDirectory(), "src");
      if(srcFolder == null) {
        try {
          srcFolder = prj.getProjectDirectory().createFolder("src");
        } catch(Exception e) {
          Logger.error(e);
        }
      }
      sourceFolders = srcFolder != null ? new FileObject[] {srcFolder} : null;
    }
    
    if(files.size() > 0) {
      this.javaFiles = new String[files.size()];
      files.toArray(javaFiles);
    } else {
      this.javaFiles = null;
    }
  }  

  private void collectJavaFiles(File srcDir, Collection files) {
    // File.listFiles returns null when srcDir does not exist or is not a directory, for example
    // when the project has no src folder; the count is then 0 and nothing is added.
    File[] arr = srcDir.listFiles();
    final int arrCount = arr == null ? 0 : arr.length; 
    for(int i = 0; i < arrCount; i++) {
      File file = arr[i];
      if(isJavaFile(file.getName())) {
        files.add(file.getAbsolutePath());
      } else if(file.isDirectory()) {
        collectJavaFiles(file, files);
      }
    }
  }
  
  /**
   * Only folders can match; returns the first matching child, or null.
   */
  private FileObject findChildFolder(FileObject parent, String folderName) {
    FileObject[] children = parent.getChildren();
    final int childrenCount = children == null ? 0 : children.length;
    for(int i = 0; i < childrenCount; i++) {
      if(folderName.equals(children[i].getName()) && children[i].isFolder())
        return children[i];
    }
    return null;
  }

  public void refresh(String libDir) {
  }  
  
  /**
   * Root path to find sources for this project.
   * @return full path to source root
   */
  public String getPrimaryRoot() {
    // Reads the source groups again on each call instead of using the snapshot. Returns the path
    // of the first non-null root, or else projectDir/src as an absolute path, even if that folder
    // does not exist.
    SourceGroup[] sourceGroups = 
      ProjectUtils.getSources(project).getSourceGroups("java");
    final int sourceGroupsCount = sourceGroups == null ? 0 : sourceGroups.length; 
    for(int i = 0; i < sourceGroupsCount; i++) {
      FileObject folder = sourceGroups[i].getRootFolder();
      if(folder != null) {
        return folder.getPath();
      }
    }
    return new File(FileUtil.toFile(project.getProjectDirectory()), "src").getAbsolutePath();
  }

  /**
   * Get all *.java files under project directory including subfolders.
   * @return array of paths
   */
  public String[] listFiles() {
    // This is the constructor's snapshot, so files created later are not included.
    return javaFiles;
  }

  /**
   * Opens an InputStream for reading a java file.
   * @param key is a file path
   * @return InputStream or null if file cannot be found.
   */
  public InputStream openInput(String key) throws CodeSyncException {
    try {
      // The key is resolved through findResource on the project directory's filesystem, so it must
      // be a path in that filesystem's form.
      FileObject loadedFile =
        project.getProjectDirectory().getFileSystem().findResource(key);
      if (loadedFile != null)
        return AdapterRegistry.getInstance().adapter.openInputStream(loadedFile);
      // A key that cannot be found produces a warning and a null return; any exception is wrapped
      // in a CodeSyncException.
      Logger.warn("[NB Integration] Cannot find FileObject: " + key);
    } catch(Exception e) {
      throw new CodeSyncException(e);
    }
    return null;    
  }
  
  /**
   * Opens an OutputStream for writing to a java file, creating it under a
   * source folder if it does not exist.
   * @param key file
   * @return OutputStream or null if file cannot be found or created.
   */
  public OutputStream openOutput(String key) throws CodeSyncException {
    try {
      FileObject loadedFile =
        project.getProjectDirectory().getFileSystem().findResource(key);
      if (loadedFile == null) {
        loadedFile = findOrCreateFile(key);
      }
      if (loadedFile != null)
        return AdapterRegistry.getInstance().adapter.openOutputStream(loadedFile);
      Logger.warn("[NB Integration] Cannot find/create FileObject: " + key);
    } catch(Exception e) {
      throw new CodeSyncException(e);
    }
    return null;
  }

  /**
   * Example: a root with path home/u/p/src splits into 4 names, and the key home/u/p/src/a/B.java
   * splits into 6. The first 4 names match, so [a, B.java] is passed to findOrCreateChild, which
   * creates folder a and file B.java if they are missing. The first root that matches wins; if no
   * root matches, the result is null.
   */
  private FileObject findOrCreateFile(String key) throws IOException {
    final int sourceFoldersCount = sourceFolders == null ? 0 : sourceFolders.length;
    for(int i = 0; i < sourceFoldersCount; i++) {
      String srcName = sourceFolders[i].getPath();
      if(srcName != null) {
        String[] srcNames = splitPath(srcName);
        String[] targetNames = splitPath(key);
        final int srcNamesCount = srcNames == null ? 0 : srcNames.length;
        final int targetNamesCount = targetNames == null ? 0 : targetNames.length;
        // The key must have more names than the root, so at least one name remains to create; a
        // key equal to the root does not match.
        boolean applies = srcNamesCount < targetNamesCount;
        for(int j = 0; j < srcNamesCount && applies; j++) {
          if(!srcNames[j].equals(targetNames[j]))
            applies = false;
        }
        if(applies) {
          // create sub-tree
          String[] newTargetNames = new String[targetNamesCount - srcNamesCount];
          System.arraycopy(targetNames, srcNamesCount, newTargetNames, 0, newTargetNames.length);
          return findOrCreateChild(sourceFolders[i], newTargetNames, 0, true);
        }
      }
    }
    return null;
  }

  private String[] splitPath(String fullPath) {
    // The delimiters are '/', the backslash, and File.separator. StringTokenizer drops empty
    // tokens, so a leading slash on the key or a doubled separator does not change the comparison
    // with the root path.
    StringTokenizer tok = new StringTokenizer(
      fullPath, "/\\\\" + File.separator); 
    Collection names = new ArrayList();
    while(tok.hasMoreTokens()) {
      names.add(tok.nextToken());
    }
    String[] srcNames = new String[names.size()];
    names.toArray(srcNames);
    return srcNames;
  }

  /**
   * Walks paths from index onward, one level per call. When createFiles is true, a missing name is
   * created as a folder, or as a data file if it is the last name. paths must not be empty,
   * because paths[0] is read; findOrCreateFile always passes at least one name.
   */
  private FileObject findOrCreateChild(FileObject parent, String[] paths, int index, boolean createFiles) throws IOException {
    FileObject child = findChildFolder(parent, paths[index]);
    if(child == null && createFiles) {
      if(index == paths.length - 1)
        child = parent.createData(paths[index]);
      else
        child = parent.createFolder(paths[index]);
    }
    if(child != null) {
      if(index == paths.length - 1)
        return child;
      else
        return findOrCreateChild(child, paths, index + 1, createFiles);
    }
    return null;
  }

  /**
   * Attempts to delete a java file. A locked file that is modified in an
   * editor is deleted only after the user confirms.
   * @param key absolute path for a file
   * @return true if the file was found, false if it cannot be found.
   * @throws CodeSyncException if the file cannot be accessed or deleted
   */
  public boolean deleteFile(String key) throws CodeSyncException {
    try {
      FileObject loadedFile =
        project.getProjectDirectory().getFileSystem().findResource(key);
      // A key that cannot be found returns false without throwing.
      if(loadedFile == null)
        return false;
     
      boolean doDelete = true;
      try {
        // Acquires the lock and releases it at once, only to test whether it can be taken; if
        // locking fails, the user is asked what to do.
        loadedFile.lock().releaseLock();
      } catch(Exception e) {
        doDelete = false;
        EditorCookie editor = getEditorCookie(loadedFile);
        // The prompt appears only when an editor has the file open and modified. In every other
        // case where locking failed, doDelete stays false, the file is kept, and the method still
        // returns true.
        if(editor != null && editor.isModified() && editor.getDocument() != null) {
          if(Dialogs.confirm(getEditor(editor), "File " + loadedFile.getNameExt()
              + " will be removed by code sync. But file is modified, do you want to delete the file?", 
              "Java Code Generation Engine", JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION) {
            // The document is saved before deletion so the editor no longer holds unsaved changes
            // for the file.
            editor.saveDocument();
            doDelete = true;
          }
        }
      }
      if(doDelete) {
        loadedFile.delete();
      }
      // True means the file was found, whether or not it was deleted.
      return true;
    } catch(FileStateInvalidException fe) {
      throw new CodeSyncException(fe);
    } catch(IOException ioe) {
      throw new CodeSyncException(ioe);
    }
  }  

  /**
   * Returns the first opened pane, used as the dialog's parent, or null if there is none or if an
   * error occurs.
   */
  private JEditorPane getEditor(EditorCookie editor) {
    JEditorPane result = null;
    try {
      JEditorPane[] panes = editor.getOpenedPanes();
      final int panesCount = panes == null ? 0 : panes.length;
      if(panesCount > 0)
        result = panes[0];
    } catch(Exception e) {
      Logger.error(e);
    }
    return result;
  }

  /**
   * Check if file is a java file.
   * @param fullName path
   * @return true if is
   */
  public static boolean isJavaFile(String fullName) {    
    // The check ignores case, so Foo.JAVA also counts as a Java file; a null name gives false.
    if (fullName != null) {
      fullName = fullName.toLowerCase();
      return fullName.endsWith(".java");
    }
    return false;
  }  
  
  /**
   * Looks up the editor through the file's DataObject; returns null if the helper gives no
   * DataObject.
   */
  private EditorCookie getEditorCookie(FileObject loadedFile) {
    DataObject dObj = ProjectFileHelper.getInstance().toDataObject(loadedFile);
    if(dObj != null)
      return dObj.getCookie(EditorCookie.class);
    return null;
  }
}
