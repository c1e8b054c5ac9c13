/*
 * Keeps three things in step with project events: TeamworkClientControl's selected path, the
 * project's editability and the view title. The project is editable only while no teamwork path is
 * selected. The owner's updating flag is true only while selectFile is inside its call to the
 * client, and it marks events caused by that selection itself.
 */
package v.teamwork2;

import java.io.File;

import app.branch.DialogUtils;
import app.project.Project2;
import app.project.ProjectAdapter;

class ProjectListenerAdapter extends ProjectAdapter
{
  final TeamworkClientControl owner;

  ProjectListenerAdapter(TeamworkClientControl control)
  {
    owner = control;
  }

  /**
   * Method onProjectClosed
   *
   * @param project Project2
   */
  @Override
  public void onProjectClosed(Project2 project)
  {
    // A close that happens during selectFile keeps the selection, because selectFile manages it.
    // Any other close clears the selection and tells listeners false.
    if (!owner.updating && owner.selectedPath != null)
    {
      owner.selectedPath = null;
      owner.notifyListeners(false);
    }
    // Uses the owner's project, not the argument.
    owner.project.setEditable(owner.selectedPath == null);
    owner.updateTitle(null);
  }

  /**
   * Method onProjectUpdated
   *
   * @param project Project2
   */
  @Override
  public void onProjectUpdated(Project2 project)
  {
    // With a selection, the view updates from the project's changes alone.
    if (owner.selectedPath != null)
      owner.view.applyChangesetOnly(project);
    owner.updateTitle(project);
  }

  /**
   * Method onProjectOpened
   *
   * @param project Project2
   */
  @Override
  public void onProjectOpened(Project2 project)
  {
    if (owner.updating)
    {
      if (owner.selectedPath != null)
      {
        File file = project.getFile();
        // During selectFile, the selection survives only if the opened project's file is the
        // selected path. Otherwise it is cleared without notice here; selectFile sends any
        // notification after its client call returns.
        if (file == null || !DialogUtils.filesEqual(owner.selectedPath, file.getPath()))
          owner.selectedPath = null;
      }
    }
    else if (owner.selectedPath != null)
    {
      // An open that selectFile did not cause always drops the selection and tells listeners
      // false.
      owner.selectedPath = null;
      owner.notifyListeners(false);
    }
    owner.project.setEditable(owner.selectedPath == null);
    owner.updateTitle(project);
  }
}
