package app.codegen.sync;

import java.io.File;

import org.openide.filesystems.FileObject;

import app.codesync.AbstractCodeElement;
import app.codesync.CodeElementHolder;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.util.Logger;
import app.model3.DefaultRoot;
import app.module.ui.ActionHeaderPanel;
import app.module.ui.ModuleFactory;
import v.projectfiles.ProjectFilesImpl;
import app.project.sync.SyncServices;

/**
 * Plugin feature to process project-level information.
 *
 */
public class GenerationContext extends AbstractCodeElement {
  /**
   * Root element as returned by getRootElement; it stays null until setSettings is called.
   */
  private ActionHeaderPanel settings = null;
  private String path = null;
  private FileObject fileObject = null;

  /**
   * Saves file object.
   * @param fileObject file object
   */
  public void setFileObject(FileObject fileObject) {
    this.fileObject = fileObject;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getDescription() {
    // A new ProjectFilesImpl is created on every call, so nothing is cached.
    return (new ProjectFilesImpl()).getSourceRoot();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getQualifiedName() {
    return (new ProjectFilesImpl()).getClassesDir();
  }

  /**
   * Getter for fileObject.
   * @return file object
   */
  public FileObject getFileObject() {
    return fileObject;
  }

  /**
   * Fills the object.
   * @param name name
   * @param path path
   */
  public void setPaths(String name, String path) {
    setName(name);
    setPath(path);
  }

  public void setNames(String name, String path) {
    setPaths(name, path);
  }

  /**
   * Setter for path.
   * @param path path
   */
  public void setPath(String path) {
    this.path = path;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CodeElementHolder getParentHolder() {
    // A new holder is returned on every call.
    return new ModuleFactory();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public File[] getSourceFile() {
    // Always null; the element has no source file of its own.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void clearChildren() {
  }

  /**
   * Setter for settings.
   * @param val input value
   */
  public void setSettings(ActionHeaderPanel val) {
    settings = val;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DefaultRoot getRootElement() {
    return settings;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getPath2() {
    return ProjectFileHelper.getInstance().getDefaultProjectFile();
  }

  /**
   * Handles a changed attribute value.
   * @param value a changed attribute value
   */
  @Override
  public void onChanged(final Object value) {
    super.onChanged(value);
    // The value is stored as the model file only when it is a FileObject and the IDE is the
    // previous version.
    if(value instanceof FileObject && IdeVersion.isPreviousIde() && value instanceof FileObject) {
      SyncServices.getSyncState().setModelFile((FileObject)value);
    }
  }

  /**
   * Getter for owner data.
   * @return owner data
   */
  public Object getOwnerData() {
    return SyncServices.getSyncState().getModelData();
  }

  /**
   * Getter for kindName.
   * @return kindName
   */
  @Override
  public String getKindName() {
    try {
      // Failures are logged at debug level and give null.
      return ProjectFileHelper.getInstance().getProjectDirectory();
    } catch (Exception e) {
      Logger.debug(e);
      return null;
    }
  }

  /**
   * Getter for path.
   * @return path
   */
  public String getPath() {
    // Both branches return the field, so the result is null until a path is set.
    if(path != null)
      return path;
    return path;
  }

  /**
   * The project's location, under the name the project actions use for getPath.
   * @return path
   */
  public String getProjectLocation() {
    return getPath();
  }

  /**
   * Getter for kind.
   * @return kind
   */
  @Override
  public String getKind() {
    // Goes up two levels from the path; for example "/w/p/nbproject/x" gives "/w/p". Throws when
    // fewer than two parents exist.
    if(path != null)
      return new File(path).getParentFile().getParentFile().getAbsolutePath();
    return path;
  }

  /**
   * Setter for path.
   * @param val input value
   */
  @Override
  public void setSourceText(String val) {
    // This overwrites the same field as setPath.
    path = val;
  }  
}
