package app.menu3;

import app.fileutil.ProjectFileHelper;
import app.project.util.ProjectNodes;
import app.mitatec.ExplorerItems;
import app.mitatec.MemoryChecker;
import app.codegen.nb.ProjectSourceProvider;
import app.codesync.AbstractCodeElement;
import app.windows.EditorSyncState;
import app.windows.UiThreadRunner;
import app.util.Logger;
import app.core.IdeSession;
import app.core.VersionControlBase;
import app.view.SdeApplication;

import com.vp.vpsde.nb.actions.VPSDEAction;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ui.OpenProjects;
import org.openide.filesystems.FileObject;

/**
 * singleton class tracking the open project, and mediating open/close event handling for the project.
 */
public class ProjectSession
{
  /**
   * holds a reference to the session singleton
   */
  private static ProjectSession instance = null;
  /**
   * indicates whether there is a session 
   */
  private boolean started = false;
  /**
   * indicates a session has been opened
   */
  private boolean opening = false;
  /**
   * indicates an open project with a valid diagram view 
   */
  boolean projectOpen = false;
  /**
   * indicates a close operation is underway
   */
  private boolean closing = false;
  /**
   * holds an instance of the project change listener installed on open
   */
  private ProjectChangeListener projectListener;
  /**
   * holds the action that is updated after a project is loaded
   */
  VPSDEAction action;
  /**
   * holds a reference to the document being edited
   */
  private FileObject currentFile = null;

  private ProjectSession()
  {
  }

  public static ProjectSession getInstance()
  {
    if (instance == null)
      instance = new ProjectSession();
    return instance;
  }

  public boolean isProjectOpen()
  {
    return this.projectOpen;
  }

  /**
    *  checks if the session is being closed
   * @return closing
   */
  public boolean isClosing()
  {
    return this.closing;
  }

  /**
   * starts the workspace if it is not presently running
   */
  public boolean ensureSessionStarted()
  {
    // start the edit session if necessary
    if (!this.projectOpen)
    {
      // This path skips the UI-thread pane set-up that startSession does; it only creates the
      // session state.
      boolean mitaTecPassed = MemoryChecker.checkMaxMemory();

      if (!mitaTecPassed)
      {
        return false;
      }
      EditorTracker.getInstance().startListening();
      // projectOpen is set before init, so a second call returns true at once even if init fails
      // later.
      this.projectOpen = true;
      this.started = true;
      // init is called with 's'; the same argument is used in startSession.
      SdeApplication.init('s');
      IdeSession.getInstance().setOperationHandler(new ProjectSourceProvider());
      return true;
    }
    else return true;
  }

  /**
   * sets the action that is updated after a project is loaded
   * @param action
   */
  public void setAction(VPSDEAction action)
  {
    this.action = action;
  }

  /**
   * starts the session after the memory check
   */
  public boolean tryStartSession()
  {
    return startSession(false);
  }

  /**
   * starts the session without the memory check
   */
  public void forceStartSession()
  {
    startSession(true);
  }

  /**
   * starts the edit session, skipping the memory check if neverAbort is set.
   * If the session is already running, the panes, menus and toolbars are restored.
   */
  private boolean startSession(boolean neverAbort)
  {
    // start the edit session if necessary
    if (!this.projectOpen)
    {
      // check memory limit settings on session open
      if (!neverAbort)
      {
        boolean mitaTecPassed = MemoryChecker.checkMaxMemory();

        if (!mitaTecPassed) {
          return false;
        }

      }
      EditorTracker.getInstance().startListening();
      this.projectOpen = true;

      SdeApplication.init('s');
      IdeSession.getInstance().setOperationHandler(new ProjectSourceProvider());

      // force the editor initialization on the UI thread
      try
      {
        Object trigger = new Object();
        Runnable callback = new SessionReadyTask(this, trigger);
        // On the event dispatch thread the task runs directly, because waiting there for a queued
        // task would block the thread that has to run it.
        if (SwingUtilities.isEventDispatchThread())
          callback.run();
        else
        {
          // The caller waits at most 15 seconds for SessionReadyTask to signal; on timeout the
          // session goes on as started. The task is queued while holding trigger, so its notify
          // cannot come before the wait begins.
          try
          {
            synchronized (trigger)
            {
              SwingUtilities.invokeLater(callback);
              trigger.wait(15000);
            }
          }
          catch (Exception e)
          {
            Logger.warn(e);
          }
        }
      }
      catch (Exception e)
      {
        Logger.warn(e);
      }
      this.started = true;
    }
    else
    {
      try
      {
        // Whether panes are open is read now, before the restore is queued, so the task knows
        // whether to suspend editor updates.
        boolean sessionOpen = EditorManager.getInstance().hasOpenPane();
        SwingUtilities.invokeLater(new SessionRestoreTask(this, sessionOpen));
      }
      catch (Exception e)
      {
        Logger.warn(e);
      }
      this.started = true;
    }
    return true;
  }

  public void stopSession()
  {
    // Only a started session is torn down, so a second call does nothing.
    if (this.started)
    {
      this.started = false;
      PaneManager.getInstance().refreshPanes();
      MenuRegistry.getInstance().uninstall();
      ToolbarManager.getInstance().uninstall();
      EditorManager.getInstance().closeAllPanes();
    }
  }

