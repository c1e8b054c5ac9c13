/*
 * Registry that hands out menu and tool items by string id. initialize stores the host window and
 * builds seven layout and perspective actions; getItem returns those shared instances for the "d"
 * ids and a new item object for every other known id. Call initialize before getItem, because
 * until then the shared fields are null and their ids yield null.
 */
package ui.panes;

import app.actions4.OpenLayoutAction;
import app.actions4.PerspectiveMenuModel;
import app.actions4.PerspectiveSelectionAction;
import app.actions4.LockLayoutAction;
import app.actions4.ResetLayoutAction;
import app.actions4.ToggleLayoutAction;
import app.actions4.ToggleVisibilityAction;
import app.diagram11.MainWindow;
import app.listener2.SelectionListener;
import ui.model.ActionRegistry;
import ui.model.Item;
import app.project.Project2;

public class PaneFactory implements ActionRegistry{ 
  private MainWindow host = null;
  public void initialize(MainWindow host) {
    // Calling initialize again replaces the shared actions with new ones bound to the new host,
    // while items already handed out keep the old ones.
    this.host = host;
    ixdeVan = new OpenLayoutAction(this.host);
    treeActions = new ResetLayoutAction(this.host);
    repositoryActions = new LockLayoutAction(this.host);
    propertyActions = new ToggleLayoutAction(this.host);
    importActions = new PerspectiveMenuModel(this.host);
    viewerActions = new ToggleVisibilityAction(this.host);
    navigatorActions = new PerspectiveSelectionAction(this.host);
  }
  // Looks up the item registered under the given id; null if the id is unknown.
  public Item getItem(String id) {
    // Ids are compared as "h6".equals(id), so a null id falls through every test and returns null
    // instead of throwing.
    if ("h6".equals(id)) return new ClosePanelListener(this);
    if ("e7".equals(id)) return new ImportActions(this);
    if ("b2".equals(id)) return new OpenFileAction(this);
    if ("b20".equals(id)) return new ExitAction(this);
    if ("f5".equals(id)) return new DiagramMenu(this);
    if ("h1".equals(id)) return new TextValue(this);
    if ("d8".equals(id)) return importActions;
    if ("d7".equals(id)) return ixdeVan;
    if ("d10".equals(id)) return treeActions;
    if ("d9".equals(id)) return repositoryActions;
    if ("d11".equals(id)) return propertyActions; 
    if ("d12".equals(id)) return viewerActions;
    if ("d1".equals(id)) return navigatorActions;
    if ("c45".equals(id)) return new BookmarkMenu(this);
    if ("g4".equals(id)) return new AboutItem(this);
    return null;
  }
  MainWindow getHost() {
    return host;
  }
  public Project2 getProject() {
    return null;
  }
  public SelectionListener getSelectionListener() {
    return null;
  }

  private OpenLayoutAction ixdeVan;
  private ResetLayoutAction treeActions;
  private LockLayoutAction repositoryActions;
  private ToggleLayoutAction propertyActions;
  private PerspectiveMenuModel importActions;
  private ToggleVisibilityAction viewerActions;
  private PerspectiveSelectionAction navigatorActions;
}
