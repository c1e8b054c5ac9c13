/*
 * Drives the teamwork client. It owns the TeamworkPanel view and its TeamworkProjectController,
 * tracks the project and the teamwork path selected in it, and tells EnabledListeners when a
 * selection appears or goes away. createView builds the view and controller lazily, when a window,
 * dialog or action first needs them. The helper objects made here (the delegate, services, file
 * filter and event handlers) reach back into the package fields selectedPath, updating, project,
 * client and view. setProject or attachSource supplies the project. The open and run methods hand
 * an action code to the controller's executeAction.
 */
package v.teamwork2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import app.solsatia.StatusView;
import app.solsatia.TeamworkProjectController;
import app.checkout.EnabledListener;
import app.checkout.ProjectOperations;
import app.checkout.ProjectsDataStore;
import app.checkout.ResourceInfo;
import app.checkout.TeamworkPanel;
import app.config.AppSettings;
import app.config.Settings;
import app.config2.PlatformFlags;
import v.generated.FileFilter;
import app.project.DiagramObserver;
import app.project.Project2;
import v.project.ProjectEventListener;
import v.project.ProjectInfoHolder;
import v.project.ProjectSource;
import app.util.Logger;
import app.settings2.WorkspaceManager;
import app.altalix.IconLoader;
import v.startup.ClientStartup;
import app.ui2.UiHelper;
import v.window.ClientWindow;
import app.dialog.DialogWindow;

public class TeamworkClientControl implements TeamworkActions
{
  private ResourceInfo server = null;
  /**
   * Created in the constructor, so adding and removing listeners works once construction is
   * complete.
   */
  private ArrayList listeners = null;
  /**
   * Non-null while a teamwork file is selected; the project is kept editable only while this is
   * null.
   */
  String selectedPath = null;
  /**
   * True only while selectFile is inside its call to client.selectFile; project event handlers use
   * it to tell events caused by that call from other events.
   */
  boolean updating = false;
  /**
   * Built once, on first use by resolvePath when no view store is available, and then reused.
   */
  private ProjectsDataStore pathResolver = null;
  public static final int MODE_0 = 0;
  public static final int MODE_1 = 1;
  public static final int MODE_2 = 2;
  /**
   * These helpers are created during field initialization and keep a reference to this object, so
   * they always see the fields as they stand now.
   */
  private ProjectOperations callbacks = new ClientDelegate(this);
  private DiagramObserver projectListener = new ProjectListenerAdapter(this);
  Project2 project = null;
  private FileFilter fileFilter = null;
  private ProjectEventListener projectEvents = new ProjectEventHandler(this);
  ProjectOperations client = null;
  private String dataDir = null;
  private String userFile = null;
  private int mode = MODE_0;
  /**
   * Null until createView runs; controller is assigned in the same call, so the two are set
   * together.
   */
  TeamworkPanel view = null;
  private TeamworkProjectController controller = null;

  /**
   * Method addListener
   * 
   * @param listener EnabledListener
   */
  public void addListener(EnabledListener listener)
  {
    // Null listeners and duplicates are ignored.
    if (listener != null && !listeners.contains(listener))
      listeners.add(listener);
  }

  /**
   * Method removeListener
   * 
   * @param listener EnabledListener
   */
  public void removeListener(EnabledListener listener)
  {
    listeners.remove(listener);
  }

  /**
   * Method notifyListeners
   * 
   * @param enabled boolean
   */
  void notifyListeners(boolean enabled)
  {
    int size = listeners.size();
    if (size > 0)
    {
      // Notification works on a copy, so a listener that adds or removes listeners does not change
      // the current round.
      EnabledListener[] l = new EnabledListener[size];
      listeners.toArray(l);
      for (int i = 0; i < size; i++)
        l[i].enabledChanged(enabled);
    }
  }

  /**
   * Method isReady
   * 
   * @return boolean
   */
  public boolean isReady()
  {
    // When teamwork is turned off on the platform, the answer is false whatever the project.
    if (PlatformFlags.teamworkEnabled)
      return hasProjectName();
    else
      return false;
  }
  
