/*
 * Context menu for the model tree. When PlatformFlags.enabledEL2 is set, it first adds its own
 * block: four field-held items, the diagram and document items, and Expand All. It then always
 * lets DiagramNodeMenu add the inherited items. Each item's listener calls back into one of the
 * protected methods here. Those methods act either on the current tree selection or on the
 * project, through the inherited actions object.
 */
package app.ui.menu2;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.tree.TreePath;

import app.i18n.LanguageManager;
import app.config2.PlatformFlags;
import app.logicalview.FolderNode;
import app.icons.MenuIcons;
import app.registry.DiagramRegistry;
import app.diagram.Connector;
import app.project.Project2;
import app.diagram.Diagram2;
import app.altalix.IconLoader;

public class ModelTreeMenu extends DiagramNodeMenu {

  /**
   * These four items are created with inherited text constants. Their icons and listeners are
   * attached only inside getSelectedClassPackages, and only when the flag is set.
   */
  protected JMenuItem newFolderItem  = new JMenuItem(addViewText);
  protected JMenuItem spacerItem     = new JMenuItem(addExistingDiagramText);
  protected JMenuItem openItem2      = new JMenuItem(sortChildByNameText);
  protected JMenuItem deleteItem     = new JMenuItem(sortChildByTypeText);

  /**
   * When enabled, adds the folder, diagram and node items before the inherited items.
   */
  @Override
  protected void getSelectedClassPackages() {
    if (PlatformFlags.enabledEL2) {
      // Only the text of the inherited refreshItem3 is changed here.
      refreshItem3.setText(deleteText);
      newFolderItem.setIcon(IconLoader.loadIcon("icons/toolbar/NewFolder.png"));
      newFolderItem.addActionListener(new NewFolderListener(this));
      add(newFolderItem);

      // Inserts New Diagram, the optional New Document submenu and a separator between
      // newFolderItem and spacerItem.
      getSelectedContainers();

      spacerItem.setIcon(IconLoader.loadIcon("icons/toolbar/empty.gif"));
      spacerItem.addActionListener(new AddFolderItemListener(this));
      add(spacerItem);
      addSeparator();

      openItem2.setIcon(nameSortIcon);
      openItem2.addActionListener(new OpenSelectedListener(this));
      add(openItem2);
      deleteItem.setIcon(deleteIcon);
      deleteItem.addActionListener(new DeleteSelectedListener(this));
      // deleteItem is set up here and added to the menu in this method.
      add(deleteItem);
      addCollapseItems();
    }
    // The inherited items follow whether or not the flag added the block above.
    super.getSelectedClassPackages();
  }

  /**
   * Adds the "New Diagram..." item and, when report diagrams are available,
   * the "New Document" submenu.
   */
  protected void getSelectedContainers() {
    final JMenuItem newDiagramItem = new JMenuItem();
    newDiagramItem.setText(LanguageManager.getInstance().translate("New Diagram..."));
    newDiagramItem.setIcon(IconLoader.loadIcon("icons/JALTATOR/diagram/NewDiagram.png"));
    newDiagramItem.addActionListener(new NewDiagramListener2(this));
    add(newDiagramItem);
    final DiagramRegistry registry = DiagramRegistry.getInstance();
    // The New Document submenu appears only when the registry contains "ReportDiagram". Both of
    // its items load the same icon.
    if (registry.contains("ReportDiagram")) {
      final JMenu reportMenu = new JMenu();
      reportMenu.setIcon(MenuIcons.documentIcon);
      reportMenu.setText(LanguageManager.getInstance().translate("New Document"));

      final JMenuItem createFromScratchItem = new JMenuItem();
      createFromScratchItem.setIcon(IconLoader.loadIcon("icons/JALTATOR/diagram/reportdiagram/NewReportPaper.png"));
      createFromScratchItem.setText(LanguageManager.getInstance().translate("Create Doc from Scratch"));
      createFromScratchItem.addActionListener(new OpenDiagramListener2(this));
      reportMenu.add(createFromScratchItem);

      final JMenuItem createFillInItem = new JMenuItem();
      createFillInItem.setIcon(IconLoader.loadIcon("icons/JALTATOR/diagram/reportdiagram/NewReportPaper.png"));
      createFillInItem.setText(LanguageManager.getInstance().translate("Create Fill-in Doc"));
      createFillInItem.addActionListener(new ShowDiagramListener2(this));
      reportMenu.add(createFillInItem);

      add(reportMenu);
    }
    // This separator closes the group whether or not the submenu was added.
    addSeparator();
  }
  /** The closing Expand All item, as the tree menus add it. */
  protected void addCollapseItems() {
    addExpandAllItem();
  }

  /** A new document is a diagram of the project, added as addEntry adds one. */
  protected void addElement(final app.model.DocumentElement document) {
    addEntry(document);
  }

  /**
   * The project is cast to Project2. NewDiagramListener2 marks the entry modified before calling
   * this.
   */
  protected void addEntry(final Diagram2 entry) {
    ((Project2) project).add(entry);
  }

  /**
   * Looks up a diagram by nickname in the project through actions.findDiagram.
   */
  protected Diagram2 hasModelWithNickname(final String nickname) {
    return actions.findDiagram((Project2) project, nickname);
  }

  /**
   * Reached from AddFolderItemListener. Unlike the neighbouring methods, it casts the project to
   * Connector.
   */
  protected void getSelectedDbTables() {
    actions.addTables((Connector) project);
  }

  /**
   * Reached from NewFolderListener; passes the project to actions.removeEntries.
   */
  protected void getSelectedGlossaries() {
    actions.removeEntries((Project2) project);
  }

  protected void getSelectedNodeObjects() {
    tree.expandAll();
  }

  /**
   * Acts only when the selected path ends in a FolderNode. getSelectionPath is dereferenced
   * directly, so a selection must exist when the item fires.
   */
  protected void openSelected() {
    final TreePath treePath = tree.getSelectionPath();
    if (treePath.getLastPathComponent() instanceof FolderNode) {
      actions.openNode((FolderNode) treePath.getLastPathComponent());
    }
  }

  /**
   * Reached from DeleteSelectedListener. It has the same FolderNode test and the same need for an
   * existing selection as openSelected.
   */
  protected void getSelectedResourceObjects() {
    final TreePath treePath = tree.getSelectionPath();
    if (treePath.getLastPathComponent() instanceof FolderNode) {
      actions.fillNode((FolderNode) treePath.getLastPathComponent());
    }
  }
}
