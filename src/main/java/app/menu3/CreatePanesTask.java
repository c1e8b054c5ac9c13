/*
 * Builds the application's docked tool panes once for a PaneManager, and on later runs just
 * reopens them. The first run sets the owner's initialized flag and then handles eleven panes in
 * turn. For each pane it reads an enabled flag from ConfigManager, wraps a panel from the UML view
 * provider in a window through EditorManager.createWindow, and registers that window in the
 * owner's shared panes registry under the pane name. It then closes the window if the pane is
 * disabled. PaneManager.createPanes schedules this task on the UI thread, and resetPanes clears
 * the flag so that the next run rebuilds everything.
 */
package app.menu3;

import org.openide.windows.TopComponent;

import app.config.ConfigManager;
import app.altalix.IconLoader;
import app.view.DelegatingViewProvider;
import app.view.SdeApplication;

class CreatePanesTask implements Runnable
{
  final PaneManager owner;
  
  CreatePanesTask(PaneManager owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    // The flag is set before any window is built, so every later run of this task, including one
    // queued by a second createPanes call, reopens the existing panes instead of building and
    // registering a second set.
    if (!this.owner.initialized)
    {
      this.owner.initialized = true;
      
      EditorManager editorManager = EditorManager.getInstance();
      DelegatingViewProvider umlChrome = SdeApplication.getInstance().getUmlController().getViewProvider();
      
      ConfigManager config = ConfigManager.getInstance(true);
      
      // Each config key is "Pane/" plus the registered pane name, except for Documentation, whose
      // key is Pane/Description, and Model, whose key is Pane/Model Explorer.
      boolean enabled = config.isPaneEnabled("Pane/Diagram Navigator");
      TopComponent diagramNavigator = editorManager.createWindow(umlChrome.getDiagramPanel(), "Diagram Navigator", "CENTER", IconLoader.load("icons/JALTATOR/toolbar/DiagramNavigator.png").getImage());
      // Registration comes before the disabled check, so a disabled pane still sits in the
      // registry and a later openPanes or refreshPanes still reaches it.
      this.owner.panes.registerView("Diagram Navigator", diagramNavigator);
      // The window is created and then closed rather than skipped, so its TopComponent stays
      // registered and can be opened again later.
      if (!enabled) diagramNavigator.close();
      
      enabled = config.isPaneEnabled("Pane/Class Repository");
      TopComponent classBrowser = editorManager.createWindow(umlChrome.getPropertiesPanel(), "Class Repository", "CENTER", IconLoader.load("icons/JALTATOR/toolbar/ClassBrowser.png").getImage());
      this.owner.panes.registerView("Class Repository", classBrowser);
      if (!enabled) classBrowser.close();
      
      enabled = config.isPaneEnabled("Pane/Description");
      TopComponent documentations = editorManager.createWindow(umlChrome.getMenuPanel(), "Documentation", "WEST", IconLoader.load("icons/toolbar/Documentation.png").getImage());
      this.owner.panes.registerView("Documentation", documentations);
      if (!enabled) documentations.close();
      
      enabled = config.isPaneEnabled("Pane/Model Explorer");
      TopComponent modelExplorer = editorManager.createWindow(umlChrome.getTreePanel(), "Model", "CENTER", IconLoader.load("icons/JALTATOR/toolbar/ModelTreePane.png").getImage());
      this.owner.panes.registerView("Model", modelExplorer);
      if (!enabled) modelExplorer.close();
      
      enabled = config.isPaneEnabled("Pane/Diagram Overview");
      TopComponent diagramOverview = editorManager.createWindow(umlChrome.getStatusPanel(), "Diagram Overview", "WEST", IconLoader.load("icons/toolbar/DiagramOverview.png").getImage());
      this.owner.panes.registerView("Diagram Overview", diagramOverview);
      if (!enabled) diagramOverview.close();
      
      enabled = config.isPaneEnabled("Pane/Property");
      TopComponent properties = editorManager.createWindow(umlChrome.getToolbarPanel(), "Property", "WEST", IconLoader.load("icons/toolbar/Property.png").getImage());
      this.owner.panes.registerView("Property", properties);
      if (!enabled) properties.close();
      
      enabled = config.isPaneEnabled("Pane/Message");
      // Message is the only pane given "output" as its placement argument; every other pane here
      // gets "CENTER" or "WEST".
      TopComponent message = editorManager.createWindow(umlChrome.getNavigatorPanel(), "Message", "output", IconLoader.load("icons/JALTATOR/toolbar/MessagePane.png").getImage());
      this.owner.panes.registerView("Message", message);
      if (!enabled) message.close();
      
      enabled = config.isPaneEnabled("Pane/Logical View");
      TopComponent logicalView = editorManager.createWindow(umlChrome.getMainPanel(), "Logical View", "CENTER", IconLoader.load("icons/JALTATOR/toolbar/LogicalView.png").getImage());
      this.owner.panes.registerView("Logical View", logicalView);
      if (!enabled) logicalView.close();
      
      enabled = config.isPaneEnabled("Pane/Stencil");
      TopComponent stencilPane = editorManager.createWindow(umlChrome.getSidePanel(), "Stencil", "WEST", IconLoader.load("icons/JALTATOR/toolbar/Stencil.png").getImage());
      this.owner.panes.registerView("Stencil", stencilPane);
      if (!enabled) stencilPane.close();
      
      enabled = config.isPaneEnabled("Pane/ORM");
      TopComponent orm = editorManager.createWindow(umlChrome.getOutlinePanel(), "ORM", "WEST", IconLoader.load("icons/JALTATOR/toolbar/ORM/ORM.png").getImage());
      this.owner.panes.registerView("ORM", orm);
      if (!enabled) orm.close();
      
      enabled = config.isPaneEnabled("Pane/Teamwork Files");
      TopComponent teamworkFiles = editorManager.createWindow(umlChrome.getConsolePanel(), "Teamwork Files", "WEST", IconLoader.load("icons/JALTATOR/toolbar/TeamworkFile.png").getImage());
      this.owner.panes.registerView("Teamwork Files", teamworkFiles);
      if (!enabled) teamworkFiles.close();
    }
    else
    {
      // Later runs open every registered pane, disabled ones included, through an OpenPanesTask
      // scheduled on the UI thread.
      this.owner.openPanes();
    }
  }
}