  private boolean hasProjectName()
  {
    boolean result = false;
    if (project != null)
    {
      String name = project.getProjectInfo().getName();
      // Ready means that the project's name exists and is not empty.
      result = name != null && name.length()>0;
    }
    return result;
  }
  
  public boolean canUpdate()
  {
    // Every can* method below gives the same answer as isReady.
    return isReady();
  }
  
  public boolean canCommit()
  {
    return isReady();
  }
  
  public boolean canRevert()
  {
    return isReady();
  }
  
  public boolean canCheckOut()
  {
    return isReady();
  }

  public boolean canAdd()
  {
    return isReady();
  }

  public boolean canRemove()
  {
    return isReady();
  }

  public boolean canLock()
  {
    return isReady();
  }

  public boolean canCompare()
  {
    return isReady();
  }

  /**
   * Method runAction
   *
   * @param path
   * @param parent
   * @param action
   */
  private void runAction(String path, Component parent, int action)
  {
    // With an existing view, the user is asked to log in only when the controller is not already
    // showing its unmanaged warning. Without a view, a modal dialog is built around a new view,
    // and the view is logged in and shown at 640 by 480.
    if (view != null)
    {
      if (!controller.isUnmanagedWarning())
        view.onLogin(parent);
    }
    else
    {
      DialogWindow dialog = DialogWindow.create(parent, true, 4);
      createView(dialog);
      view.onLogin(parent);
      controller.setLastOpenedPath(selectedPath);
      view.getSelectedIndex();
      dialog.setContent(view);
      view.setDialogSize(640, 480);
      view.setDialogVisible(true);
    }
    // The action runs only when the controller reports the unmanaged warning state.
    if (controller.isUnmanagedWarning())
    {
      // Stores the path directly, without telling EnabledListeners.
      this.selectedPath = path;
      // The switch has only a default branch, so every action code goes to executeAction
      // unchanged.
      switch (action)
      {
      default:
        controller.executeAction(selectedPath, parent, action);
        break;
      }      
    }
  }

  /**
   * Method runDefault
   */
  public void runDefault(String selectedPath, Component parent)
  {
    // The parameter hides the selectedPath field; runAction stores it only when the action runs.
    runAction(selectedPath, parent, ACTION_0);
  }
  
  public void openAction(Component caller, Component root, int action)
  {
    // Needs project to be set; nothing happens while the project is not open.
    if (!project.isOpen())
      return;
    String currentPath = null;
    Component parent = null;
    // With no selection, a view is made if there is none. The parent is the view's root while the
    // view is showing, or the given root otherwise. The path is the project file's absolute path.
    if (selectedPath == null)
    {
      if (view == null)
        createView(caller);
      parent = null;
      if (view.isShowing())
        parent = SwingUtilities.getRoot(view);
      if (parent == null)
        parent = root;
      currentPath = project.getFile().getAbsolutePath();
    }
    else if (view != null)
    {
      // With a selection, the selected path is used, and the parent is chosen the same way.
      currentPath = selectedPath;
      if (view.isShowing())
        parent = SwingUtilities.getRoot(view);
      else
        parent = root;
    }
    switch (action)
    {
    default:
      controller.executeAction(currentPath, parent, action);
      break;
    }
    return;
  }

  /**
   * Method openDefault
   *
   * @param caller
   * @param root
   */
  public void openDefault(Component caller, Component root)
  {
    openAction(caller, root, ACTION_0);
  }
  
  /**
   * Method openSelected
   *
   * @param caller
   * @param root
   */
  public void openSelected(Component caller, Component root)
  {
    openAction(caller, root, ACTION_1);
  }

  public void openAction2(Component caller, Component root)
  {
    openAction(caller, root, ACTION_2);
  }

  public void openAction3(Component caller, Component root)
  {
    openAction(caller, root, ACTION_3);
  }

