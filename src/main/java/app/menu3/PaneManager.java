/*
 * Singleton that owns the registry of docked tool panes and runs all work on them as tasks through
 * UiThreadRunner. createPanes builds or reopens the panes via CreatePanesTask, openPanes opens
 * them, and refreshPanes closes them. resetPanes drops everything and rebuilds. The registry and
 * the initialized flag are package-visible so that those task classes can read and change them.
 */
package app.menu3;

import java.util.Enumeration;

import org.openide.windows.TopComponent;

import app.message.LogDispatcher;
import app.i18n.LanguageManager;
import app.mitatec.ViewRegistry;
import app.windows.UiThreadRunner;

public class PaneManager
{
  private static PaneManager instance = null;
  
  ViewRegistry panes = new ViewRegistry();
  
  public static final String DIAGRAM_NAVIGATOR = "Diagram Navigator";
  public static final String CLASS_REPOSITORY = "Class Repository";
  public static final String MODEL_PANE = "Model";
  public static final String PROPERTY_PANE = "Property";
  public static final String DOCUMENTATION_PANE = "Documentation";
  public static final String DIAGRAM_OVERVIEW_PANE = "Diagram Overview";
  public static final String MESSAGE_PANE = "Message";
  public static final String LOGICAL_VIEW_PANE = "Logical View";
  public static final String STENCIL_PANE = "Stencil";
  public static final String ORM_PANE = "ORM";
  public static final String TEAMWORK_FILES_PANE = "Teamwork Files";
  
  /**
   * Set by the first CreatePanesTask run and cleared only by resetPanes; it decides whether
   * createPanes builds the panes or just reopens them.
   */
  boolean initialized = false;
  
  public static PaneManager getInstance()
  {
    if (instance == null)
    {
      instance = new PaneManager();
      // Registered once, together with the singleton, so each logged event brings up the message
      // pane.
      LogDispatcher.getInstance().addListener(new EventDispatchListener());
    }
    return instance;
  }
  
  public TopComponent getPane(String name)
  {
    return (TopComponent)this.panes.getView(name);
  }
  
  public TopComponent[] getPanes()
  {
    Enumeration en = this.panes.getValues();
    
    TopComponent[] tc = new TopComponent[this.panes.size()];
    for (int i = 0; i < tc.length; i++)
      tc[i] = ((TopComponent)en.nextElement());
    return tc;
  }
  
  public void updatePropertyPane(boolean template)
  {
    String title = template ? 
      LanguageManager.getInstance().translate("Template") : 
      LanguageManager.getInstance().translate("Property");
    TopComponent c = getPane("Property");
    // Before the panes are created, or just after resetPanes, no Property pane is registered and
    // the call does nothing.
    if (c != null)
    {
      c.setDisplayName(title);
      c.setToolTipText(title);
    }
  }
  
  public void refreshPanes()
  {
    UiThreadRunner.getInstance().runOnUi(new ReloadPanesTask(this));
  }
  
  public void openPanes()
  {
    UiThreadRunner.getInstance().runOnUi(new OpenPanesTask(this));
  }
  
  public void resetPanes() {
    // Clearing the flag first makes the scheduled CreatePanesTask rebuild every pane instead of
    // reopening the old ones; editor entries are cleared only when EditorManager updates are not
    // suspended.
    this.initialized = false;
    this.panes.clearViews();
    EditorManager.getInstance().clearEntries();
    EditorManager.getInstance().clearCache();
    createPanes();
  }
  
  public void createPanes()
  {
    UiThreadRunner.getInstance().runOnUi(new CreatePanesTask(this));
  }
}
