/*
 * Step of ProjectSession.openFile for a project whose data file exists, run on a new thread or
 * inline. It points the current document at the root folder name and the project path, tells it
 * the project file changed, and records that file on the session. It then switches the document
 * session to the path and passes the switch result to applyProject.
 */
package app.menu3;

import app.project.util.ProjectNodes;
import app.mitatec.ExplorerItems;
import app.codesync.AbstractCodeElement;
import app.util.Logger;

import org.openide.filesystems.FileObject;

class ProjectOpenTask
  implements Runnable
{
  final String path;
  final FileObject file;
  final Runnable callback;
  final ProjectSession session;

  ProjectOpenTask(ProjectSession session, String path, FileObject file, Runnable callback)
  {
    this.session = session;
    this.path = path;
    this.file = file;
    this.callback = callback;
  }

  public void run()
  {
    try
    {
      AbstractCodeElement current = DocumentSession.getInstance().getCurrentDoc();

      if (current != null)
      {
        current.setName(ExplorerItems.getInstance().getRootFolderName());
        current.setSourceText(this.path);
        // A null file falls back to ProjectNodes.updateCurrentFile, which is called again at each
        // use.
        current.onChanged(this.file != null ? this.file : ProjectNodes.getInstance().updateCurrentFile());
        this.session.setCurrentFile(this.file != null ? this.file : ProjectNodes.getInstance().updateCurrentFile());
      }
      // switchDocument still runs with a null document and returns false, so ProjectLoadTask will
      // close the previous session.
      boolean changed = DocumentSession.getInstance().switchDocument(this.path, current);
      this.session.applyProject(this.file != null ? this.file : ProjectNodes.getInstance().updateCurrentFile(), changed, this.callback);
    }
    catch (Exception e)
    {
      // Any failure, including applyProject's checked exceptions, is only logged.
      Logger.warn(e);
    }
  }
}