  public void openAction4(Component caller, Component root)
  {
    openAction(caller, root, ACTION_4);
  }

  public void openAction5(Component caller, Component root)
  {
    openAction(caller, root, ACTION_5);
  }

  public void openAction6(Component caller, Component root)
  {
    openAction(caller, root, ACTION_6);
  }
  
  public void openAction7(Component caller, Component root)
  {
    openAction(caller, root, ACTION_7);
  }
  
  public void openAction8(Component caller, Component root)
  {
    openAction(caller, root, ACTION_8);
  }
  
  public void runSelected(String selectedPath, Component parent)
  {
    runAction(selectedPath, parent, ACTION_1);
  }
  
  public void runAction2(String selectedPath, Component parent)
  {
    runAction(selectedPath, parent, ACTION_2);
  }

  public void runAction3(String selectedPath, Component parent)
  {
    runAction(selectedPath, parent, ACTION_3);
  }

  public void runAction4(String selectedPath, Component parent)
  {
    runAction(selectedPath, parent, ACTION_4);
  }

  public void runAction5(String selectedPath, Component parent)
  {
    runAction(selectedPath, parent, ACTION_5);
  }

  public void runAction6(String selectedPath, Component parent)
  {
    runAction(selectedPath, parent, ACTION_6);
  }
  
  public void runAction7(String selectedPath, Component parent)
  {
    runAction(selectedPath, parent, ACTION_7);
  }
  
  public void runAction8(String selectedPath, Component parent)
  {
    runAction(selectedPath, parent, ACTION_8);
  }

  final void updateTitle(Project2 project)
  {
    // Does nothing until a view exists.
    if (view == null)
      return;
    String path = null;
    if (project != null)
    {
      File file = null;
      // The shown path is the vp file when AppSettings reports vp active, and the project file
      // otherwise. A null project or a missing file gives a null path.
      if (AppSettings.getInstance().isVpActive())
        file = project.getVpFile();
      else
        file = project.getFile();
      if (file != null)
        path = file.getAbsolutePath();
    }
    controller.setCurrentPath(path);
  }

  /**
   * Method registerView
   *
   * @param project
   */
  private void registerView(Project2 project)
  {
    // Only a built view has a controller to receive the services. createView calls this again, so
    // a project set earlier still reaches the controller.
    if (view != null)
      controller.setConnection(new ClientServices(this));
  }

  /**
   * Method attachSource
   *
   * @param docs
   */
  public void attachSource(ProjectSource docs)
  {
    // Takes the project from the source and registers the event handler and the path filter with
    // it. A null source changes nothing.
    if (docs != null)
    {
      project = docs.getProject();
      docs.addEventListener(projectEvents);
      docs.addFileFilter(fileFilter);
    }
  }

  /**
   * Method selectFile
   *
   * @param newPath
   */
  void selectFile(String newPath)
  {
    // Without a client, the call does nothing and the selection is unchanged.
    if (client != null)
    {
      boolean enabled;
      // While importing, or before createView has made a controller, the selection is cleared;
      // listeners hear false only if a path was selected.
      if (controller == null || controller.isImporting())
      {
        updating = true;
        enabled = selectedPath != null;
        selectedPath = null;
        client.selectFile(newPath);
        updating = false;
        if (enabled)
          notifyListeners(false);
      }
      else
      {
        // The new path is stored before the client call, so project events raised during that call
        // see it while updating is true. Listeners hear true only when there was no selection
        // before. For example, going from none to a path sends true, and going from one path to
        // another sends nothing.
        updating = true;
        enabled = selectedPath == null;
        selectedPath = newPath;
        client.selectFile(newPath);
        updating = false;
        if (enabled)
          notifyListeners(true);
      }
    }
  }
  
  public void setProject(Project2 project)
  {
    // A null project is ignored, and the previous one stays.
    if (project != null)
    {
      this.project = project;
      project.addObserver(projectListener);
      // Registers the path filter with the diagram manager, so the project's file lists pass
      // through PathFilterHandler.
      project.getDiagramManager().addFileProvider(fileFilter);
      registerView(this.project);
      updateTitle(project);
    }
  }
  
