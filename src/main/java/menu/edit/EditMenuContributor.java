/*
 * Adds the edit and search menu entries when started and takes them out when stopped. start reads
 * the EditorPlugin from the context. For each entry whose ConfigManager key is enabled, it inserts
 * the prebuilt item into the "EditMenu" group next to a built-in action id, and it places the four
 * find and jump items into the group that getSearchMenu finds. stop looks the groups up again and
 * removes every item by instance, whether or not its key was enabled. Both methods set
 * actionPlacer before getSearchMenu reads it, so getSearchMenu must not run before one of them.
 */
package menu.edit;

import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.diagram.file.EditorPlugin;
import app.config.ConfigManager;
import app.dalvatro.ContextualTask;
import app.util.Logger;

public class EditMenuContributor extends ContextualTask {
  /**
   * Set from getContext at the top of start and stop, and null until then; getSearchMenu
   * dereferences it.
   */
  private EditorPlugin actionPlacer = null;

  /**
   * Each item is built once with the contributor, so the instance that start inserts is the same
   * one that stop removes.
   */
  private DefaultCopyMenuItem defaultCopy  = new DefaultCopyMenuItem();

  private CopyJpgSecondMenuItem copyJpgSecond  = new CopyJpgSecondMenuItem();
  private CopyJpgMenuItem copyJpg  = new CopyJpgMenuItem();
  private CopyJpgThirdMenuItem copyJpgThird  = new CopyJpgThirdMenuItem();
  private CopyXmlMenuItem copyXml  = new CopyXmlMenuItem();
  private CutMenuItem cut  = new CutMenuItem();
  private DeleteMenuItem delete  = new DeleteMenuItem();
  private FindMenuItem find  = new FindMenuItem();
  private PasteViewMenuItem pasteView  = new PasteViewMenuItem();
  private RedoMenuItem redo  = new RedoMenuItem();
  private SelectAllMenuItem selectAll  = new SelectAllMenuItem();
  private SelectAllOfTypeMenuItem selectAllOfType  = new SelectAllOfTypeMenuItem();
  private SelectInverseMenuItem selectInverse  = new SelectInverseMenuItem();
  private DeselectMenuItem deselect  = new DeselectMenuItem();
  private UndoMenuItem undo  = new UndoMenuItem();
  private JumpToActiveDiagramMenuItem jumpToActiveDiagram  = new JumpToActiveDiagramMenuItem();
  private JumpToElementMenuItem jumpToElement  = new JumpToElementMenuItem();
  private JumpToDiagramMenuItem jumpToDiagram  = new JumpToDiagramMenuItem();
  private OrganizeBookmarksMenuItem organizeBookmarks  = new OrganizeBookmarksMenuItem();
  private BookmarksMenuItem bookmarks  = new BookmarksMenuItem();
  private AddBookmarkMenuItem addBookmark  = new AddBookmarkMenuItem();
  private OpenLinkMenuItem openLink  = new OpenLinkMenuItem();
  private GroupMenuItem group  = new GroupMenuItem();
  private UngroupMenuItem ungroup  = new UngroupMenuItem();


