package app.projectactions;

import java.io.File;

import javax.swing.Icon;

import app.codegen.sync.SessionState;
import app.config2.ProductEnvironment;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.codegen.sync.AppState;
import app.project.util.ProjectNodes;
import app.altalix.IconLoader;

/**
 * Convenience class to encapsulate the rules by which the select in model
 * action is enabled in the GUI menu.
 *
 * @see SelectInDiagramAction
 */
public class SelectInModelAction
{
 public static String getLabel()
  { return "Select in " + ProductEnvironment.getProductDisplayName() + " Model"; }

 public static Icon getIcon()
  { return IconLoader.loadIcon("icons/eclipse/SelectInJALTATOR.gif"); }

 /**
  * Returns if the action responsible for selecting the chosen nodes
  * in the model should be enabled or not in the GUI menu.
  */
 public static boolean isEnabled(boolean selection)
 {
  // Nothing selected inside the IDE
  if(IdeVersion.isPreviousIde() &&
     ProjectNodes.getInstance().getFileObject(selection)==null)
   return false;

  // Another action is still running
  if(AppState.getInstance().isBusy())
   return false;

  // Pre requisite should be that there is already a valid project file
  // open.
  if(ProjectFileHelper.getInstance().getDefaultProjectFile()!=null &&
     new File(ProjectFileHelper.getInstance().getDefaultProjectFile()).exists() &&
     SessionState.getInstance().getProject().getProjectLocation()!=null &&
     !SessionState.getInstance().getProject().getProjectLocation().equals(""))
   return true;
  else
   return false;
 }

 /**
  * Perform the necessary steps to get a select in model action performed.
  */
 public static void perform()
 {
  // Don't stack actions (or create illegal states!)
  if(AppState.getInstance().isBusy())
   return;
  // Otherwise let the real work happen asynchronously
  SelectInModelTask task=new SelectInModelTask();
  task.start();
 }
}
