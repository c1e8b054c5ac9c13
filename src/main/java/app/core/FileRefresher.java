package app.core;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

/**
 * Refreshes a file of the IDE's file systems, so the IDE reads what the workbench wrote into it
 * (the project file after a sync).
 */
public class FileRefresher
{
  /** A null file (no project file yet) is left alone. */
  public void refresh(FileObject file)
  {
    if (file != null)
    {
      file.refresh();
    }
  }

  /** Refreshes every file system of the IDE. */
  public void refresh()
  {
    FileUtil.refreshAll();
  }
}
