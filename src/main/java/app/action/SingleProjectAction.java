/*
 * Delegate that is applicable only when all selected resources belong to one project with source
 * folders, JDT is available, and the round-trip flag is on.
 */
package app.action;

import app.workspace3.JavaProjects;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public abstract class SingleProjectAction extends ResourceActionDelegate
{
  @Override
  public boolean isApplicableTo(IResource[] selection)
  {
    if (selection == null || selection.length == 0 || 
			!JavaProjects.isJdtAvailable() || 
			!ActionEnablement.isSingleProjectActionEnabled(this))
    {
      return false;
    }
    else
    {
      IProject project = selection[0].getProject();
      // Projects are compared by reference with the first element's project, so files from two
      // projects give false.
      for (int i = 1; i < selection.length; i++)
      {
      	if (selection[i].getProject() != project)
          return false;
      }

      return JavaProjects.hasSourceFolders(project);
    }
  }
  
}
