/*
 * Gives the teamwork controller a RepositoryHandle over the project held by TeamworkClientControl,
 * mapping each call onto a Project2 method. The project is read from the owner on every call, so
 * the handle follows whatever project setProject or attachSource stored last. With no project, the
 * queries return null or false and the commands do nothing. registerView gives the controller a
 * new instance each time it runs.
 */
package v.teamwork2;

import java.io.File;

import app.checkout.RepositoryHandle;
import app.project.DiagramObserver;
import app.project.Project2;
import v.project.ProjectStatus;

class ClientServices implements RepositoryHandle
{
  final TeamworkClientControl owner;

  /**
   * Constructor ClientServices
   * 
   * @param service TeamworkClientControl
   */
  ClientServices(TeamworkClientControl service)
  {
    this.owner = service;
  }

  /**
   * Method getName
   * 
   * @return String
   */
  public String getName()
  {
    if (owner.project == null)
      return null;
    // The name comes from the project's status, so a project without a status also yields null.
    ProjectStatus status = owner.project.getStatus();
    return status != null ? status.getName() : null;
  }

  /**
   * Method close
   */
  public void close()
  {
    if (owner.project != null)
      owner.project.close();
  }

  /**
   * Method open
   */
  public void open()
  {
    if (owner.project != null)
      owner.project.open();
  }

  /**
   * Method getBaseDirectory
   * 
   * @return File
   */
  public File getBaseDirectory()
  {
    // The base directory is the project's vp file, not the file returned by getFile.
    if (owner.project != null)
      return owner.project.getVpFile();
    return null;
  }

  /**
   * Method getFile
   * 
   * @return File
   */
  public File getFile()
  {
    if (owner.project != null)
      return owner.project.getFile();
    return null;
  }

  /**
   * Method isConnected
   * 
   * @return boolean
   */
  public boolean isConnected()
  {
    // Connected means that the project is currently open.
    if (owner.project != null)
      return owner.project.isOpen();
    return false;
  }

  /**
   * Method isValid
   * 
   * @return boolean
   */
  public boolean isValid()
  {
    // Answers with the project's hasChanges result.
    if (owner.project != null)
      return owner.project.hasChanges();
    return false;
  }

  /**
   * Method reset
   */
  public void reset()
  {
    // Detaches the project's document handler by setting it to null.
    if (owner.project != null)
      owner.project.setDocumentHandler(null);
  }

  /**
   * Method setFile
   * 
   * @param file File
   */
  public void setFile(File file)
  {
    if (owner.project != null)
    {
      // The client, if there is one, is flushed first, before the project switches to the new
      // file.
      if (owner.client != null)
        owner.client.flush();
      owner.project.openFile(file);
    }
  }

  /**
   * Method addListener
   * 
   * @param appListener DiagramObserver
   */
  public void addListener(DiagramObserver appListener)
  {
    if (owner.project != null)
      owner.project.addObserver(appListener);
  }

  /**
   * Method removeListener
   * 
   * @param appListener DiagramObserver
   */
  public void removeListener(DiagramObserver appListener)
  {
    if (owner.project != null)
      owner.project.removeObserver(appListener);
  }

  /**
   * Method getModel
   * 
   * @return Project2
   */
  public Project2 getModel()
  {
    // May return null; unlike the other methods, it does not check the project.
    return owner.project;
  }

  public boolean isLocked()
  {
    return owner.project != null && owner.project.isLocked();
  }

  public void saveTo(File file)
  {
    if (owner.project != null)
      owner.project.exportTo(file);
  }

  public void save()
  {
    if (owner.project != null)
      owner.project.saveAs(owner.project.getFile());
  }

  public void markSaved()
  {
    // Clears the modified flag without writing anything.
    if (owner.project != null)
      owner.project.clearModified();
  }
}