  public FileObject getCurrentFile()
  {
    return this.currentFile;
  }

  void setCurrentFile(FileObject currentFile)
  {
    this.currentFile = currentFile;
  }

  public void openDefaultFile()
  {
    openFile(null, null);
  }

  public void openFile(final FileObject file, final Runnable callback)
  {
    // Without a root file system no project is opened and the callback is never run.
    if (!ExplorerItems.getInstance().hasRootFileSystem())
    {
      Logger.info("***** no project found on opening *****"); return;
    }
    try
    {
      this.opening = true;
      EditorSyncState.getInstance().startListening();
      EditorSyncState.getInstance().activate();

      ProjectFileHelper helper = ProjectFileHelper.getInstance();
      String projectLocation = helper.getProjectFileFor(file != null ? file : ProjectNodes.getInstance().updateCurrentFile());
      File projectFile = new File(projectLocation);
      String fileName = projectFile.getName();
      String name = fileName;
      // The last four characters, such as a file extension, are dropped from the name; names
      // shorter than four characters are kept whole.
      if (fileName.length() >= 4)
        name = fileName.substring(0, fileName.length() - 4);
      FileObject dataFile = ProjectNodes.getInstance().updateCurrentFile();
      if (dataFile != null)
      {
        Project project = org.netbeans.api.project.ProjectManager.getDefault().findProject(dataFile);
        ((ProjectSourceProvider)IdeSession.getInstance().getOperationHandler()).setProject(project);
      }
      File dataRoot = new File(projectLocation);

      if (dataRoot.exists())
      {
        // On the event dispatch thread, loading moves to a new thread; elsewhere it runs on the
        // calling thread.
        Runnable loader = new ProjectOpenTask(this, projectLocation, file, callback);
        if (SwingUtilities.isEventDispatchThread())
          new Thread(loader).start();
        else
          loader.run();
      }
      else
      {

        DocumentSession.getInstance().openDocument(projectLocation, name);
        AbstractCodeElement current = DocumentSession.getInstance().getCurrentDoc();

        // getCurrentDoc can return null when no provider is set; this path does not check for
        // that.
        current.onChanged(file != null ? file : ProjectNodes.getInstance().updateCurrentFile());
        setCurrentFile(file != null ? file : ProjectNodes.getInstance().updateCurrentFile());

        current.setName(ExplorerItems.getInstance().getRootFolderName());
        current.setSourceText(projectLocation);
        // The result of switchDocument becomes the exists flag passed to applyProject.
        boolean changed = DocumentSession.getInstance().switchDocument(projectLocation, current);

        applyProject(file != null ? file : ProjectNodes.getInstance().updateCurrentFile(), changed, callback);
      }
    }
    catch (Exception e)
    {
      Logger.warn(e);
    }
  }

  final void applyProject(FileObject projectFile, boolean exists, Runnable callback)
    throws IllegalArgumentException, IOException, InterruptedException, InvocationTargetException
  {
    final Project newProject = org.netbeans.api.project.ProjectManager.getDefault().findProject(projectFile);

    // A single listener is registered with OpenProjects; later opens only retarget it. After it
    // has unregistered itself (project null), a new one is made and added.
    if ((this.projectListener == null) || (this.projectListener.getProject() == null))
    {
      this.projectListener = new ProjectChangeListener(this, newProject);
      OpenProjects.getDefault().addPropertyChangeListener(this.projectListener);
    }
    else
    {
      this.projectListener.setProject(newProject);
    }

    Runnable task = new ProjectLoadTask(this, exists, callback);
    // The load task always runs on the event dispatch thread, and this method waits for it to
    // finish.
    if (!SwingUtilities.isEventDispatchThread())
      SwingUtilities.invokeAndWait(task);
    else
      task.run();
  }

  public void closeSession(boolean reload, boolean closeAll)
  {
    // Only a session that is in the opening state is closed; repeated calls after the first return
    // at once.
    if (!this.opening)
      return;
    EditorSyncState.getInstance().deactivate();

    // opening is cleared before the close task is queued, so activation and file events stop being
    // handled at once.
    this.opening = false;
    UiThreadRunner.getInstance().runOnUi(new ProjectCloseTask(this, reload, closeAll));
  }

  public boolean isOpening()
  {
    return this.opening;
  }

  public boolean isStarted()
  {
    return this.started;
  }

  public void shutdown()
  {
    this.closing = true;
    SdeApplication app = SdeApplication.getInstance();

    AbstractCodeElement doc = app.getIdeController().getContext().getStore();
    VersionControlBase panel = app.getUmlController().getPanel();
    // lockItem is called before doc is checked for null.
    panel.lockItem(doc);

    if (doc != null)
      doc.onChanged(null);

    RefreshScheduler.getInstance().scheduleRefresh();
    try
    {
      String[] items = panel.getSelectedFiles();
      if (items != null)
      {
        // Selected files are handled from last to first.
        for (int i = items.length - 1; i >= 0; i--)
          panel.setBranch(items[i]);
      }
      panel.flush();
    }
    catch (Throwable th)
    {
      Logger.error(th);
    }
  }
}
