/*
 * Installs diagram, snap, mode, format-copier and zoom actions at the end of the editor's
 * "MainToolBar" action group, with several entries gated by ConfigManager switches, and removes
 * them again. start creates fresh instances into the fields and appends them, and stop reads those
 * same fields to take them out, so stop depends on start having run first. Both methods do nothing
 * when that group is absent.
 */
package app.diagram.menu;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Separator;

import app.actions.popup.UpdateModelMenuAction;
import app.diagram.file.EditorPlugin;
import app.menu.view.FormatCopierMenuAction;
import app.menu.view.ZoomActualSizeAction;
import app.menu.view.ZoomInAction2;
import app.menu.view.ZoomOutAction2;
import app.config.ConfigManager;
import app.dalvatro.ContextualTask;
import app.util.Logger;

public class MainToolbarInstaller extends ContextualTask {

  /* Internal References */
  private NewDiagramMenu diagramAction = null;
  private AnAction       snapToGridAction = null;
  private AnAction       modeAction   = null;
  private AnAction       formatCopierAction;
  private AnAction       zoomInAction = null;
  private AnAction       zoomOutAction= null;
  private AnAction       zoomActualSizeAction = null;
  private ZoomActionGroup    zoomToRegionAction = null;
  /**
   * One Separator instance is appended at several positions by start, so stop removes it through
   * repeated calls on the same reference.
   */
  private final Separator separator = new Separator();

  @Override
  public void start() {
    // Every action is created here even when its switch keeps it off the toolbar, so stop can name
    // all of them unconditionally.
    diagramAction  = new NewDiagramMenu();
    snapToGridAction = new UpdateModelMenuAction(true);
    modeAction     = new ZoomToolbarAction();
    formatCopierAction = new FormatCopierMenuAction();
    zoomInAction       = new ZoomInAction2();
    zoomOutAction      = new ZoomOutAction2();
    zoomActualSizeAction = new ZoomActualSizeAction();
    zoomToRegionAction   = new ZoomActionGroup();

    DefaultActionGroup toolBarGroup = getContext().getActionGroup("MainToolBar");

    if (toolBarGroup != null) {
      ConfigManager configManager = ConfigManager.getInstance(true);
      EditorPlugin    browser    = this.getContext();
      // Each switch is read independently: for example, with Diagram and Format Copier disabled,
      // the group gains separator, snap, mode, separator, then whichever zoom actions are enabled.
      if (configManager.isEnabled("Toolbar/Diagram")) {
        browser.addActionToGroup(toolBarGroup, separator, Anchor.LAST, "");
        browser.addActionToGroup(toolBarGroup, diagramAction, Anchor.LAST, "");
      }
      // This separator and the one before the zoom actions are added unconditionally, so a start
      // that finds the group always leaves at least two copies.
      browser.addActionToGroup(toolBarGroup, separator, Anchor.LAST, "");
      browser.addActionToGroup(toolBarGroup, snapToGridAction, Anchor.LAST, "");
      browser.addActionToGroup(toolBarGroup, modeAction, Anchor.LAST, "");
      if (configManager.isEnabled("Toolbar/Standard/Format Copier")) {
        browser.addActionToGroup(toolBarGroup, separator, Anchor.LAST, "");
        browser.addActionToGroup(toolBarGroup, formatCopierAction, Anchor.LAST, "");
      }
      browser.addActionToGroup(toolBarGroup, separator, Anchor.LAST, "");
      if (configManager.isEnabled("Toolbar/Standard/Zoom In"))
        browser.addActionToGroup(toolBarGroup, zoomInAction, Anchor.LAST, "");
      if (configManager.isEnabled("Toolbar/Standard/Zoom Out"))
        browser.addActionToGroup(toolBarGroup, zoomOutAction, Anchor.LAST, "");
      if (configManager.isEnabled("Toolbar/Standard/Zoom 100% (Actual Size)"))
        browser.addActionToGroup(toolBarGroup, zoomActualSizeAction, Anchor.LAST, "");
      if (configManager.isEnabled("Toolbar/Standard/Zoom to Region"))
        browser.addActionToGroup(toolBarGroup, zoomToRegionAction, Anchor.LAST, "");
      Logger.info("Loading ToolsMenu Completed");
    }
  }

  @Override
  public void stop() {
    // The group is looked up again here rather than kept from start.
    DefaultActionGroup toolBarGroup = getContext().getActionGroup("MainToolBar");

    if (toolBarGroup != null) {
      // Remove the toolbar actions
      toolBarGroup.remove(zoomToRegionAction);
      toolBarGroup.remove(zoomActualSizeAction);
      toolBarGroup.remove(zoomOutAction);
      toolBarGroup.remove(zoomInAction);
      toolBarGroup.remove(snapToGridAction);
      toolBarGroup.remove(modeAction);
      toolBarGroup.remove(diagramAction);
      toolBarGroup.remove(formatCopierAction);
      // start adds the separator up to four times
      for (int i = 0; i < 4; i++)
        toolBarGroup.remove(separator);
      Logger.info("Unloading ToolsMenu Completed");
    }
  }
}
