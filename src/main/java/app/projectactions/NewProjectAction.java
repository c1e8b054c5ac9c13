package app.projectactions;

import java.io.File;

import javax.swing.Icon;

import app.codegen.sync.AppState;
import app.config2.ProductEnvironment;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.project.util.ProjectNodes;
import app.altalix.IconLoader;

/**
 * Encapsulates all behaviour associated with a menu request for a 'New Project'.
 *
 * This action supports both the standalone application and the use
 * within an IDE.
 */
public class NewProjectAction
{
 /**
  * Convenience method to get the label to use for the action in the
  * GUI component representing the action.
  */
 public static String getLabel()
  { return "New " + ProductEnvironment.getProductDisplayName() + " Project"; }

 /**
  * The path is relative to the icon loader's resource base, so moving the image file needs this
  * string changed too.
  */
 public static Icon getIcon()
  { return IconLoader.loadIcon("icons/eclipse/NewProject.gif"); }

 /**
  * Returns if the action responsible for creating a project
  * should be enabled or not in the GUI menu.  This is used
  * by the action class to enable it at runtime within the GUI.
  */
 public static boolean isEnabled()
 {
  // Nothing to create a project for inside the IDE
  if(IdeVersion.isPreviousIde() &&
     ProjectNodes.getInstance().updateCurrentFile()==null)
   return false;

  // Another action is still running
  if(AppState.getInstance().isBusy())
   return false;

  // The IDE case decides on the selected file alone; the standalone default project file is never
  // consulted here.
  if(IdeVersion.isPreviousIde())
   { // When the selected file already exists, there is
     // nothing new to create.
     if((ProjectNodes.getInstance().updateCurrentFile()!=null) &&
        ProjectNodes.getInstance().getSelectedFileAsFile().exists())
      return false;

     return true;
   }

  // Check whether there is already a project file.
  File file=new File(ProjectFileHelper.getInstance().getDefaultProjectFile());
  // In the standalone application only one project file is supported, so an existing default file
  // means a project is already there.
  if(file.exists())
   return false;
  else
   return true;
 }

 /**
  * Does nothing while another action is busy; otherwise the work runs on a separate thread and
  * this returns at once.
  */
 public static void perform()
 {
  // Don't stack actions (or create illegal states!)
  if(AppState.getInstance().isBusy())
   return;
  // Otherwise let the real work happen asynchronously
  NewProjectTask task=new NewProjectTask();
  task.start();
 }
}
