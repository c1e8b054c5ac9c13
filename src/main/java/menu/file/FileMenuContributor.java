/*
 * Places file menu entries when started and removes them when stopped. start walks the "FileMenu"
 * tree with indexActions to map each action id to the group holding it. For each enabled
 * ConfigManager key, it then inserts an item, separator or built group next to a reference id,
 * inside whichever nested group holds that id. addAction records in groupByAction where each
 * action went, and removeAction uses that record during stop, so an entry is taken from the same
 * group it was put in. The two close entries are placed without a configuration check.
 */
package menu.file;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Separator;

import java.util.HashMap;
import java.util.Map;

import app.config.ConfigManager;
import app.dalvatro.ContextualTask;
import app.actions3.NewDiagramActionGroup;
import app.diagram.file.EditorPlugin;
import app.export4.ExportMenuGroup;
import app.menu.importing.ImportDefaultsAction;
import app.menu.importing.ImportMenu;
import app.views.CloseAllEditorsMenuItem;
import app.views.CloseProjectMenuItem;
import app.views.SaveProjectMenuItem;
import app.util.Logger;

public class FileMenuContributor extends ContextualTask {

  private PrintMenuItem printItem = new PrintMenuItem();
  private ProjectPropertiesMenuItem projectPropertiesItem = new ProjectPropertiesMenuItem();
  private CloseAllEditorsMenuItem closeAllEditorsItem = new CloseAllEditorsMenuItem();
  private CloseProjectMenuItem closeProjectItem = new CloseProjectMenuItem();
  private SaveProjectMenuItem saveAllItem = new SaveProjectMenuItem();
  private ImportDefaultsAction qualityCheckerItem = new ImportDefaultsAction();
  // One shared separator instance is used for every separator added by start.
  private Separator separator = new Separator();

  /**
   * Created only when the matching key is enabled; otherwise they stay null and stop passes null
   * to removeAction.
   */
  private DefaultActionGroup newDiagramGroup = null;
  private DefaultActionGroup exportGroup = null;
  private DefaultActionGroup importGroup = null;

  private EditorPlugin actionPlacer = null;


  // Logs the action tree and maps each action id to the group that contains it
  private static void indexActions(DefaultActionGroup group, int level, Map map) {
    // Walks depth-first. Each child is logged with a ">" prefix and three spaces per level, so a
    // child two groups deep logs as ">" plus six spaces, then "text, id". Any exception ends the
    // walk and is logged, leaving whatever was mapped so far.
    try {
      AnAction[] children = group.getChildren(null);
      int size = children == null ? 0 : children.length;
      for (int i=0; i<size; i++) {
        AnAction child = children[i];
        String id = ActionManager.getInstance().getId(child);
        StringBuffer buf = new StringBuffer(64);
        buf.append(">");
        for (int j=0; j<level; j++) {
          buf.append("   ");
        }
        buf.append(child.getTemplatePresentation().getText() + ", " + id);
        Logger.log(buf.toString());
        // A later action with the same id overwrites the earlier entry, so the last group met in
        // the walk wins; an action without an id is stored under the null key.
        map.put(id, group);
        if (child instanceof DefaultActionGroup) {
          indexActions((DefaultActionGroup) child, level + 1, map);
        }
      }
    } catch (Exception e) {
      Logger.log(e);
    }
  }

