/*
 * Inserts the external tools, load/unload, update-model, select-in-model, select-in-diagram,
 * import and export actions at the top of the "ToolsMenu" group, divided by separators, and takes
 * them out again on stop. The actions are created once as fields, so stop removes the same
 * instances that start added. Both methods do nothing when the group is missing.
 */
package app.menu.tools;

import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Separator;

import app.util.Logger;
import app.actions.popup.ExportMenuAction;
import app.actions.popup.UpdateModelMenuAction;
import app.actions.popup.ImportMenuAction;
import app.actions.popup.SelectInModelMenuAction;
import app.actions.popup.SelectInDiagramMenuAction;
import app.dalvatro.ContextualTask;

public class ToolsMenuLoader extends ContextualTask {
  private ExternalToolsAction externalToolsAction = new ExternalToolsAction();
  private ToolsMenuItem toolsMenuItem = new ToolsMenuItem();
  private UpdateModelMenuAction modelAction14 = new UpdateModelMenuAction(true);
  private SelectInModelMenuAction modelAction5 = new SelectInModelMenuAction();
  private SelectInDiagramMenuAction modelAction6 = new SelectInDiagramMenuAction();
  private ImportMenuAction modelAction2 = new ImportMenuAction();
  private ExportMenuAction modelAction1 = new ExportMenuAction();
  /**
   * A single instance serves as every divider in this menu; it must stay the same object between
   * start and stop so the removals match it.
   */
  private Separator separator = new Separator();

  @Override
  public void start() {
    DefaultActionGroup group = getContext().getActionGroup("ToolsMenu");

    if (group != null) {

      // With Anchor.FIRST, each call goes ahead of everything added before it, so entries are
      // added bottom-up. The menu ends up as: external tools, tools item, separator, update model,
      // select in model, select in diagram, separator, import, export, separator, then the group's
      // existing items.
      getContext().addActionToGroup(group, separator,
          Anchor.FIRST, "");
      getContext().addActionToGroup(group, modelAction1, Anchor.FIRST, "");
      getContext().addActionToGroup(group, modelAction2, Anchor.FIRST, "");
      getContext().addActionToGroup(group, separator,
          Anchor.FIRST, "");
      getContext().addActionToGroup(group, modelAction6, Anchor.FIRST, "");
      getContext().addActionToGroup(group, modelAction5, Anchor.FIRST, "");
      getContext().addActionToGroup(group, modelAction14, Anchor.FIRST, "");
      getContext().addActionToGroup(group, separator,
          Anchor.FIRST, "");
      getContext().addActionToGroup(group, toolsMenuItem, Anchor.FIRST, "");
      getContext()
          .addActionToGroup(group, externalToolsAction, Anchor.FIRST, "");

      // Logged only when the group was found and filled.
      Logger.info("Loading ToolsMenu Completed");
    }
  }

  /**
   * Removes what start added, so a later start does not add the entries a second time.
   */
  @Override
  public void stop() {
    DefaultActionGroup group = getContext().getActionGroup("ToolsMenu");

    if (group != null) {
      group.remove(externalToolsAction);
      group.remove(toolsMenuItem);
      group.remove(modelAction14);
      group.remove(modelAction5);
      group.remove(modelAction6);
      group.remove(modelAction2);
      group.remove(modelAction1);
      // start adds the separator three times
      for (int i = 0; i < 3; i++) {
        group.remove(separator);
      }
    }
  }
}