  /**
   * Constructor TeamworkClientControl
   * 
   * @param client ProjectOperations
   */
  public TeamworkClientControl(ProjectOperations client, String data_dir, String user_file, int mode)
  {
    // Same as the full constructor, with no server.
    this(client, null, data_dir, user_file, mode);
  }

  /**
   * Constructor TeamworkClientControl
   *
   * @param client ProjectOperations
   * @param server ResourceInfo
   */
  public TeamworkClientControl(ProjectOperations client, ResourceInfo server, String data_dir, String user_file, int mode)
  {
    Logger.log("--- new TeamworkClientControl --- ");
    // The listener list must exist before anything can add a listener or be notified.
    listeners = new ArrayList(3);
    this.mode = mode;
    this.client = client;
    this.server = server;
    this.dataDir = data_dir;
    this.userFile = user_file;
    // The filter is made here, after the field initializers, so any setProject or attachSource
    // call gets the real filter.
    fileFilter = new PathFilterHandler(this);
    // Registers with the global Settings; on a refresh, that listener closes the view if there is
    // one.
    Settings.getInstance().addListener(new ClientLifecycleListener(this));
  }

  /**
   * Method createView
   *
   * @param component Component
   * 
   * @return TeamworkPanel
   */
  private TeamworkPanel createView(Component component)
  {
    // Each call makes a new controller. Callers make sure view is null first, except that
    // runAction and openWindow make their own checks beforehand.
    controller = new TeamworkProjectController(callbacks, server, dataDir, userFile, mode);
    // Components that are neither a dialog nor a frame get a view with no owner frame.
    if (component instanceof JDialog)
      view = new TeamworkPanel(controller, (JDialog) component);
    else
      view = new TeamworkPanel(controller, component instanceof JFrame ? (JFrame) component : null);
    controller.setProjectView((StatusView) view);
    view.setOutputSink(this);
    // The lock checker is set only in MODE_2 without a server; it reads the project's changes and
    // vp file.
    if (mode == MODE_2 && server == null)
      controller.setLockChecker(new ProjectFileProvider(this));
    // A project that was set before the view existed is handed to the new controller here.
    if (project != null)
    {
      registerView(project);
      updateTitle(project);
    }
    return view;
  }

  /**
   * Method openWindow
   * 
   * @param caller Component
   */
  public void openWindow(Component caller)
  {
    // A new modal dialog is made on every call. The first call builds the view inside it and logs
    // in. Later calls move the existing view into the new dialog and log in only when the
    // controller is not showing its unmanaged warning.
    DialogWindow dialog = DialogWindow.create(caller, true, 4);
    if (view == null)
    {
      createView(dialog);
      dialog.setContent(view);
      view.setDialogSize(800, 600);
      view.onLogin(caller);
    }
    else
    {
      view.attachDialog(dialog);
      dialog.setContent(view);
      view.setDialogSize(800, 600);
      if (!controller.isUnmanagedWarning())
        view.onLogin(caller);
    }
    controller.setLastOpenedPath(selectedPath);
    view.setDialogVisible(true);
    // Reloads the view after it is made visible.
    view.reload(false, true);
    // The dialog's display is called only in the unmanaged warning state; with vp active, the
    // title is refreshed first.
    if (controller.isUnmanagedWarning())
    {
      if (AppSettings.getInstance().isVpActive())
        updateTitle(project);
      dialog.display();
    }
    try
    {      
      // A failure while flushing is logged and not passed on to the caller.
      controller.flushScm();
    }
    catch (Exception exception)
    {
      Logger.log(exception);
    }
  }

  /**
   * Logs the client out of its repository as the window's Logout does: the controller drops its
   * connection and the panel its lists. A client whose window was never opened has not logged in.
   */
  public void logout()
  {
    if (view != null)
      view.resetAll();
  }

