package app.codegen.nb;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import org.netbeans.api.project.Project;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileStateInvalidException;
import org.openide.filesystems.FileUtil;

import app.evlevia.AdapterRegistry;
import app.evlevia.SourceAdapter;
import app.codesync4.FileAccess;
import app.fileutil.ProjectFileHelper;
import app.util.Logger;
import v.syncmodel.NamedFileObject;
import v.handler.OperationHandler;

/**
 * Open source files.
 */
public class ProjectSourceProvider extends OperationHandler {
  private Project project;

  /**
   * Setter for project.
   * @param project project
   */
  public void setProject(Project project) {
    this.project = project;
  }
  
  /**
   * Checks whether a project is set.
   * @return true if a project is set
   */
  public boolean hasProject() {
    return project != null;
  }
  
  /**
   * Converts file objects to keys.
   * @param elements collection of file objects
   * @return keys
   */
  @Override
  protected String[] toKeys(Object[] elements) {
    // Collects the absolute paths of the Java files under each NamedFileObject. Other elements are
    // ignored. Returns null instead of an empty array.
    final Collection result = new ArrayList() ;
    final int elementsCount = elements == null ? 0 : elements.length;
    for(int i = 0 ; i < elementsCount; i++) {
      if (elements[i] instanceof NamedFileObject)
        collectSourceFiles(((NamedFileObject)elements[i]).getFileObject(), result);
    }
    if (result.size() > 0) {
      String[] keys = new String[result.size()];
      result.toArray(keys);
      return keys;
    } else
      return null;
  }

  /**
   * Walks the tree recursively. FileUtil.toFile gives null for files that are not on disk; such
   * files are skipped.
   */
  private void collectSourceFiles(FileObject root, Collection result) {
    FileObject[] children = root.getChildren();
    final int childrenCount = children == null ? 0 : children.length;
    for(int i = 0; i < childrenCount; i++) {
      if (children[i].isFolder()) {
        collectSourceFiles(children[i], result);
      } else {
        File file = FileUtil.toFile(children[i]);
        if (file == null)
          continue;
        String path = file.getAbsolutePath();
        if (NbSourceFolders.isJavaFile(path)) {
          result.add(path);
        }
      }
    }
  }
  
  /**
   * Converts file objects to keys.
   * @param elements collection of file objects
   * @return keys
   */
  @Override
  protected String[] toNames(Object[] elements) {
    // Names and labels are identical here.
    return toLabels(elements);
  }

  /**
   * Converts file objects to keys.
   * @param elements collection of file objects
   * @return keys
   */
  @Override
  protected String[] toLabels(Object[] elements) {
    // Elements that the adapter cannot map to a file object on disk are skipped. Returns null when
    // nothing is left.
    SourceAdapter adapter = AdapterRegistry.getInstance().adapter;
    final Collection result = new ArrayList() ;
    final int elementsCount = elements == null ? 0 : elements.length;
    for(int i = 0 ; i < elementsCount; i++) {
      final FileObject loadedFile = adapter.toFileObject(elements[i]);
      final File file = loadedFile == null ? null : FileUtil.toFile(loadedFile);
      if (file != null)
        result.add(file.getAbsolutePath());
    }
    if (result.size() > 0) {
      String[] keys = new String[result.size()];
      result.toArray(keys);
      return keys;
    } else
      return null;
  }
  
  /**
   * Creates file access for the project's sources.
   * @return access object
   */
  @Override
  public FileAccess getFactory() {
    // A new instance scans the source folders again on every call.
    return new NbSourceFolders(project);
  }
  
  /**
   * Starts to open resolved file object.
   * @param key resolved path for a file object
   */
  @Override
  public void onNameResolved(String key) {
    FileObject loadedFile;
    try {
      // The key is looked up in the file system of the project directory. Nothing is opened when
      // the project is unset, because project.getProjectDirectory() throws.
      loadedFile = project.getProjectDirectory().getFileSystem().findResource(key);
      if (loadedFile != null) {
        final Object elem = ProjectFileHelper.getInstance().lookupObject(loadedFile);
        if(elem != null)
          AdapterRegistry.getInstance().adapter.open(elem);
      }
    } catch (FileStateInvalidException e) {
      Logger.error(e);
    }
  }      
}