  @Override
  public void start() {
    actionPlacer = getContext();
    DefaultActionGroup fileMenu = actionPlacer.getActionGroup("FileMenu");

    if (fileMenu != null) {
      // Map each action id to the group that contains it
      HashMap map = new HashMap();
      indexActions(fileMenu, 0, map);

      ConfigManager config = ConfigManager.getInstance(true);

      if (config.isEnabled("Menu/File/Print")) {
        // The shared separator can be added under two keys, but groupByAction keeps one entry for
        // it, so the second placement overwrites the first record.
        addAction(printItem, Anchor.BEFORE, "Print", actionPlacer, fileMenu, map);
        addAction(separator, Anchor.AFTER, "TemplateProjectProperties", actionPlacer, fileMenu, map);
      }
      if (config.isEnabled("Menu/File/Project Properties")) {
        addAction(projectPropertiesItem, Anchor.AFTER, "TemplateProjectProperties", actionPlacer, fileMenu, map);
        addAction(separator, Anchor.AFTER, "TemplateProjectProperties", actionPlacer, fileMenu, map);
      }
      if (config.isEnabled("Menu/File/New Diagram")) {
        newDiagramGroup = new NewDiagramActionGroup().createGroup(actionPlacer);
        // If "NewElementInMenuGroup" is indexed, the group goes after it inside its parent.
        // Otherwise "NewModule" is tried, and if neither is found the group goes into the
        // top-level file menu after "NewElementInMenuGroup".
        addAction(newDiagramGroup, Anchor.AFTER,
          new String[] { "NewElementInMenuGroup", "NewModule" } , actionPlacer, fileMenu, map);
      }
      if (config.isEnabled("Menu/File/Export")) {
        exportGroup = new ExportMenuGroup().createGroup(actionPlacer);
        addAction(exportGroup, Anchor.AFTER, "ExportToHTML", actionPlacer, fileMenu, map);
      }
      if (config.isEnabled("Menu/File/Import")) {
        importGroup = new ImportMenu().createGroup(actionPlacer);
        addAction(importGroup, Anchor.AFTER, "ExportToHTML", actionPlacer, fileMenu, map);
      }

      if (config.isEnabled("Menu/File/Project-based Quality Checker")) {
        addAction(qualityCheckerItem, Anchor.AFTER, "ExportToHTML", actionPlacer, fileMenu, map);
      }

      if (config.isEnabled("Menu/File/Save Project")) {
        addAction(saveAllItem, Anchor.AFTER, "SaveAll", actionPlacer, fileMenu, map);
      }

      addAction(closeAllEditorsItem, Anchor.AFTER, new String[] { "CloseAllEditorsButActive", "CloseProject" } , actionPlacer, fileMenu, map);
      addAction(closeProjectItem, Anchor.AFTER, new String[] { "CloseAllEditorsButActive", "CloseProject" } , actionPlacer, fileMenu, map);


      Logger.log("Loading FileMenu Completed ");
    }
  }

  @Override
  public void stop() {
    actionPlacer = getContext();
    DefaultActionGroup fileMenu = actionPlacer.getActionGroup("FileMenu");

    if (fileMenu != null) {
      removeAction(printItem);
      removeAction(projectPropertiesItem);
      // Called twice to match the two places start may have added the separator; both calls use
      // the single recorded parent.
      removeAction(separator);
      removeAction(separator);
      removeAction(qualityCheckerItem);
      removeAction(newDiagramGroup);
      removeAction(importGroup);
      removeAction(exportGroup);
      removeAction(saveAllItem);
      removeAction(closeAllEditorsItem);
      removeAction(closeProjectItem);


      Logger.log("Unloading FileMenu Completed");

    }
  }

  /**
   * Maps each placed action to the group it was inserted into. Entries are never cleared, so a
   * later start overwrites them.
   */
  private Map groupByAction = new HashMap();

  private void addAction(AnAction action, Anchor anchor, String actionId, EditorPlugin actionPlacer, DefaultActionGroup fileMenu, Map map) {
    addAction(action, anchor, new String[] {actionId}, actionPlacer, fileMenu, map);
  }

  /**
   * Takes the first id in ids that indexActions found and inserts relative to it inside that id's
   * group. ids must hold at least one entry, since the fallback reads ids[0].
   */
  private void addAction(AnAction action, Anchor anchor, String[] ids, EditorPlugin actionPlacer, DefaultActionGroup fileMenu, Map map) {
    DefaultActionGroup parent = null;
    String refId = null;
    int len = ids == null ? 0 : ids.length;
    for (int i=0; parent == null && i<len; i++) {
      parent = (DefaultActionGroup) map.get(ids[i]);
      refId = ids[i];
    }
    if (parent == null) {
      parent = fileMenu;
      refId = ids[0];
    }
    actionPlacer.addActionToGroup(parent, action, anchor, refId);
    groupByAction.put(action, parent);
  }

  /**
   * Actions with no record, such as ones whose key was disabled, fall back to the current
   * "FileMenu" group; if that is also missing, nothing is removed.
   */
  private void removeAction(AnAction action) {
    DefaultActionGroup parent = (DefaultActionGroup) groupByAction.get(action);
    if (parent == null) {
      parent = actionPlacer.getActionGroup("FileMenu");
    }
    if (parent != null) {
      parent.remove(action);
    }
  }
}
