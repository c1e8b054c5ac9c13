/*
 * Implements ProjectOperations by forwarding each call to the client held by
 * TeamworkClientControl. The client is read from the owner on every call. When it is null, each
 * query returns false and each command does nothing. selectFile alone goes through the owner
 * instead of the client, so that the owner can track the selected path and notify its listeners.
 */
package v.teamwork2;

import app.checkout.ProjectOperations;

class ClientDelegate implements ProjectOperations
{
  final TeamworkClientControl owner;

  ClientDelegate(TeamworkClientControl service)
  {
    owner = service;
  }
  
  /**
   * selectFile
   * 
   * @param path String
   */
  public void selectFile(String path)
  {
    // Routed through TeamworkClientControl.selectFile, which sets the updating flag and
    // selectedPath around its own call to client.selectFile and then tells EnabledListeners about
    // any change.
    owner.selectFile(path);
  }
  
  /**
   * isReady
   * 
   * @return boolean
   */
  public boolean isReady()
  {
    // False when there is no client; otherwise the client's own answer.
    boolean result = false;
    if (owner.client != null)
      result = owner.client.isReady();
    return result;
  }
  
  /**
   * refresh
   */
  public void refresh()
  {
    if (owner.client != null)
      owner.client.refresh();
  }
  
  /**
   * clear
   */
  public void clear()
  {
    if (owner.client != null)
      owner.client.clear();
  }

  public boolean isFileSelectable(String path)
  {
    if (owner.client != null)
      return owner.client.isFileSelectable(path);
    return false;
  }

  public boolean isFileManaged(String path)
  {
    if (owner.client != null)
      return owner.client.isFileManaged(path);
    return false;
  }

  public boolean flush()
  {
    if (owner.client != null)
      return owner.client.flush();
    return false;
  }

  public boolean isFileOpen(String path)
  {
    if (owner.client != null)
      return owner.client.isFileOpen(path);
    return false;
  }

  public boolean saveProject()
  {
    // Short-circuit: without a client this returns false, and saveProject is not called.
    return owner.client != null && owner.client.saveProject();
  }

  public void openProject(String path)
  {
    if (owner.client != null)
      owner.client.openProject(path);
  }

  public void openServerProject(String path)
  {
    if (owner.client != null)
      owner.client.openServerProject(path);
  }

  public void discardChanges()
  {
    if (owner.client != null)
      owner.client.discardChanges();
  }

  public void closeProject()
  {
    if (owner.client != null)
      owner.client.closeProject();
  }

  public void closeActiveProject()
  {
    if (owner.client != null)
      owner.client.closeActiveProject();
  }

  public boolean isProjectModified(String path)
  {
    return owner.client != null && owner.client.isProjectModified(path);
  }

  public boolean isServerProject(String path)
  {
    return owner.client != null && owner.client.isServerProject(path);
  }
}
