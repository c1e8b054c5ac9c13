/*
 * Before an export, asks the user to save the model when it is modified and belongs to the same
 * Java project as the active session. Confirming saves the model to the registry's project-file
 * path. Declining returns false, which cancels the export. Any other case returns true.
 */
package uml.eclipse.bridge;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import app.config2.ProductEnvironment;
import app.core.IdeSession;
import app.model15.JavaProjectContext;
import app.up.PackageNames;
import app.util.Logger;

public class SaveBeforeExportCheck {

  public static String SAVE_PROMPT = "The project must be saved before exporting. \nDo you want to save it now?";

  /**
   * A failing modified check is logged and treated as unmodified, so no prompt appears.
   */
  private static boolean isModelDirty() {
    try {
      return IdeSession.getInstance().getProjectManager().isModified();
    } catch (Exception e) {
      Logger.warn(e);
      return false;
    }
  }

  public static boolean confirmSaveBeforeExport(IJavaProject project) {
    if (project != null) {
      Display display = Display.getCurrent();
      // A temporary shell parents the dialog and is disposed in finally on every path.
      Shell shell = new Shell(display);
      try {
        IJavaProject activeProject = ((JavaProjectContext) PackageNames.getInstance().getDelegate()).getJavaProject();
        if (IdeSession.getInstance().getProjectManager() == null)
          return true;
        else if (isModelDirty() && (activeProject != null) && activeProject.getElementName().equals(project.getElementName())) {
          if (!MessageDialog.openConfirm(shell, ProductEnvironment.getEditionLabel(), SAVE_PROMPT))
            return false;
          saveProject(project);
        } else
          return true;
      } finally {
        shell.dispose();
      }
    }
    return true;
  }

  private static void saveProject(IJavaProject project) {
    String path = ProjectPathRegistry.getInstance().getProjectFilePath(project);
    IdeSession.getInstance().getProjectManager().save(path);
  }

}
