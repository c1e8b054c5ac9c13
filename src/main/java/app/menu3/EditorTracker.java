package app.menu3;

import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.mitatec.ObjectList;
import app.mitatec.ProjectState;
import app.windows.UiThreadRunner;
import app.util.Checksums;
import app.util.Logger;

import javax.swing.SwingUtilities;

import org.openide.nodes.Node;
import org.openide.windows.TopComponent;

/**
 * singleton class tracking shifts in the source editor, and propagating corresponding
 * changes in the document model.
 */
public class EditorTracker
{
  /**
   * session instance
   */
  private static EditorTracker instance = null;

  /**
   * method for shared access to session 
   * @return session singleton
   */
  public static EditorTracker getInstance()
  {
    if (instance == null)
      instance = new EditorTracker();
    return instance;
  }

  /**
   * indicates if the registry listener is installed
   */
  private boolean listening = false;
  /**
   * marks wether an update is in progress
   */
  private boolean busy = false;
  /**
   * tracks the previously selected editor window
   */
  private Object lastComponent = null;
  /**
   * holds the last processed selection name
   */
  private String lastName = null;
  /**
   * list of selections to be processed in batch
   */
  private ObjectList pending = new ObjectList();

  /**
   * Windows of these exact class names only set the reactivate flag instead of being tracked.
   */
  private String[] excludedClasses = { "org.netbeans.modules.form.palette.PaletteTopComponent", "org.netbeans.modules.form.FormDesigner" };

  boolean reactivate = false;

  private EditorTracker()
  {
  }

  final boolean isExcluded(Object value)
  {
    if (value == null)
      return false;
    // Classes are compared by exact name; subclasses are not excluded.
    int count = this.excludedClasses != null ? this.excludedClasses.length : 0;
    for (int i = 0; i < count; i++)
    {
      String excluded = this.excludedClasses[i];
      if (excluded.equals(value.getClass().getName()))
        return true;
    }
    return false;
  }

  /**
   * installs the activation listener on the window registry
   */
  public void startListening()
  {
    // The registry listener is added only once for the life of the tracker.
    if (!this.listening)
    {
      this.listening = true;
      TopComponent.getRegistry().addPropertyChangeListener(new ComponentActivationListener(this));
    }
  }

  private void flushPending()
  {
    if (this.pending.size() > 0)
    {
      Object[] items = this.pending.toArray();
      // we have to update the UI on the event dispatch thread
      UiThreadRunner.getInstance().runOnUi(new SelectionUpdateTask(this, items));
      // The snapshot is taken before clearing, so the queued task keeps its items after the list
      // is emptied.
      this.pending.clearItems();
    }
  }

  /**
   * queues the last selection if its name changed and flushes the queue.
   */
  final void commitSelection()
  {
    try
    {
      // busy is left true when this method ends and is cleared by the next onActivated.
      if ((!this.busy) && (this.lastComponent != null))
      {
        // evaluate outgoing selection
        String lastComponentName = null;
        Object lastData = null;
        if (IdeVersion.isPreviousIde())
        {
          ProjectFileHelper helper = ProjectFileHelper.getInstance();
          String key = helper.getObjectKey(this.lastComponent);
          if (key != null)
            lastComponentName = normalizeName(key);
          else
            lastComponentName = "";
        }
        else
        {
          lastComponentName = normalizeName(this.lastComponent.toString());
        }

        // A component is queued only when its checksummed name differs from the one recorded when
        // it was selected.
        if (!lastComponentName.equals(this.lastName))
        {
          this.pending.appendItem(this.lastComponent);
        }
      }
      // update document for previous selection
      flushPending();
      // reset for new selection
      this.busy = true;
      this.lastComponent = null;
      this.lastName = null;
    }
    catch (Exception ex)
    {
      Logger.warn(ex);
    }
  }

  private Object findSelectedObject(TopComponent activeWindow)
  {
    if (activeWindow != null)
    {
      Node[] activated = activeWindow.getActivatedNodes();
      int count = activated != null ? activated.length : 0;
      for (int i = 0; i < count; i++)
      {
        Object[] objects = ProjectFileHelper.getInstance().getNodeObjects(activated);
        if ((objects != null) && (objects.length > 0))
          return objects[0];
      }
    }
    return null;
  }

  protected void onActivated(Object value)
  {
    try
    {
      // A revision change is acted on only while busy, that is, after commitSelection has run and
      // before the next activation.
      if ((this.busy) && (ProjectState.getInstance().hasRevisionChanged()))
      {
        // the revision changed while busy, so refresh before proceeding
        ProjectState.getInstance().recordRevision();
        // reactivate is set when an excluded window was activated; it picks the node refresh over
        // the selection refresh and is used only once.
        if (this.reactivate)
        {
          reactivate = false;
          SwingUtilities.invokeLater(new NodeRefreshTask(this));
        }
        else
          UiThreadRunner.getInstance().runOnUi(new SelectionRefreshTask(this));
      }
      else
      {
        ProjectState.getInstance().recordRevision();
      }
      // extract component details
      TopComponent activeWindow = (TopComponent)value;
      Object selection = findSelectedObject(activeWindow);

      // An activation with no selected object keeps the previous selection.
      if (selection != null)
      {
        // evaluate outgoing selection
        if (this.lastComponent != null)
        {
          String lastComponentName = null;
          if (IdeVersion.isPreviousIde())
            lastComponentName = normalizeName(ProjectFileHelper.getInstance().getObjectKey(this.lastComponent));
          else
            lastComponentName = normalizeName(this.lastComponent.toString());

          if (!lastComponentName.equals(this.lastName))
          {
            this.pending.appendItem(this.lastComponent);
          }
          if (IdeVersion.isPreviousIde())
          {
            this.lastName = normalizeName(ProjectFileHelper.getInstance().getObjectKey(selection));
          }
          else {
            this.lastName = normalizeName(selection.toString());
          }
          if (selection != null) {
            this.lastComponent = selection;
          } else
            this.lastComponent = null;
          this.lastComponent = (selection != null ? selection : null);
        }
        else
        {
          if (IdeVersion.isPreviousIde())
            this.lastName = normalizeName(ProjectFileHelper.getInstance().getObjectKey(selection));
          else {
            this.lastName = normalizeName(selection.toString());
          }
          this.lastComponent = (selection != null ? selection : null);
        }
      }
      // busy is cleared even when nothing was selected, unless an exception was thrown first.
      this.busy = false;
    }
    catch (Exception ex)
    {
      Logger.warn(ex);
    }
  }

  public String normalizeName(String nameIn)
  {
    // Names are compared by checksum rather than by text.
    return Checksums.checksum(nameIn);
  }
}
