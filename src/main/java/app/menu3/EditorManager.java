/*
 * Tracks the application's diagram editor windows and the one currently active. Named EditorEntry
 * records pair each DiagramTopComponent with its DiagramView. register fills the map, the lookups
 * and activate read it, and closePane removes from it. setComponent moves a shared
 * ModelChangeListener onto the active component's view, so closing that view refreshes enablement.
 * Window creation and docking go through a static DockHandler that getInstance picks by IDE
 * version, so getInstance must run before createWindow, showWindow or activate.
 */
package app.menu3;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.openide.windows.TopComponent;

import app.config2.ProductEnvironment;
import ui.docking.DockCallback;
import ui.docking.DockHandler;
import ui.docking.EditorDocker;
import ui.docking.ViewDocker;
import app.model.EditState;
import app.fileutil.IdeVersion;
import generated.DiagramModel;
import app.mitatec.ViewRegistry;
import app.view.DiagramView;
import app.windows.DockLayout;
import app.windows.WindowModes;
import diagram.component.DiagramTopComponent;

public class EditorManager
{
  /**
   * Maps a model's numeric type to one of the EditorTypes names; for example, type 3 gives
   * "ActorList", and any type outside 1 to 9 gives "UnspecifiedEditor".
   */
  public static String getEditorName(DiagramModel model)
  {
    int type = model.getType();
    switch (type)
    {
      case 1: return "ViewpointEditor";
      case 2: return "UseCaseList";
      case 3: return "ActorList";
      case 4: return "RequirementList";
      case 5: return "UseCaseNoteList";
      case 6: return "FlowOfEventsList";
      case 7: return "UeXcelerPage";
      case 8: return "WireframeScenarioPage";
      case 9: return "DocComposer";
    }
    return "UnspecifiedEditor";
  }
  
  private static EditorManager instance = null;
  /**
   * While true, clearEntries and closeAllPanes return without doing anything; suspendUpdates and
   * resumeUpdates switch it.
   */
  private boolean suspended = false;
  /**
   * Set and cleared only through markDirty and clearDirty, and read only by isDirty.
   */
  private boolean dirty;
  
  /**
   * Editor entries keyed by the name given to register; registering the same name again replaces
   * the earlier entry.
   */
  private Map<String, EditorEntry> entries; 
  private ViewRegistry componentMap; 
  
  public static final String POSITION_CENTER = "CENTER";
  public static final String POSITION_WEST = "WEST";
  public static final String POSITION_SOUTH = "SOUTH";
  public static final String OUTPUT_POSITION = "output";
  
  private DiagramTopComponent component;
  
  /**
   * A single listener object is shared across components, so setComponent removes exactly the
   * object it added earlier.
   */
  private ModelChangeListener listener = new ModelChangeListener();
  
  static
  {
    windowFactory = null;
  }
  
  private static DockHandler windowFactory;
  
  private EditorManager()
  {
    this.entries = new HashMap<String, EditorEntry>();
    this.componentMap = new ViewRegistry();
  }
  
  public static EditorManager getInstance()
  {
    // The docking strategy is chosen once, together with the instance: ViewDocker for the previous
    // IDE and EditorDocker for the old IDE. Any other version gets a warning dialog and then
    // EditorDocker as a fallback.
    if (instance == null)
    {
      instance = new EditorManager();
      if (IdeVersion.isPreviousIde())
      {
        windowFactory = new ViewDocker();
      }
      else if (IdeVersion.isOldIde())
      {
        windowFactory = new EditorDocker();
      }
      else
      {
        JOptionPane.showMessageDialog(null, "Your NetBeans Version is not supported. Please contact your administrator.", ProductEnvironment.getEditionLabel(), JOptionPane.WARNING_MESSAGE);
        windowFactory = new EditorDocker();
      }
    }
    return instance;
  }
  
  public void setComponent(DiagramTopComponent ddtc)
  {
    // Before the switch, the old component's view loses the listener and, unless an edit is
    // active, is closed.
    if ((this.component != null) && (this.component.getModel() != null))
    {
      if (!EditState.isActive())
        this.component.getModel().closeView();
      this.component.getModel().removeViewListener(this.listener);
    }
    this.component = ddtc;
    if ((ddtc != null) && (ddtc.getModel() != null))
      ddtc.getModel().addViewListener(this.listener);
    // Enablement is refreshed even when null is set, so closePane and closeAllPanes also update
    // menu state.
    EnablementManager.getInstance().refreshEnabledState();
  }
  
  public DiagramTopComponent getComponent()
  {
    return this.component;
  }
  
  public boolean hasComponent()
  {
    return this.component != null;
  }
  
  public String getActiveId()
  {
    // Finds the entry holding the current component by identity. The toolbox id takes precedence
    // over the diagram name, and the method returns null when neither exists or when no entry
    // matches, as after closePane has cleared the component.
    for (EditorEntry entry : this.entries.values()) {
      if (entry.component == this.component)
      {
        DiagramView view = entry.model;
        if (view.getToolbox() != null)
          return view.getToolbox().getId();
        if (view.getDiagramModel() != null) {
          return view.getDiagramModel().getName();
        }
        return null;
      }
    }
    return null;
  }
  
