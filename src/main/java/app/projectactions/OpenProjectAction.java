package app.projectactions;

import java.io.File;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectManager;
import org.netbeans.api.project.ProjectUtils;
import org.openide.filesystems.FileObject;

import app.codegen.sync.AppState;
import app.codegen.sync.SessionState;
import app.config2.ProductEnvironment;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.project.sync.SyncServices;
import app.project.util.ProjectNodes;
import app.dialog.Dialogs;
import app.altalix.IconLoader;

/**
 * Encapsulates all behaviour associated with a menu request for a 'Open Project'.
 *
 * This action supports both the standalone application and the use
 * within an IDE.
 */
public class OpenProjectAction
{

    // Warns the user and returns false when the sources of the selected project cannot be resolved
    public static boolean hasSourceFolders() {
        // Outside the IDE, or with no current file, the check is skipped and the action may
        // proceed.
        if (IdeVersion.isPreviousIde()) {

            FileObject fileObject = ProjectNodes.getInstance().updateCurrentFile();
            if (fileObject != null) {

                try {
                    boolean hasSourceFolder = true;
                    Project project = ProjectManager.getDefault().findProject(fileObject);
                    // A file that belongs to no project counts as having no source folders.
                    if (project == null) {
                        hasSourceFolder = false;
                    } else {
                        try {
                            // Only whether this call throws matters; the returned sources are
                            // discarded.
                            ProjectUtils.getSources(project);
                        } catch (Exception e) {
                            hasSourceFolder = false;
                        }
                    }
                    if (hasSourceFolder) {
                        return true;
                    }

                    // The final argument is passed straight to the dialog helper as its message
                    // type.
                    Dialogs.showMessage(ProjectFileHelper.getInstance().getMainFrame(), "Project may contain external source folder, it is not supported to get source folder for code synchronization.\nPlease try to open " + ProductEnvironment.getProductDisplayName() + " from Files explorer.", "Warning", JOptionPane.WARNING_MESSAGE);
                    return false;

                } catch (Exception ex) {
                    // An unexpected failure while looking up the project lets the action proceed
                    // instead of blocking it.
                    ex.printStackTrace();
                    return true;
                }
            }
        }
        return true;
    }

 /**
  * Convenience method to get the label to use for the action in the
  * GUI component representing the action.
  */
 public static String getLabel()
  { return "Open " + ProductEnvironment.getProductDisplayName() + " Project"; }

 public static Icon getIcon()
  { return IconLoader.loadIcon("icons/eclipse/OpenProject.gif"); }

 /**
  * Returns if the action responsible for opening a project
  * should be enabled or not in the GUI menu.  This is used
  * by the action class to enable it at runtime within the GUI.
  */
 public static boolean isEnabled()
 {
  // Nothing to open inside the IDE
  if(IdeVersion.isPreviousIde() &&
     ProjectNodes.getInstance().updateCurrentFile()==null)
   return false;

  // Another action is still running
  if(AppState.getInstance().isBusy())
   return false;

  // Enabled only when a selected file exists and is not the one already being synchronized, so the
  // same project is never opened twice.
  if(IdeVersion.isPreviousIde())
   { // Only enabled when the selected file exists and is not
     // the one already being synchronized.
     if((ProjectNodes.getInstance().updateCurrentFile()!=null) &&
        ProjectNodes.getInstance().getSelectedFileAsFile().exists())
      {
        // Compares against the current sync file object, which may be null when nothing is
        // synchronized yet.
        if(ProjectNodes.getInstance().updateCurrentFile().equals(SyncServices.getSyncState().getSyncFileObject()))
         return false;
        else
         return true;
      }
     return false;
   }
  // Only enabled when no project location is set yet and the project file exists.
  String projectLocation = SessionState.getInstance().getProject().getProjectLocation();

  // An empty or null location means no project is open yet.
  if (projectLocation == null || projectLocation.equals("")) {
      File file=new File(ProjectFileHelper.getInstance().getDefaultProjectFile());
      if (file.exists()) {
          return true;
      } else {
          return false;
      }
  } else {
        return false;
  }
 }

 public static void perform()
 {
  // The source-folder check runs before the busy check, so the warning dialog can appear even
  // while another action is running.
  if(!hasSourceFolders())
      return;

  // Don't stack actions (or create illegal states!)
  if(AppState.getInstance().isBusy())
   return;
  // Otherwise let the real work happen asynchronously
  Runnable task= new OpenProjectRunnable();
  // With this installation the open runs synchronously on the calling thread; otherwise it runs on
  // a new thread.
  if(IdeVersion.hasIde7Installation())
   task.run();
  else
   new Thread(task).start();
 }

}
