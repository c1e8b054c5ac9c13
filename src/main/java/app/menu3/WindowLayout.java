/*
 * Records where each managed pane sits in the window system and stores the records as view models
 * in the NetBeans integration options. saveLayout clears the stored entries, then builds one
 * DocumentInfo per pane from PaneManager. Each entry holds the mode's constraint, the mode name,
 * the platform code, whether the pane is open, and the platform code joined to the component name.
 * Panes without a ModeImpl mode yield null and are skipped.
 */
package app.menu3;

import app.fileutil.IdeVersion;
import app.diagram7.DocumentInfo;
import ui.docking.ReflectionHelper;
import app.settings2.OptionsRegistry;
import app.util.Logger;

import org.netbeans.core.windows.ModeImpl;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

@SuppressWarnings("deprecation")
public class WindowLayout extends ReflectionHelper
{
  private static WindowLayout instance = null;

  public static WindowLayout getInstance()
  {
    if (instance == null)
      instance = new WindowLayout();
    return instance;
  }

  /**
   * Returns the component's mode in the Editing workspace. It returns null when the first
   * workspace has another name, when there are no workspaces, or when the lookup throws.
   */
  private Mode findEditingMode(TopComponent component)
  {
    try
    {
      Workspace[] spaces = WindowManager.getDefault().getWorkspaces();
      Workspace space = null;
      // only the first workspace is checked
      for (int i = 0; i < spaces.length; )
      {
        String name = spaces[i].getName();
        if (name.equals("Editing"))
        {
          space = spaces[i];
          return space.findMode(component);
        }
        else
          return null;
      }
    }
    catch (Exception ex)
    {
      Logger.error(ex);
      return null;
    }
    return null;
  }

  private DocumentInfo createLayoutEntry(TopComponent component)
  {
    Mode mode = findEditingMode(component);
    // A null mode or any Mode that is not a ModeImpl gives no entry, since the constraint and
    // display name come from ModeImpl.
    if ((mode == null) || (!(mode instanceof ModeImpl)))
    {
      return null;
    }
    Class[] pTypes = { TopComponent.class };
    Object[] pValues = { component };
    // getConstraint is called through the inherited invokeMethod by name with one TopComponent
    // parameter; a null result leaves the constraint null.
    Object o = invokeMethod((ModeImpl)mode, "getConstraint", pTypes, pValues);
    String modeConstraint = o != null ? o.toString() : null;
    String modeName = ((ModeImpl)mode).getDisplayName();
    DocumentInfo info = new DocumentInfo();
    info.setAuthor(modeConstraint);
    info.setVersion(modeName);

    info.setDescription(IdeVersion.getPlatformCode());
    info.setEnabled(component.isOpened());
    // The title is the platform code with the component name appended, for example code P and name
    // Palette give PPalette.
    info.setTitle(IdeVersion.getPlatformCode() + component.getName());
    return info;
  }

  public void saveLayout()
  {
    try
    {
      // Old entries are removed first, so a failure partway through leaves only the panes added
      // before it, and the exception is logged.
      clearLayoutEntries();
      TopComponent[] panes = PaneManager.getInstance().getPanes();
      if (panes != null)
      {
        for (int i = 0; i < panes.length; i++)
        {
          // Null entries from createLayoutEntry are dropped by addLayoutEntry.
          addLayoutEntry(createLayoutEntry(panes[i]));
        }
      }
    }
    catch (Exception e)
    {
      Logger.error(e);
    }
  }

  private void addLayoutEntry(DocumentInfo entry)
  {
    if (entry != null)
      OptionsRegistry.getInstance().getNetBeansIntegrationOptions().addViewModel(entry);
  }

  private void clearLayoutEntries()
  {
    // Every stored view model is removed, not only those this class added.
    DocumentInfo[] entries = OptionsRegistry.getInstance().getNetBeansIntegrationOptions().getViewModels();
    if (entries != null)
    {
      for (int i = 0; i < entries.length; i++)
      {
        OptionsRegistry.getInstance().getNetBeansIntegrationOptions().removeViewModel(entries[i]);
      }
    }
  }
}