  /**
   * Entries that share an anchor are placed one after another with Anchor.AFTER. If
   * addActionToGroup passes this to the platform, each new entry lands right after the anchor,
   * above the ones placed before it. The menu would then read Undo before Redo, and the bookmark
   * entries would appear as Open Link, Add Bookmark, Bookmarks, Organize Bookmarks.
   */
  @Override
  public void start() {
    actionPlacer = getContext();
    ConfigManager config = ConfigManager.getInstance(true);

    // When no "EditMenu" group exists, none of the edit entries are placed and the completion
    // message is not logged.
    DefaultActionGroup editMenu = actionPlacer.getActionGroup("EditMenu");

    if (editMenu != null) {
      // Each check reads a slash-separated key, and an entry whose key is not enabled is never
      // added to the menu.
      if (config.isEnabled("Menu/Edit/Redo")) {
        actionPlacer.addActionToGroup(editMenu, redo, Anchor.AFTER, "$Redo");
      }
      if (config.isEnabled("Menu/Edit/Undo")) {
        actionPlacer.addActionToGroup(editMenu, undo, Anchor.AFTER, "$Redo");
      }
      if (config.isEnabled("Menu/Edit/Bookmark/Organize Bookmarks")) {
        actionPlacer.addActionToGroup(editMenu, organizeBookmarks, Anchor.AFTER, "ShowBookmarks");
      }
      if (config.isEnabled("Menu/Edit/Bookmark/Bookmarks")) {
        actionPlacer.addActionToGroup(editMenu, bookmarks, Anchor.AFTER, "ShowBookmarks");
      }
      if (config.isEnabled("Menu/Edit/Bookmark/Add Bookmark")) {
        actionPlacer.addActionToGroup(editMenu, addBookmark, Anchor.AFTER, "ShowBookmarks");
      }
      if (config.isEnabled("Menu/Edit/Open Link")) {
        actionPlacer.addActionToGroup(editMenu, openLink, Anchor.AFTER, "ShowBookmarks");
      }
      if (config.isEnabled("Menu/Edit/Ungroup")) {
        actionPlacer.addActionToGroup(editMenu, ungroup, Anchor.AFTER, "$SelectAll");
      }
      if (config.isEnabled("Menu/Edit/Group")) {
        actionPlacer.addActionToGroup(editMenu, group, Anchor.AFTER, "$SelectAll");
      }
      if (config.isEnabled("Menu/Edit/Deselect")) {
        actionPlacer.addActionToGroup(editMenu, deselect, Anchor.AFTER, "$SelectAll");
      }
      if (config.isEnabled("Menu/Edit/Select Inverse")) {
        actionPlacer.addActionToGroup(editMenu, selectInverse, Anchor.AFTER, "$SelectAll");
      }
      if (config.isEnabled("Menu/Edit/Select All of Same Type")) {
        actionPlacer.addActionToGroup(editMenu, selectAllOfType, Anchor.AFTER, "$SelectAll");
      }
      if (config.isEnabled("Menu/Edit/Select All")) {
        actionPlacer.addActionToGroup(editMenu, selectAll, Anchor.AFTER, "$SelectAll");
      }
      if (config.isEnabled("Menu/Edit/Delete")) {
        actionPlacer.addActionToGroup(editMenu, delete, Anchor.AFTER, "CutCopyPasteGroup");
      }
      if (config.isEnabled("Menu/Edit/Paste View")) {
        actionPlacer.addActionToGroup(editMenu, pasteView, Anchor.AFTER, "CutCopyPasteGroup");
      }
      if (config.isEnabled("Menu/Edit/Copy/To Clipboard as XML (Traditional)")) {
        actionPlacer.addActionToGroup(editMenu, copyXml, Anchor.AFTER, "CutCopyPasteGroup");
      }
      // The three image copy entries are gated by the same key, so they are enabled or disabled
      // together.
      if (config.isEnabled("Menu/Edit/Copy/To Clipboard as Image (JPG)")) {
        actionPlacer.addActionToGroup(editMenu, copyJpgThird, Anchor.AFTER, "CutCopyPasteGroup");
      }
      if (config.isEnabled("Menu/Edit/Copy/To Clipboard as Image (JPG)")) {
        actionPlacer.addActionToGroup(editMenu, copyJpg, Anchor.AFTER, "CutCopyPasteGroup");
      }
      if (config.isEnabled("Menu/Edit/Copy/To Clipboard as Image (JPG)")) {
        actionPlacer.addActionToGroup(editMenu, copyJpgSecond, Anchor.AFTER, "CutCopyPasteGroup");
      }
      if (config.isEnabled("Menu/Edit/Copy/Default Copy")) {
        actionPlacer.addActionToGroup(editMenu, defaultCopy, Anchor.AFTER, "CutCopyPasteGroup");
      }
      if (config.isEnabled("Menu/Edit/Cut")) {
        actionPlacer.addActionToGroup(editMenu, cut, Anchor.AFTER, "CutCopyPasteGroup");
      }

      Logger.log("Loading EditMenu Completed");
    }

    // Looked up after the edit entries; a missing search group skips only the find and jump
    // entries.
    DefaultActionGroup searchMenu = getSearchMenu();

    // The same AFTER rule applies to the "Find" anchor, so the find entry would sit directly under
    // it, followed by the jump entries in reverse call order.
    if (searchMenu != null) {
      if (config.isEnabled("Menu/Edit/Jump/Jump to Diagram")) {
        actionPlacer.addActionToGroup(searchMenu, jumpToDiagram, Anchor.AFTER, "Find");
      }
      if (config.isEnabled("Menu/Edit/Jump/Jump to Element")) {
        actionPlacer.addActionToGroup(searchMenu, jumpToElement, Anchor.AFTER, "Find");
      }
      if (config.isEnabled("Menu/Edit/Jump/Jump to Element in Active Diagram")) {
        actionPlacer.addActionToGroup(searchMenu, jumpToActiveDiagram, Anchor.AFTER, "Find");
      }
      if (config.isEnabled("Menu/Edit/Find")) {
        actionPlacer.addActionToGroup(searchMenu, find, Anchor.AFTER, "Find");
      }
      Logger.log("Loading FindMenu Completed ");
    }
  }

  /**
   * Removal does not consult the configuration: every field is removed from the group, including
   * entries that start skipped because their key was disabled.
   */
  @Override
  public void stop() {
    actionPlacer = getContext();

    // actionPlacer is refreshed from the context here as well, so stop does not rely on a value
    // left by start.
    DefaultActionGroup editMenu = actionPlacer.getActionGroup("EditMenu");

    if (editMenu != null) {
      editMenu.remove(redo);
      editMenu.remove(undo);
      editMenu.remove(group);
      editMenu.remove(ungroup);
      editMenu.remove(organizeBookmarks);
      editMenu.remove(bookmarks);
      editMenu.remove(addBookmark);
      editMenu.remove(openLink);
      editMenu.remove(selectAll);
      editMenu.remove(selectAllOfType);
      editMenu.remove(selectInverse);
      editMenu.remove(deselect);
      editMenu.remove(delete);
      editMenu.remove(pasteView);
      editMenu.remove(copyXml);
      editMenu.remove(copyJpgThird);
      editMenu.remove(copyJpg);
      editMenu.remove(copyJpgSecond);
      editMenu.remove(defaultCopy);
      editMenu.remove(cut);
      Logger.log("Unloading EditMenu Completed");
    }

    // The search menu is found as in start; Open Link is also removed from this group although
    // start placed it in the edit menu.
    DefaultActionGroup searchMenu = getSearchMenu();
    if (searchMenu != null) {
      searchMenu.remove(jumpToActiveDiagram);
      searchMenu.remove(jumpToElement);
      searchMenu.remove(jumpToDiagram);
      searchMenu.remove(openLink);
      searchMenu.remove(find);
      Logger.log("Unloading FindMenu Completed");
    }
  }

  /**
   * Prefers the "SearchMenu" group and falls back to "FindMenuGroup". It returns null when neither
   * exists, which start and stop treat as nothing to do.
   */
  private DefaultActionGroup getSearchMenu() {
    DefaultActionGroup searchMenu = actionPlacer.getActionGroup("SearchMenu");
    if (searchMenu == null) {
      searchMenu = actionPlacer.getActionGroup("FindMenuGroup");
    }
    return searchMenu;
  }

}