  public boolean hasOpenPane()
  {
    for (String key : this.entries.keySet()) {
      EditorEntry entry = this.entries.get(key);
      if ((entry != null) && (entry.component.isOpened()))
        return true;
    }
    return false;
  }
  
  public DiagramModel[] getOpenEditorKinds()
  {
    // Only opened windows that have a non-null diagram model are collected; entries whose window
    // is closed but still mapped are skipped.
    Collection result = new ArrayList();
    for (EditorEntry entry : this.entries.values())
    {
      if (entry.component.isOpened())
      {
        DiagramModel model = entry.model.getDiagramModel();
        if (model != null)
          result.add(model);
      }
    }
    return (DiagramModel[])result.toArray(new DiagramModel[result.size()]);
  }
  
  public void clearCache()
  {
    this.componentMap.clearViews();
  }
  
  public void clearEntries()
  {
    if (this.suspended)
      return;
    this.entries.clear();
  }
  
  public void openPane(JComponent comp, String name, String position)
  {
    openPane(comp, name, position);
  }
  
  public ViewRegistry getComponentMap()
  {
    return this.componentMap;
  }
  
  public TopComponent createWindow(JComponent contentComponent, String name, String editorId, Image icon)
  {
    String title = name;
    // The name serves as the window's identifier and the title as its shown label; only
    // "Documentation" gets a different label, "Description".
    if ("Documentation".equals(name))
      title = "Description";
    else if ("Property".equals(name))
      title = "Property";
    // The editorId argument carries the placement that callers such as CreatePanesTask pass,
    // "CENTER", "WEST" or "output".
    return windowFactory.dockComponent(contentComponent, name, title, icon, editorId, this);
  }
  
  public void hidePane(JComponent comp, String name, String position)
  {
    hidePane(comp, name, position);
  }
  
  public void showWindow(DiagramView view, String id, String editorId, Image icon, DockCallback callback)
  {
    windowFactory.dockToEditor(view, id, editorId, icon, this, callback);
  }
  
  public void register(String name, DiagramView model, DiagramTopComponent component)
  {
    this.entries.put(name, new EditorEntry(component, model));
  }
  
  public boolean isRegistered(String name)
  {
    return this.entries.containsKey(name);
  }
  
  public DiagramView getModel(String name)
  {
    EditorEntry entry = this.entries.get(name);
    return entry == null ? null : entry.model;
  }
  
  public DiagramTopComponent getComponentById(String name)
  {
    EditorEntry entry = this.entries.get(name);
    return entry == null ? null : entry.component;
  }
  
  public void activate(String name)
  {
    EditorEntry entry = this.entries.get(name);
    if (entry != null)
    {
      DiagramTopComponent tc = entry.component;
      // The two IDE checks are separate ifs: the window is first docked in the way its version
      // needs and then shown through the docking strategy.
      if (IdeVersion.isPreviousIde()) {
        WindowModes.dockTo(tc, "editor");
      }
      if (IdeVersion.isOldIde()) {
        DockLayout.dockToEditorBottom(tc);
      }
      windowFactory.showComponent(tc);
    }
  }
  
  public void closePane(String name)
  {
    EditorEntry entry = this.entries.get(name);
    if (entry != null)
    {
      // Unlike closeAllPanes, this removes the entry from the map, and it clears the current
      // component even when the closed window was a different one.
      entry.component.close();
      this.entries.remove(name);
      setComponent((DiagramTopComponent)null);
    }
  }
  
  public void closeAllPanes()
  {
    if (this.suspended) {
      return;
    }
    // Windows are closed but their entries stay mapped, so activate can still find and show them
    // by name.
    for (String key : this.entries.keySet()) {
      EditorEntry entry = this.entries.get(key);
      if ((entry != null) && (entry.component.isOpened())) {
        entry.component.close();
      }
    }
    setComponent((DiagramTopComponent)null);
  }
  
  public void resetEditors()
  {
    if (IdeVersion.isPreviousIde()) {
      WindowModes.openAllViews();
    } else if (IdeVersion.isOldIde()) {
      DockLayout.openDefaultViews();
    } else
    {
      // A version matching neither IDE check saves the current layout instead of reopening default
      // views.
      WindowLayout.getInstance().saveLayout();
    }
  }
  
  public void suspendUpdates() {
    this.suspended = true;
  }
  
  public void resumeUpdates() {
    this.suspended = false;
  }
  
  public boolean isSuspended() {
    return this.suspended;
  }
  
  public void markDirty()
  {
    this.dirty = true;
  }
  
  public void clearDirty()
  {
    this.dirty = false;
  }
  
  public boolean isDirty()
  {
    return this.dirty;
  }
}
