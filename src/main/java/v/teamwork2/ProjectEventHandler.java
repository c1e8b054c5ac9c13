package v.teamwork2;

import app.branch.DialogUtils;
import app.project.Project2;
import v.project.ProjectEventListener;

/**
 * Sends file events to the view and clears the selection when the selected file goes away.
 */
class ProjectEventHandler implements ProjectEventListener
{
  final TeamworkClientControl owner;

  ProjectEventHandler(TeamworkClientControl service)
  {
    owner = service;
  }

  /**
   * Method onProjectOpened
   * 
   * @param path String
   * @param project Project2
   */
  public void onProjectOpened(String path, Project2 project)
  {
    // do nothing
  }

  /**
   * Method onFileAdded
   * 
   * @param path String
   * @param resource String
   * @param project Project2
   */
  public void onFileAdded(String path, String resource, Project2 project)
  {
    // Needs a view; view is null until createView runs.
    owner.view.applyChangeset(path, resource, project);
  }

  /**
   * Method onFileChanged
   * 
   * @param path String
   * @param resource String
   * @param project Project2
   */
  public void onFileChanged(String path, String resource, Project2 project)
  {
    owner.view.applyChangeset(path, resource, project);
  }

  /**
   * Method onFileRemoved
   * 
   * @param path String
   * @param resource String
   * @param project Project2
   */
  public void onFileRemoved(String path, String resource, Project2 project)
  {
    // Only removing the selected file itself clears the selection.
    if (owner.selectedPath != null && DialogUtils.filesEqual(path, owner.selectedPath))
    {
      owner.selectedPath = null;
      owner.notifyListeners(false);
    }
  }

  /**
   * Method onFileMoved
   * 
   * @param path String
   * @param resource String
   * @param project Project2
   */
  public void onFileMoved(String path, String resource, Project2 project)
  {
    // As with removal: only moving the selected file itself clears the selection.
    if (owner.selectedPath != null && DialogUtils.filesEqual(path, owner.selectedPath))
    {
      owner.selectedPath = null;
      owner.notifyListeners(false);
    }
  }
}
