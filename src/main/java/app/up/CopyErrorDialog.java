/*
 * Shows an SWT error dialog about a failed copy on the active shell, naming the file when one is
 * given and using a general message otherwise. run must execute on the UI thread.
 */
package app.up;

import java.io.File;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

class CopyErrorDialog
  implements Runnable
{
  private final File file;

  public CopyErrorDialog(File file)
  {
    this.file = file;
  }

  public void run() {
    if (this.file != null)
      MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", "Failed to copy the file \"" + this.file + "\", for more details, please refers to vp.log.");
    else
      MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", "Failed to copy the files, for more details, please refers to vp.log.");
  }
}
