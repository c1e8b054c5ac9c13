/*
 * Adds view entries to the "ViewMenu" group on start and removes them on stop. A panes submenu
 * from ViewPanesMenuBuilder goes after "ProjectViewGroup". Nicknames, zoom, resource-centric and
 * grid actions go after "CallHierarchy". Each entry is added only when its config key is enabled.
 * Action instances are held in fields so stop can remove exactly the objects start added.
 */
package app.menu.view;

import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Separator;

import app.util.Logger;
import app.config.ConfigManager;
import app.diagram.file.EditorPlugin;
import app.dalvatro.ContextualTask;
import app.menu.panes.ViewPanesMenuBuilder;

public class ViewMenuGroup extends ContextualTask {

  /**
   * Holds the context fetched by start or stop; each method refetches it before use.
   */
  private EditorPlugin viewMenuGroup = null;
  /**
   * Null until a start finds "Menu/View/Panes" enabled and builds the submenu.
   */
  private DefaultActionGroup panesGroup = null;
  private ResourceCentricAction resourceCentricAction = new ResourceCentricAction();
  private ExtraResourcesAction extraResourcesAction = new ExtraResourcesAction();
  private GridAction gridAction = new GridAction();
  private SnapToGridPane snapToGridAction = new SnapToGridPane();
  private ZoomOutAction2 zoomOutAction = new ZoomOutAction2();
  private ZoomInAction2 zoomInAction = new ZoomInAction2();
  private ZoomActualSizeAction zoomActualSizeAction = new ZoomActualSizeAction();
  private ZoomToRegionAction zoomToRegionAction = new ZoomToRegionAction();
  private NicknamesAction nicknamesAction = new NicknamesAction();

  @Override
  public void start() {
    viewMenuGroup = getContext();
    DefaultActionGroup group = viewMenuGroup.getActionGroup("ViewMenu");

    if (group != null) {
      ConfigManager config = ConfigManager.getInstance(true);

      if (config.isEnabled("Menu/View/Panes")) {
        ViewPanesMenuBuilder builder = new ViewPanesMenuBuilder();
        this.panesGroup = builder.createGroup(this.viewMenuGroup);
        viewMenuGroup.addActionToGroup(group, panesGroup, Anchor.AFTER,
            "ProjectViewGroup");
      }

      // Every entry from here on is anchored directly after "CallHierarchy", so each lands above
      // those added before it. The code therefore lists entries in the reverse of their menu
      // order.
      if (config.isEnabled("Menu/View/Nicknames")) {
        viewMenuGroup.addActionToGroup(group, Separator.getInstance(),
            Anchor.AFTER, "CallHierarchy");
        viewMenuGroup.addActionToGroup(group, this.nicknamesAction,
            Anchor.AFTER, "CallHierarchy");
      }

      // The separators between sections are added whatever the config says, even when every action
      // in a section is disabled.
      viewMenuGroup.addActionToGroup(group, Separator.getInstance(),
          Anchor.AFTER, "CallHierarchy");
      if (config.isEnabled("Menu/View/Zoom to Region")) {
        viewMenuGroup.addActionToGroup(group, zoomToRegionAction, Anchor.AFTER,
            "CallHierarchy");
      }
      if (config.isEnabled("Menu/View/Zoom 100% (Actual Size)")) {
        viewMenuGroup.addActionToGroup(group, zoomActualSizeAction,
            Anchor.AFTER, "CallHierarchy");
      }
      if (config.isEnabled("Menu/View/Zoom Out")) {
        viewMenuGroup.addActionToGroup(group, zoomOutAction, Anchor.AFTER,
            "CallHierarchy");
      }
      if (config.isEnabled("Menu/View/Zoom In")) {
        viewMenuGroup.addActionToGroup(group, zoomInAction, Anchor.AFTER,
            "CallHierarchy");
      }

      viewMenuGroup.addActionToGroup(group, Separator.getInstance(),
          Anchor.AFTER, "CallHierarchy");
      if (config.isEnabled("Menu/View/Resource Centric/Extra Resources")) {
        viewMenuGroup.addActionToGroup(group, extraResourcesAction,
            Anchor.AFTER, "CallHierarchy");
      }
      if (config.isEnabled("Menu/View/Resource Centric")) {
        viewMenuGroup.addActionToGroup(group, resourceCentricAction,
            Anchor.AFTER, "CallHierarchy");
      }
      if (config.isEnabled("Menu/View/Grid")) {
        viewMenuGroup.addActionToGroup(group, gridAction, Anchor.AFTER,
            "CallHierarchy");
      }
      if (config.isEnabled("Menu/View/Snap to Grid")) {
        viewMenuGroup
            .addActionToGroup(group, snapToGridAction, Anchor.AFTER,
                "CallHierarchy");
      }
      // Added last, so it sits directly under "CallHierarchy". With every option enabled, the
      // order is: separator, snap to grid, grid, resource centric, extra resources, separator,
      // zoom in, zoom out, actual size, zoom to region, separator, nicknames, separator.
      viewMenuGroup.addActionToGroup(group, Separator.getInstance(),
          Anchor.AFTER, "CallHierarchy");
      
      Logger.info("Loading ViewMenu Completed ");
    }
  }

  @Override
  public void stop() {
    // Refetches the context rather than relying on the value stored by start.
    viewMenuGroup = getContext();
    DefaultActionGroup group = viewMenuGroup.getActionGroup("ViewMenu");

    if (group != null) {
      group.remove(this.panesGroup);
      group.remove(this.resourceCentricAction);
      group.remove(this.extraResourcesAction);
      group.remove(this.gridAction);
      group.remove(this.snapToGridAction);
      group.remove(this.zoomOutAction);
      group.remove(this.zoomInAction);
      group.remove(this.zoomActualSizeAction);
      group.remove(this.zoomToRegionAction);
      group.remove(this.nicknamesAction);
      Logger.info("Unloading ViewMenu Completed ");
    }
  }
}
