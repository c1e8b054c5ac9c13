/*
 * Forwards file changes, through a FileChangeForwarder registered with FileUtil, to onFileChanged.
 * For an expected change it removes the changed file's mapped object from the version-control
 * panel against the current document. start must run before any event is seen.
 */
package app.menu3;

import app.fileutil.ProjectFileHelper;
import app.mitatec.ProjectState;
import app.codegen.nb.ProjectSourceProvider;
import app.core.BusyFlag;
import app.core.IdeSession;
import app.view.SdeApplication;

import org.openide.filesystems.FileEvent;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

/**
 * listens for expected file changes and passes the changed objects to the panel
 */
public class FileChangeTracker
{
  public void start()
  {
    FileUtil.addFileChangeListener(new FileChangeForwarder(this));
  }

  /**
   * Every condition must hold: an expected event, an opening and started session, no busy mark,
   * saving enabled and a project set on the operation handler. The handler is cast to
   * ProjectSourceProvider, the type ensureSessionStarted installs.
   */
  final void onFileChanged(FileEvent event)
  {
    // preconditions
    if ((event.isExpected()) && (SdeApplication.getInstance() != null) && (ProjectSession.getInstance().isOpening()) && (ProjectSession.getInstance().isStarted()) && (!BusyFlag.getInstance().isBusy()) && (ProjectState.getInstance().isSaveEnabled()) && (((ProjectSourceProvider)IdeSession.getInstance().getOperationHandler()).hasProject()))
    {
      FileObject file = event.getFile();
      Object id = ProjectFileHelper.getInstance().lookupObject(file);
      // Files with no mapped object are ignored. The false flag differs from SelectionUpdateTask,
      // which passes true.
      if (id != null)
      {
        SdeApplication.getInstance().getUmlController().getPanel().removeObjects(new Object[] { id }, DocumentSession.getInstance().getCurrentDoc(), false);
      }
    }
  }
}