  /**
   * Method showMainFrame
   */
  public void showMainFrame()
  {
    final ClientWindow frame = new ClientWindow();
    frame.setSize(640, 480);
    frame.setIconImage(IconLoader.load("icons/teamworkserver/TeamworkClient32.png").getImage());
    frame.setStyle(4);
    // Closing this frame runs only ViewCloseListener, which clears the view's status.
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new ViewCloseListener(this));
    // Reuses an existing view by attaching it to the new frame; otherwise it builds one owned by
    // the frame.
    if (view == null)
      createView(frame);
    else
      view.attachFrame(frame);
    controller.setLastOpenedPath(selectedPath);
    JComponent content = (JComponent) frame.getContentPane();
    content.setLayout(new BorderLayout());
    content.add(BorderLayout.CENTER, view);
    frame.setVisible(true);
    // Login happens after the frame is visible, with the frame as parent.
    view.onLogin(frame);
  }

  /**
   * Method main
   *
   * @param args String[]
   */
  public static void main(String[] args)
  {
    String data_dir = null;
    String user_file = null;
    int length = args.length;
    for (int i = 0; i < length; i++)
    {
      if ("d".equals(args[i]) && i < length - 1)
        data_dir = args[i + 1];
      if ("u".equals(args[i]) && i < length - 1)
        user_file = args[i + 1];
    }
    // Defaults are used when an option is missing.
    if (data_dir == null)
      data_dir = "teamwork_client";
    if (user_file == null)
      user_file = "teamworkUser.xml";
    try
    {
      UiHelper.applyDefaultFonts();
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Throwable throwable)
    {
    }
    ClientStartup.init();
    // Runs with no client, so every ClientDelegate call is a no-op or returns false.
    TeamworkClientControl _this = new TeamworkClientControl(null, data_dir, user_file, MODE_1);
    _this.showMainFrame();
  }

  /**
   * allowUpgrade
   * 
   * @param file File
   * @param tempPath File
   * @param project String
   * @param view Component
   * 
   * @return boolean
   */
  public boolean allowUpgrade(File file, File tempPath, String project, Component view)
  {
    // Always allows the upgrade.
    return true;
  }
  
  /**
   * checkoutUpgraded
   * 
   * @param file File
   * @param tempPath File
   * @param project String
   * @param view Component
   * 
   * @return boolean
   */
  public boolean checkoutUpgraded(File file, File tempPath, String project, Component view)
  {
    // Always refuses and logs a warning.
    Logger.warn("checkoutUpgradedProject deprecated");
    return false;
  }
  
  /**
   * Method getPathFor
   * 
   * @param model Project2
   * 
   * @return String
   */
  public String getPathFor(Project2 model)
  {
    // Returns null when the model or its project info is null; otherwise it resolves the project's
    // name.
    String path = null;
    if (model != null)
    {
      ProjectInfoHolder info = model.getProjectInfo();
      if (info != null)
        path = resolvePath(info.getName());
    }
    return path;
  }
  
  /**
   * Method resolvePath
   * 
   * @param path String
   * 
   * @return String
   */
  public String resolvePath(String path)
  {
    // The view's store takes precedence, even after the local store has been loaded.
    if (view != null)
    {
      ProjectsDataStore resolver = view.getPermissions();
      if (resolver != null)
        return resolver.getBranchName(path);
    }
    if (pathResolver == null)
    {
      String dir = dataDir;
      // The default directory name is placed under the workspace directory. For workspace W, this
      // gives W followed by the separator and teamwork_client; any other value is used as given.
      if ("teamwork_client".equals(dir))
      {
        File folder = WorkspaceManager.getWorkspaceDir();
        dir = folder.getAbsolutePath();
        dir += File.separator + "teamwork_client";
      }
      pathResolver = new ProjectsDataStore();
      // Loaded once; later calls reuse the projects read here.
      pathResolver.loadProjects(dir);
    }
    return pathResolver.getBranchName(path);
  }
}
