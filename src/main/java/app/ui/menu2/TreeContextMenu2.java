/*
 * Builds the right-click popup menu shared by the project's tree views. Each add… method appends
 * one group of items to this menu. It chooses labels, icons and enabled state from the kind of
 * tree, the global settings, the feature flags and the current selection. The getSelected… and
 * is…Selection helpers read the tree's selected paths and unwrap node user objects:
 * ModelExplorerTree and ClassBrowser nodes are BaseTreeNodes, and EvneRen nodes are ModelTreeNodes
 * wrapping DiagramElements. The action methods pass the resulting elements to the tree or its
 * action service. Almost every method reads the tree field, so it must be set through the
 * one-argument constructor before the menu is filled or used.
 */
package app.ui.menu2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.browser3.BrowserTree;
import app.browser3.ClassBrowser;
import app.browser3.CppResourceNode;
import app.browser3.FileTreeNode;
import app.browser3.InstantReverseNode;
import app.browser3.JavaResourceNode;
import app.browser3.PackageNode;
import app.galriza.BaseTreeView;
import app.galriza.ChildMenuBuilder;
import app.galriza.DiagramActionHandler;
import app.galriza.MenuLabels;
import app.galriza.ObservableTreeModel;
import app.document.toggle.CodeGenerator;
import app.copyrefactor.CopyRefactor;
import app.project.IconProvider;
import app.project.Project2;
import app.dependents.ExplorerEvents;
import app.dependents.ModelBrowserDialog;
import app.dependents.WorkbenchView;
import app.diagram.ClassDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.tree.EvneRen;
import app.diagram.tree.ModelTreeNode;
import app.dialog.Dialogs;
import app.duplication.ModelCopier;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.evneren.BaseTreeNode;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTree;
import app.codesync4.FileNode2;
import app.codesync4.FolderNode;
import app.codesync4.ProjectFolderNode;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.altalix.Icons;
import app.view.IdeController;
import app.icons.IconFactory;
import app.icons.IconWrapper;
import app.util.Logger;
import app.icons.MenuIcons;
import app.menus.MenuHeaders;
import app.merge.MergeSupport;
import app.model.ConceptTypeRegistry;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.moverefactor.MoveRefactor;
import app.menu.PopupMenu;
import app.refactor.RefactorContext;
import app.refactor.RefactorSource;
import app.config.AppSettings;
import app.shapes.RepositoryGlyph;
import app.menu5.ModelTypeItem;
import app.undo.CompoundEdit;
import v.validation.NameValidator;

/**
 * The unqualified text and icon constants used below (viewMenuText, appIcon, refreshText and so
 * on) reach this class through PopupMenu or ModelTreeResources, since none is declared here.
 */
public class TreeContextMenu2 extends PopupMenu implements ModelTreeResources {
  /**
   * The view whose model, selection and action service every builder and action method reads; only
   * addModeMenu and isTreeModel cope with it being null.
   */
  public BaseTreeView tree;
  /**
   * These items are created once per menu instance, and each add… method attaches a new listener
   * every time it runs, so each builder is meant to be called once per instance.
   */
  protected JMenu viewMenu = new JMenu(viewMenuText);
  protected JRadioButtonMenuItem modeZeroItem = new JRadioButtonMenuItem();
  protected JRadioButtonMenuItem modeOneItem = new JRadioButtonMenuItem();
  protected JRadioButtonMenuItem modeTwoItem = new JRadioButtonMenuItem();
  /**
   * The move-up and move-down labels are fetched from MenuLabels with an updater object bound to
   * this menu, rather than set as fixed text.
   */
  protected JMenuItem upItem = new JMenuItem(MenuLabels.getMoveUpLabel(new SecondaryItemTextUpdater(this)));
  protected JMenuItem downItem = new JMenuItem(MenuLabels.getMoveDownLabel(new MoveDownLabel(this)));
  protected JMenuItem refreshItem = new JMenuItem(refreshText);
  protected JMenuItem enableItem = new JMenuItem(MenuLabels.getEnableLabel(new CollapseLabel(this)));
  protected JMenuItem disableItem = new JMenuItem(MenuLabels.getDisableLabel(new ExpandLabel(this)));
  protected JMenuItem syncItem = new JMenuItem(collapseText);
  protected JMenuItem syncAllItem = new JMenuItem(expandText);
  protected JMenuItem updateItem = new JMenuItem();
  protected JMenuItem updateAllItem = new JMenuItem();
  /**
   * Stays null until addForceUpdateAllMenu runs with settings enabled and mode 'v'.
   */
  protected JMenuItem forceUpdateAllItem;
  protected JMenuItem browseItem = new JMenuItem();
  protected JMenuItem ownerItem = new JMenuItem();
  protected JMenu reverseMenu = new JMenu();
  protected JMenuItem reverseClassItem = new JMenuItem();
  protected JMenuItem reverseUseCaseItem = new JMenuItem();
  protected JMenuItem reverseDiagramItem = new JMenuItem();
  protected JMenuItem formActionItem = new JMenuItem();
  protected JMenuItem packageItem = new JMenuItem(newPackageText);
  protected JMenuItem classItem = new JMenuItem(newClassText);
  protected JMenuItem useCaseItem = new JMenuItem(newUseCaseText);

  /**
   * Model types for which isDiagramType answers false before the concept registry is consulted.
   */
  public static final String[] hiddenTypes = {
    "TimeInstance",
    "LifeLine",
    "StateCondition",
    "TimeUnit",
    "TimeMessage",
    "Stereotype",
    "Attribute",
    "Operation",
    "DBColumn"
  };

  /**
   * Model types for which isNotZachmanType, and therefore isCreatableType and canDefine, answer
   * false; "TimeInstance" also appears in hiddenTypes.
   */
  public static final String[] restrictedTypes = {
    "ZachmanCell",
    "ZachmanContainer",
    "ZachmanDiagramContainer",
    "TimeInstance",
    "FactType",
    "Glossary",
    "CMMNCasePlanModel",
    "CMMNCaseFile"
  };

  /**
   * Leaves tree null, so only addModeMenu and isTreeModel may be called until the field is
   * assigned.
   */
  public TreeContextMenu2() {
    Logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>> "+this);
  }

  public TreeContextMenu2(app.galriza.BaseTreeView tree) {
    this.tree = tree;
    Logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>> "+this);
  }

  /**
   * Adds the view-mode submenu and reports whether it was added; nothing is added for a missing
   * tree, a ClassBrowser, or a model that is not an ObservableTreeModel. Each radio item is
   * pre-selected when the model's diagram type matches its value: 1 for modeOneItem, 2 for
   * modeTwoItem, 0 for modeZeroItem. For example, a model at type 2 shows only modeTwoItem
   * checked.
   */
  public boolean addModeMenu() {
    if (tree == null) {
      return false;
    }

    // A ClassBrowser is refused even when its model is observable, and the instanceof check makes
    // the cast below succeed.
    if (tree instanceof app.browser3.ClassBrowser || !(tree.getModel() instanceof app.galriza.ObservableTreeModel)) {
      return false;
    }

    viewMenu.setIcon(appIcon);
    app.galriza.ObservableTreeModel model = (app.galriza.ObservableTreeModel) tree.getModel();
    modeOneItem.setIcon(nameSortIcon);
    // EvneRen trees get the diagram-element wording for the same mode, and other trees get the
    // plain wording; the listener is the same either way.
    if (tree instanceof app.diagram.tree.EvneRen) {
      modeOneItem.setText(app.galriza.MenuLabels.getSortDiagramElementByNameLabel(new DiagramElementNameSortLabel(this)));
    } else {
      modeOneItem.setText(app.galriza.MenuLabels.getSortByNameLabel(new NameSortLabel(this)));
    }

    if (model.getDiagramType() == 1) {
      modeOneItem.setSelected(true);
    }

    modeOneItem.addActionListener(new SetViewModeListener(this));
    viewMenu.add(modeOneItem);

    modeTwoItem.setIcon(typeSortIcon);
    if (tree instanceof app.diagram.tree.EvneRen) {
      modeTwoItem.setText(app.galriza.MenuLabels.getSortDiagramElementByTypeLabel(new NodeTextUpdater(this)));
    } else {
      modeTwoItem.setText(app.galriza.MenuLabels.getSortByTypeLabel(new NodeTooltipUpdater(this)));
    }

    if (model.getDiagramType() == 2) {
      modeTwoItem.setSelected(true);
    }

    modeTwoItem.addActionListener(new ResetTypeListener(this));
    viewMenu.add(modeTwoItem);

    // modeZeroItem is offered only when the tree itself reports isTreeModel(), so other observable
    // trees get just the two sorting modes.
    if (tree.isTreeModel()) {
      modeZeroItem.setIcon(modelTreePaneIcon);
      if (tree instanceof app.diagram.tree.EvneRen) {
        modeZeroItem.setText(app.galriza.MenuLabels.getSortDiagramElementCustomizedLabel(new DiagramElementCustomizedSortLabel(this)));
      } else {
        modeZeroItem.setText(app.galriza.MenuLabels.getSortCustomizedLabel(new CustomizedSortLabel(this)));
      }

      if (model.getDiagramType() == 0) {
        modeZeroItem.setSelected(true);
      }

      modeZeroItem.addActionListener(new ApplyModeAction(this));
      viewMenu.add(modeZeroItem);
    }

    // The submenu is attached last, after all its items have been added.
    this.add(viewMenu);
    return true;
  }

  /**
   * Checks the model class rather than calling tree.isTreeModel(), and answers false instead of
   * throwing when no tree is set.
   */
  public boolean isTreeModel() {
    if (tree != null) {
      return tree.getModel() instanceof app.galriza.ObservableTreeModel;
    }

    return false;
  }

  /** Shows the menu on its tree under the lead selected row (the keyboard's menu key), or at its corner. */
  public void showMenu() {
    // With nothing selected the lead path is null, and a path whose row is not laid out can give
    // null bounds; both cases show the menu at the tree's corner (0,0).
    TreePath path = tree.getLeadSelectionPath();
    java.awt.Rectangle bounds = path == null ? null : tree.getPathBounds(path);
    // Places the menu just under the lead row: bounds x=20, y=40, height=18 show it at (20, 58).
    show(tree, bounds == null ? 0 : bounds.x, bounds == null ? 0 : bounds.y + bounds.height);
  }

  /**
   * Appends the refresh item with its listener; the label and icon come from the resource
   * constants.
   */
  public void addRefreshItem() {
    refreshItem.setIcon(refreshIcon);
    refreshItem.addActionListener(new RefreshTreeAction(this));
    this.add(refreshItem);
  }

  /**
   * Appends the two items built from collapseText and expandText, each with its own pane listener.
   */
  public void addSyncItems() {
    syncItem.setIcon(collapseTreeIcon);
    syncItem.addActionListener(new PaneCloseListener(this));
    this.add(syncItem);

    syncAllItem.setIcon(expandTreeIcon);
    syncAllItem.addActionListener(new PaneRefreshListener(this));
    this.add(syncAllItem);
  }

  /**
   * Same as addUpdateItems(true), so both items come out enabled.
   */
  public void addUpdateAllItem() {
    addUpdateItems(true);
  }

  /**
   * Both items carry selected-paths listeners, and hasPath alone decides whether they are enabled.
   */
  public void addUpdateItems(boolean hasPath) {
    enableItem.setIcon(collapseTreeIcon);
    enableItem.addActionListener(new SelectedPathsActionB(this));
    enableItem.setEnabled(hasPath);
    this.add(enableItem);

    disableItem.setIcon(expandTreeIcon);
    disableItem.addActionListener(new SelectedPathsActionA(this));
    disableItem.setEnabled(hasPath);
    this.add(disableItem);
  }

  /**
   * Adds the update-to-code items and returns whether anything was added. Nothing is added unless
   * settings are enabled and non-Windows modeling is supported. In mode 'v' both a localized
   * update item and a force item are built, enabled by CodeGenerator.isAvailable(). In any other
   * mode only the update item appears, titled with settings.getTitle() and enabled by
   * talmeZaEnabled.
   */
  protected boolean addUpdateToCodeItem() {
    boolean added = false;
    // Stays null outside mode 'v', which is how the block below knows whether to add a force item.
    JMenuItem forceItem = null;
    AppSettings settings = AppSettings.getInstance();
    if (settings.isEnabled() && FeatureFlags.supportsNonWindowsModeling) {
      if (settings.getMode() == 'v') {
        updateItem.setText(LanguageManager.getInstance().localize("Update to Code", new UpdateToCodeItem(this)));
        updateItem.setEnabled(CodeGenerator.isAvailable());
        forceItem = new JMenuItem();
        forceItem.setText(LanguageManager.getInstance().localize("Force Update to Code", new ForceUpdateItem(this, forceItem)));
        forceItem.setEnabled(CodeGenerator.isAvailable());
      } else {
        updateItem.setText(updateToText + settings.getTitle());
        updateItem.setEnabled(PlatformFlags.talmeZaEnabled);
      }
      updateItem.setIcon(AppSettings.getInstance().getMediumIcon());
      updateItem.addActionListener(new UpdateToCodeAction(this));
      this.add(updateItem);
      // Editability is applied after the mode-based state, so a non-editable tree disables the
      // item whatever the generator reports.
      updateItem.setEnabled(updateItem.isEnabled() && tree.isEditable());

      if (forceItem != null) {
        forceItem.setIcon(AppSettings.getInstance().getLargeIcon());
        forceItem.addActionListener(new ForceUpdateToCodeAction(this));
        this.add(forceItem);
        // The force item gets the same editability gate, and the large icon instead of the medium
        // one.
        forceItem.setEnabled(forceItem.isEnabled() && tree.isEditable());
      }
      added = true;
    }
    return added;
  }

  /**
   * Same gates as addUpdateToCodeItem, plus it is skipped entirely in vpide mode. Returns whether
   * the item was added.
   */
  protected boolean addCustomizeSyncItem() {
    boolean added = false;
    AppSettings settings = AppSettings.getInstance();
    if (settings.isEnabled() && FeatureFlags.supportsNonWindowsModeling && !settings.isVpideMode()) {
      JMenuItem customize = null;
      customize = new JMenuItem();
      customize.setText(LanguageManager.getInstance().localize("Customize Code Synchronization...", new CustomizeSyncItem(this, customize)));
      if (settings.getMode() == 'v') {
        customize.setEnabled(CodeGenerator.isAvailable());
      } else {
        customize.setEnabled(PlatformFlags.talmeZaEnabled);
      }
      customize.addActionListener(new CustomizeSyncAction(this));
      this.add(customize);
      // As with the update items, the tree's editability is ANDed in last and can only disable the
      // item.
      customize.setEnabled(customize.isEnabled() && tree.isEditable());
      added = true;
    }
    return added;
  }

  /**
   * Needs a non-null action service; unlike the builders, it does not check for one.
   */
  protected void customizeCodeSynchronization() {
    tree.getActionService().customizeCodeSynchronization();
  }

  /**
   * Unlike the single-item variant, this does not check FeatureFlags.supportsNonWindowsModeling or
   * the tree's editability. The mode picks the label and initial enabled state, and the IDE
   * controller, when present, adds a further condition.
   */
  public void addUpdateAllMenuItem() {

    AppSettings settings = AppSettings.getInstance();
    if (settings.isEnabled()) {

      if (settings.getMode() == 'v') {
        updateAllItem.setText(LanguageManager.getInstance().localize("Update All to Code", new UpdateAllItem(this)));
        updateAllItem.setEnabled(CodeGenerator.isAvailable());
      } else {
        updateAllItem.setText(updateProjectToText + settings.getTitle());
        updateAllItem.setEnabled(PlatformFlags.talmeZaEnabled);
      }

      updateAllItem.setIcon(AppSettings.getInstance().getMediumIcon());
      updateAllItem.addActionListener(new UpdateAllToCodeAction(this));
      this.add(updateAllItem);

      // Without an IDE controller the item keeps its mode-based state. With one, it is enabled
      // only when the controller also reports isSaveRequired(). For example, an available
      // generator but no pending save gives a disabled item.
      IdeController ideController = tree.getActionService().getIdeController();
      if (ideController != null) {
        boolean enabled = updateAllItem.isEnabled();
        updateAllItem.setEnabled(enabled && ideController.isSaveRequired());
      }
    }
  }

  public void addForceUpdateAllItem() {
    addForceUpdateAllMenu();
  }

  /**
   * Only mode 'v' produces an item; in any other mode nothing is added and forceUpdateAllItem
   * stays null. The IDE-controller rule is the same as in addUpdateAllMenuItem.
   */
  public void addForceUpdateAllMenu() {
    AppSettings settings = AppSettings.getInstance();

    if (settings.isEnabled()) {

      if (settings.getMode() == 'v') {
        forceUpdateAllItem = new JMenuItem();

        // The field is replaced on each call, so after a second call it refers only to the newest
        // item.
        forceUpdateAllItem.setText(LanguageManager.getInstance().localize("Force Update All to Code", new ForceUpdateAllItem(this)));
        forceUpdateAllItem.setEnabled(CodeGenerator.isAvailable());
        forceUpdateAllItem.setIcon(AppSettings.getInstance().getLargeIcon());
        forceUpdateAllItem.addActionListener(new ForceUpdateAllAction(this));
        this.add(forceUpdateAllItem);

        IdeController ideController = tree.getActionService().getIdeController();
        if (ideController != null) {
          boolean enabled = forceUpdateAllItem.isEnabled();
          forceUpdateAllItem.setEnabled(enabled && ideController.isSaveRequired());
        }
      }
    }
  }

  /**
   * The mode only changes the label. Enabled state comes from talmeZaEnabled in both modes and is
   * then narrowed by the tree's editability.
   */
  public void addBrowseItem() {
    AppSettings settings = AppSettings.getInstance();
    if (settings.isEnabled() && FeatureFlags.supportsNonWindowsModeling) {

      if (settings.getMode() == 'v') {
        browseItem.setText(LanguageManager.getInstance().localize("Browse Code", new BrowseCodeItem(this)));
      } else {
        browseItem.setText(selectInText + settings.getTitle());
      }

      browseItem.setEnabled(PlatformFlags.talmeZaEnabled);
      browseItem.setIcon(appIcon);
      browseItem.addActionListener(new BrowseCodeAction(this));
      this.add(browseItem);
      browseItem.setEnabled(browseItem.isEnabled() && tree.isEditable());
    }
  }

  /**
   * Skipped without an action service, because the listener's work goes through that service.
   */
  public void addOwnerItem() {
    if (tree.getActionService() != null) {
      ownerItem.setText(analysisText);
      ownerItem.setIcon(Icons.DEFAULT);
      ownerItem.addActionListener(new OwnerAction(this));
      this.add(ownerItem);
    }
  }

  /**
   * Adds the merge section and returns true only when every mergeable selected element shares one
   * model type. It returns false, adding nothing, when modeling is off, the tree is read-only,
   * nothing selected is mergeable, or the types differ. For example, two Classes give a header, a
   * disabled "merge from" item and an active "merge to" item; a Class with an element of another
   * mergeable type gives false.
   */
  public boolean addMergeItems() {
    if (!PlatformFlags.modelingEnabled || tree.isReadOnly()) {
      return false;
    }

    ModelElement3[] selected = this.getSelectedModelElementsAll();
    ArrayList<ModelElement3> list = new ArrayList<ModelElement3>();
    for (ModelElement3 element : selected) {
      // Elements of non-mergeable types are dropped silently, so they neither block the section
      // nor reach the listeners.
      if (MergeSupport.isMergeable(element.getModelType())) {
        list.add(element);
      }
    }

    if (list.isEmpty()) {
      return false;
    }

    // The first mergeable element fixes the type that every other one must equal.
    String targetType = list.get(0).getModelType();

    for (ModelElement3 element : list) {
      if (!targetType.equals(element.getModelType())) {
        return false;
      }
    }

    if (!MergeSupport.isMergeable(targetType)) {
      return false;
    }

    // The header is added only after every check has passed, so a false return leaves the menu
    // unchanged.
    MenuHeaders.addHeader(this, LanguageManager.getInstance().translate("Merge"));

    JMenuItem mergeFromItem = new JMenuItem(Icons.DEFAULT);
    mergeFromItem.setText(LanguageManager.getInstance().localize("Merge from Other Model Element(s)...", new MergeFromOthersItem(this, mergeFromItem)));
    // Merging from others needs exactly one target element, so with two or more the item is shown
    // but disabled and gets no listener.
    if (list.size() == 1) {
      mergeFromItem.addActionListener(new MergeSingleElementAction(this, list));
    } else {
      mergeFromItem.setEnabled(false);
    }
    this.add(mergeFromItem);

    JMenuItem mergeToItem = new JMenuItem(Icons.DEFAULT);
    mergeToItem.setText(LanguageManager.getInstance().localize("Merge to Model Element...", new MergeToElementItem(this, mergeToItem)));
    // Merging into another element accepts the whole list, and this listener receives the same
    // list object as the single-element case would.
    mergeToItem.addActionListener(new MergeElementsAction(this, list));
    this.add(mergeToItem);

    this.addSeparator();

    return true;
  }

  /**
   * Builds the three-item submenu held in reverseMenu, each item with its own listener; nothing is
   * added without an action service.
   */
  public void addEnableItem() {
    if (tree.getActionService() != null) {
      reverseMenu.setText(sortingText);
      reverseMenu.setIcon(formClassDiagramIcon);
      reverseClassItem.setText(moveText);
      reverseClassItem.setIcon(zalveVelIcon);
      reverseClassItem.addActionListener(new ShowElementsWithSourceAction(this));
      reverseMenu.add(reverseClassItem);
      reverseUseCaseItem.setText(modelElementText);
      reverseUseCaseItem.setIcon(zalveVelCustomizeIcon);
      reverseUseCaseItem.addActionListener(new ShowElementsAction(this));
      reverseMenu.add(reverseUseCaseItem);
      reverseDiagramItem.setText(classText);
      reverseDiagramItem.setIcon(zalveVelHierarchicalIcon);
      reverseDiagramItem.addActionListener(new ProcessElementsAction(this));
      reverseMenu.add(reverseDiagramItem);

      this.add(reverseMenu);
    }
  }

  /**
   * Appends the form-action item only when an action service exists.
   */
  public void addFormActionItem() {
    if (tree.getActionService() != null) {
      formActionItem.setText(formActionText);
      formActionItem.setIcon(formActionIcon);
      formActionItem.addActionListener(new FormAction(this));
      this.add(formActionItem);
    }
  }

  /**
   * Unlike the field-backed items, a new item is created on each call.
   */
  public void addDiagramItem() {
    JMenuItem diagramItem = new JMenuItem();

    diagramItem.setText(diagramItemText);
    diagramItem.setIcon(appIcon);
    diagramItem.addActionListener(new DiagramItemAction(this));

    this.add(diagramItem);
  }

  /**
   * Builds the "Reverse … to" submenu for the package tree. The title names the single selected
   * PackageNode's folder or file, or the InstantReverseNode's label; otherwise it uses
   * "Resources". The submenu is filled and attached only when the tree's model is a BrowserTree.
   * It lists suggested diagrams, a new class diagram, the class repository, and the active class
   * diagram when that is not the sole suggestion.
   */
  public void addReverseSuggestions() {
    int selections = tree.getSelectionCount();
    String name = "Resources";
    if (selections == 1) {
      TreePath path = tree.getSelectionPath();
      if (path.getLastPathComponent() instanceof PackageNode) {
        // The user object is cast straight to FileNode2, so every PackageNode is expected to hold
        // one; project folders supply a display name instead of a file name.
        FileNode2 object = (FileNode2) ((PackageNode) path.getLastPathComponent()).getUserObject();
        if (object instanceof ProjectFolderNode) {
          name = ((ProjectFolderNode) object).getDisplayName();
        } else {
          name = object.getName();
        }
      } else if (path.getLastPathComponent() instanceof InstantReverseNode) {
        name = ((InstantReverseNode) path.getLastPathComponent()).getLabel();
      }
    }
    JMenu reverseTo = new JMenu();
    final String name2 = name;
    reverseTo.setText(LanguageManager.getInstance().localize("Reverse", new ReverseToMenu(this, reverseTo, name2)) + " \"" + name2 + "\" to");
    // Read before the model check, but dereferenced only inside the BrowserTree branch, where a
    // non-null action service is required.
    DiagramActionHandler action = tree.getActionService();
    if (tree.getModel() instanceof BrowserTree) {
      // Suggestions come from the common folder of the selected files; see findSuggestedDiagrams.
      Diagram2 diagrams[] = findSuggestedDiagrams(getSelectedNodeObjects());
      if (diagrams.length > 0) {
        // One listener instance serves every suggestion item, and each ModelTreeMenuItem carries
        // its own diagram in modelElement.
        ShowElementsWithSourceAction listener = new ShowElementsWithSourceAction(this);
        // One suggestion gets a direct item marked "(Suggested)"; two or more are grouped under a
        // "Suggested Diagrams" submenu, and none adds neither.
        if (diagrams.length == 1) {
          ModelTreeMenuItem menuItem = new ModelTreeMenuItem();
          menuItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/classdiagram/ClassPaper.png"));
          menuItem.modelElement = diagrams[0];
          // Reusing name here does not change the submenu title, which was already built from
          // name2.
          name = diagrams[0].getName();
          menuItem.setText("\"" + name + "\"" + LanguageManager.getInstance().localize("(Suggested)", new SuggestedElementLabel(this, menuItem, name)));
          menuItem.addActionListener(listener);
          reverseTo.add(menuItem);
        } else {
          JMenu suggestedMenuItem = new JMenu();
          suggestedMenuItem.setText(LanguageManager.getInstance().localize("Suggested Diagrams", new SuggestedDiagramsMenu(this, suggestedMenuItem)));
          for (int i = 0; i < diagrams.length; i++) {
            ModelTreeMenuItem menuItem = new ModelTreeMenuItem();
            menuItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/classdiagram/ClassPaper.png"));
            menuItem.modelElement = diagrams[i];
            menuItem.setText("\"" + diagrams[i].getName() + "\"");
            menuItem.addActionListener(listener);
            suggestedMenuItem.add(menuItem);
          }

          reverseTo.add(suggestedMenuItem);
        }
      }

      //  Add the new class diagram
      JMenuItem newDiagramItem = new JMenuItem();
      newDiagramItem.setText(LanguageManager.getInstance().localize("New Class Diagram", new NewClassDiagramItem(this, newDiagramItem)));
      newDiagramItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/classdiagram/NewClassPaper.png"));
      newDiagramItem.addActionListener(new ShowElementsAction(this));
      reverseTo.add(newDiagramItem);

      reverseTo.addSeparator();

      //  Add the class repository item
      JMenuItem defaultDiagramItem = new JMenuItem();
      defaultDiagramItem.setText(LanguageManager.getInstance().localize("Class Repository", new ClassRepositoryItem(this, defaultDiagramItem)));
      defaultDiagramItem.setIcon(new IconWrapper(IconFactory.createImage(new RepositoryGlyph())));
      defaultDiagramItem.addActionListener(new ProcessElementsAction(this));
      reverseTo.add(defaultDiagramItem);

      // The active diagram is listed only when it is a class diagram. It is left out when it is
      // exactly the one suggestion; with several suggestions it is listed even if it is among
      // them.
      Diagram2 currentDiagram = action.getActiveDiagram();
      if (currentDiagram instanceof ClassDiagramUI) {
        boolean include = true;
        if (diagrams.length == 1 && diagrams[0] == currentDiagram) {
          include = false;
        }
        if (include) {
          JMenuItem currentMenuItem = new JMenuItem();
          name = currentDiagram.getName();
          currentMenuItem.setText("\"" + name + "\"" + LanguageManager.getInstance().localize("(Active Diagram)", new ActiveDiagramItem(this, currentMenuItem, name)));
          currentMenuItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/classdiagram/ClassPaper.png"));
          currentMenuItem.addActionListener(new ShowIfDiagramAction(this));
          reverseTo.addSeparator();
          reverseTo.add(currentMenuItem);
        }
      }
      // Inside the BrowserTree branch, so other models get no reverse submenu at all.
      this.add(reverseTo);
    }
  }

  /**
   * Does for the resource tree what addReverseSuggestions does for the package tree. The title
   * comes from a single FileTreeNode or JavaResourceNode. The files come from
   * getSelectedResourceObjects, which also takes CppResourceNode entries. Suggestions come from
   * findSuggestedDiagramsForFiles, and separate listener classes handle each entry.
   */
  public void addReverseSuggestionsAll() {
    int selections = tree.getSelectionCount();
    String name = "Resources";
    if (selections == 1) {
      TreePath path = tree.getSelectionPath();
      if (path.getLastPathComponent() instanceof FileTreeNode) {
        // As in the package variant, every FileTreeNode is expected to hold a FileNode2, and
        // project folders use their display name.
        FileNode2 object = (FileNode2) ((FileTreeNode) path.getLastPathComponent()).getUserObject();
        if (object instanceof ProjectFolderNode) {
          name = ((ProjectFolderNode) object).getDisplayName();
        } else {
          name = object.getName();
        }
      } else if (path.getLastPathComponent() instanceof JavaResourceNode) {
        name = ((JavaResourceNode) path.getLastPathComponent()).getLabel();
      }
    }
    JMenu reverseTo = new JMenu();
    final String name2 = name;
    reverseTo.setText(LanguageManager.getInstance().localize("Reverse", new ReverseToSubmenu(this, reverseTo, name2)) + " \"" + name2 + "\" to");
    DiagramActionHandler action = tree.getActionService();
    if (tree.getModel() instanceof BrowserTree) {
      Diagram2 diagrams[] = findSuggestedDiagramsForFiles(getSelectedResourceObjects());
      if (diagrams.length > 0) {
        // A single listener is shared by all suggested-diagram items, each of which carries its
        // diagram in modelElement.
        FlaggedElementsAction listener = new FlaggedElementsAction(this);
        if (diagrams.length == 1) {
          ModelTreeMenuItem menuItem = new ModelTreeMenuItem();
          menuItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/classdiagram/ClassPaper.png"));
          menuItem.modelElement = diagrams[0];
          name = diagrams[0].getName();
          menuItem.setText("\"" + name + "\"" + LanguageManager.getInstance().localize("(Suggested)", new SuggestedFlaggedLabel(this, menuItem, name)));
          menuItem.addActionListener(listener);
          reverseTo.add(menuItem);
        } else {
          JMenu suggestedMenuItem = new JMenu();
          suggestedMenuItem.setText(LanguageManager.getInstance().localize("Suggested Diagrams", new SuggestedDiagramsSubmenu(this, suggestedMenuItem)));
          for (int i = 0; i < diagrams.length; i++) {
            ModelTreeMenuItem menuItem = new ModelTreeMenuItem();
            menuItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/classdiagram/ClassPaper.png"));
            menuItem.modelElement = diagrams[i];
            menuItem.setText("\"" + diagrams[i].getName() + "\"");
            menuItem.addActionListener(listener);
            suggestedMenuItem.add(menuItem);
          }

          reverseTo.add(suggestedMenuItem);
        }
      }

      //  Add the new class diagram
      JMenuItem newDiagramItem = new JMenuItem();
      newDiagramItem.setText(LanguageManager.getInstance().localize("New Class Diagram", new NewClassDiagramAltItem(this, newDiagramItem)));
      newDiagramItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/classdiagram/NewClassPaper.png"));
      newDiagramItem.addActionListener(new FlaggedElementsActionB(this));
      reverseTo.add(newDiagramItem);

      reverseTo.addSeparator();

      //  Add the class repository item
      JMenuItem defaultDiagramItem = new JMenuItem();
      defaultDiagramItem.setText(LanguageManager.getInstance().localize("Class Repository", new ClassRepositoryMenuItem(this, defaultDiagramItem)));
      defaultDiagramItem.setIcon(new IconWrapper(IconFactory.createImage(new RepositoryGlyph())));
      defaultDiagramItem.addActionListener(new FlaggedElementsActionC(this));
      reverseTo.add(defaultDiagramItem);

      // Requires a non-null action service; the active diagram is skipped only when it equals the
      // one suggestion.
      Diagram2 currentDiagram = action.getActiveDiagram();
      if (currentDiagram instanceof ClassDiagramUI) {
        boolean include = true;
        if (diagrams.length == 1 && diagrams[0] == currentDiagram) {
          include = false;
        }
        if (include) {
          JMenuItem currentMenuItem = new JMenuItem();
          name = currentDiagram.getName();
          currentMenuItem.setText("\"" + name + "\"" + LanguageManager.getInstance().localize("(Active Diagram)", new ActiveDiagramMenuItem(this, currentMenuItem, name)));
          currentMenuItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/classdiagram/ClassPaper.png"));
          currentMenuItem.addActionListener( new ModelTreeInvokeListener(this));
          reverseTo.addSeparator();
          reverseTo.add(currentMenuItem);
        }
      }
      this.add(reverseTo);
    }
  }

  /** Whether elements of the type have a specification to open, link to and edit. */
  public static boolean isEditableType(String modelType) {
    // Decided entirely by whether PaneFactory supports the type.
    return app.dependents.PaneFactory.getInstance().isSupported(modelType);
  }

  /**
   * Answers exactly as isEditableType does.
   */
  public static boolean isLinkableType(String modelType) {
    return isEditableType(modelType);
  }

  /** Expands every row of the tree. */
  protected void expandAll() {
    // The row count is re-read on every pass. Expanding row i inserts its children right after it,
    // so they are visited and expanded too, and the whole tree ends up open.
    for (int i = 0; i < tree.getRowCount(); i++) {
      tree.expandRow(i);
    }
  }

  /** Collapses every row of the tree, the deepest first. */
  protected void collapseAll() {
    // Walking from the last row up means collapsing row i only removes rows below it, which were
    // already visited, so no unvisited index shifts.
    for (int i = tree.getRowCount() - 1; i >= 0; i--) {
      tree.collapseRow(i);
    }
  }

  /** The export items of a diagram tree's menu; the plain tree menu has none. */
  protected void addExportItems() {
  }

  /** The print item of a diagram tree's menu; the plain tree menu has none. */
  protected void addPrintItem() {
  }

  /** A disabled item with the title, heading the items added after it. */
  protected void addSectionTitle(String title) {
    // Being disabled, the caption cannot be chosen.
    JMenuItem caption = new JMenuItem(title);
    caption.setEnabled(false);
    this.add(caption);
  }

  /**
   * Same as addSectionTitle.
   */
  protected void addSectionLabel(String title) {
    addSectionTitle(title);
  }

  /**
   * Same as addSectionTitle.
   */
  protected void addSectionHeader(String title) {
    addSectionTitle(title);
  }

  /**
   * The enabled state comes from tree.canMoveUp() and canMoveDown() when the menu is built and is
   * not refreshed later.
   */
  public void addNavigationItems() {
    upItem.setIcon(IconLoader.load("icons/toolbar/Up.png"));
    upItem.addActionListener(new MoveUpAction(this));
    upItem.setEnabled(tree.canMoveUp());
    this.add(upItem);
    downItem.setIcon(IconLoader.load("icons/toolbar/Down.png"));
    downItem.addActionListener(new MoveDownAction(this));
    downItem.setEnabled(tree.canMoveDown());
    this.add(downItem);
  }

  /* Actions */

  public void moveUp() {
    tree.moveUp();
  }

  public void moveDown() {
    tree.moveDown();
  }

  /**
   * Delegates to the tree; the path is expected to belong to this tree.
   */
  public void expandPath(final TreePath path) {
    tree.expandNode(path);
  }

  public void collapsePath(final TreePath path) {
    tree.collapseNode(path);
  }

  public void refreshTree() {
    tree.refreshTree();
  }

  /**
   * Stores the mode as the model's diagram type, the value addModeMenu reads to pre-select its
   * radio items: 0, 1 or 2. The tree is then told to update its UI, so that it repaints in the new
   * order. Models that are not observable only get the repaint.
   */
  public void setTreeMode(byte mode) {
    TreeModel model = tree.getModel();
    if (model instanceof ObservableTreeModel) {
      ((ObservableTreeModel) model).setDiagramType(mode);
    }
    tree.updateUI();
  }

  public boolean isClassSelection() {
    // True only when every selected node holds a Class; see isSelectionOfTypes.
    return isSelectionOfTypes(new String[] { "Class"});
  }

  public boolean isClassOrPackageSelection() {
    // A mix of Classes and Packages qualifies; any other type in the selection does not.
    return isSelectionOfTypes(new String[] { "Class", "Package"});
  }

  public boolean isModelSelection() {
    // Accepts the first four container types, without Subsystem or UseCase.
    return isSelectionOfTypes(new String[] { "Class", "Package", "Model", "Collaboration"});
  }

  /** The types whose elements hold others. */
  public static final String[] containerTypes = { "Class", "Package", "Model", "Collaboration", "Subsystem", "UseCase"};

  /** The types whose nodes get the creation menus: the container types. */
  public static final String[] menuTypes = containerTypes;

  public boolean isContainerSelection() {
    return isSelectionOfTypes(containerTypes);
  }

  public static boolean isContainerType(String modelType) {
    // Exact, case-sensitive match; null or an unlisted name gives false.
    return java.util.Arrays.asList(containerTypes).contains(modelType);
  }

  public boolean isDbTableSelection() {
    return isSelectionOfTypes(new String[] { "DBTable"});
  }

  public boolean isGlossarySelection() {
    return isSelectionOfTypes(new String[] { "Glossary"});
  }

  /**
   * True only when the tree is a ModelExplorerTree, ClassBrowser or EvneRen and every selected
   * node holds an element whose type is in types. Any other tree kind gives false. A node holding
   * something other than a model element also gives false. For example, types {"Class","Package"}
   * with a Class and a UseCase selected gives false. Expects a non-null selection array, and an
   * empty one gives true.
   */
  protected boolean isSelectionOfTypes(String[] types) {
    boolean selected = false;
    int i = 0, j = 0;

    if (tree instanceof ModelExplorerTree || tree instanceof ClassBrowser) {
      selected = true;
      TreePath[] paths = tree.getSelectionPaths();
      for (i = 0; i < paths.length; i++) {
        // Every node of these two tree kinds is cast to BaseTreeNode.
        Object userObject = ((BaseTreeNode) paths[i].getLastPathComponent()).getUserObject();
        if (userObject instanceof ModelElement3) {
          String modelType = ((ModelElement3) userObject).getModelType();
          boolean include = false;
          for (j = 0; j < types.length; j++) {
            // Stops at the first matching type name, so duplicates in types do no harm.
            include |= types[j].equals(modelType);
            if (include) {
              break;
            }
          }
          if (!include) {
            return false;
          }
        } else {
          return false;
        }
      }
    } else if (tree instanceof EvneRen) {
      selected = true;
      TreePath[] paths = tree.getSelectionPaths();
      for (i = 0; i < paths.length; i++) {
        // EvneRen nodes are ModelTreeNodes, and the type tested is that of the model element
        // behind the DiagramElement.
        Object userObject = ((ModelTreeNode) paths[i].getLastPathComponent()).getUserObject();
        if (userObject instanceof DiagramElement) {
          String modelType = ((DiagramElement) userObject).getModelElement().getModelType();
          boolean include = false;
          for (j = 0; j < types.length; j++) {
            include |= types[j].equals(modelType);
            if (include) {
              break;
            }
          }
          if (!include) {
            return false;
          }
        } else {
          return false;
        }
      }
    }
    return selected;
  }

  /**
   * Returns false at the first BaseTreeNode not holding a ModelElement3, or the first
   * ModelTreeNode not holding a DiagramElement. Nodes of any other class are skipped and cannot
   * make it false.
   */
  public boolean isModelElementSelection() {
    boolean selected = true;
    TreePath[] paths = tree.getSelectionPaths();
    for (int i = 0; i < paths.length; i++) {
      if (paths[i].getLastPathComponent() instanceof BaseTreeNode) {
        if (!(((BaseTreeNode) paths[i].getLastPathComponent()).getUserObject() instanceof ModelElement3)) {
          return false;
        }
      } else if (paths[i].getLastPathComponent() instanceof ModelTreeNode) {
        if (!(((ModelTreeNode) paths[i].getLastPathComponent()).getUserObject() instanceof DiagramElement)) {
          return false;
        }
      }
    }
    return selected;
  }

  /**
   * Only BaseTreeNodes are examined, so a selection made purely of other node classes counts as a
   * diagram selection.
   */
  public boolean isDiagramSelection() {
    boolean selected = true;
    TreePath[] paths = tree.getSelectionPaths();
    for (int i = 0; i < paths.length; i++) {
      if (paths[i].getLastPathComponent() instanceof BaseTreeNode) {
        if (!(((BaseTreeNode) paths[i].getLastPathComponent()).getUserObject() instanceof Diagram2)) {
          selected = false;
          break;
        }
      }
    }
    return selected;
  }

  /**
   * Every selected node must be a PackageNode; one other node makes it false.
   */
  public boolean isPackageTreeSelection() {
    boolean selected = true;
    TreePath[] paths = tree.getSelectionPaths();
    for (int i = 0; i < paths.length; i++) {
      if (!(paths[i].getLastPathComponent() instanceof PackageNode)) {
        selected = false;
        break;
      }
    }
    return selected;
  }

  /**
   * The resource-tree counterpart: every selected node must be a FileTreeNode.
   */
  public boolean isResourceTreeSelection() {
    boolean selected = true;
    TreePath[] paths = tree.getSelectionPaths();
    for (int i = 0; i < paths.length; i++) {
      if (!(paths[i].getLastPathComponent() instanceof FileTreeNode)) {
        selected = false;
        break;
      }
    }
    return selected;
  }

  /**
   * True at the first BaseTreeNode whose user object is not a relationship, not of type
   * "Stereotype", is of a type isDiagramType accepts, and has a diagram according to the action
   * service. Without an action service hasDiagram stays false, so the answer is false.
   */
  public boolean hasStereotypeSelection() {
    boolean hasSelection = false;
    TreePath[] paths = tree.getSelectionPaths();
    for (int i = 0; i < paths.length; i++) {
      if (paths[i].getLastPathComponent() instanceof BaseTreeNode) {
        BaseTreeNode node = (BaseTreeNode) paths[i].getLastPathComponent();
        boolean isRelationship = false;
        boolean isStereotype = false;
        // Starts true, but for user objects that are not model elements hasDiagram stays false, so
        // such nodes never qualify.
        boolean isEntityType = true;
        boolean hasDiagram = false;
        if (node.getUserObject() instanceof ModelRelationship) {
          isRelationship = true;
        }
        if (node.getUserObject() instanceof ModelElement3) {
          String modelType = ((ModelElement3) node.getUserObject()).getModelType();
          if ("Stereotype".equals(modelType)) {
            isStereotype = true;
          }
          isEntityType = isDiagramType(modelType);
          if (tree.getActionService() != null) {
            hasDiagram = tree.getActionService().hasDiagramFor((ModelElement3) node.getUserObject());
          }
        }
        if (!isRelationship && !isStereotype && isEntityType && hasDiagram) {
          hasSelection = true;
          break;
        }
      }
    }
    return hasSelection;
  }

  /**
   * Collects selected diagrams in selection order. A null filter accepts every diagram; otherwise
   * a diagram is kept when its getDiagramType() matches one of the names. No selection or an
   * unsupported tree kind gives an empty array.
   */
  private Diagram2[] getSelectedDiagrams(String[] modelTypes) {
    TreePath[] paths = tree.getSelectionPaths();
    if (paths == null) {
      return new Diagram2[0];
    }
    Vector diagrams = new Vector();
    if (tree instanceof ModelExplorerTree || tree instanceof ClassBrowser) {
      for (int i = 0; i < paths.length; i++) {
        Object userObject = ((BaseTreeNode) paths[i].getLastPathComponent()).getUserObject();
        if (userObject instanceof Diagram2) {
          String modelType = ((Diagram2) userObject).getDiagramType();
          boolean include = false;
          if (modelTypes != null) {
            for (int j = 0; j < modelTypes.length; j++) {
              include |= modelTypes[j].equals(modelType);
              if (include) {
                break;
              }
            }
          } else {
            include = true;
          }
          if (include) {
            diagrams.addElement(userObject);
          }
        }
      }
    } else if (tree instanceof EvneRen) {
      for (int i = 0; i < paths.length; i++) {
        Object userObject = ((ModelTreeNode) paths[i].getLastPathComponent()).getUserObject();
        if (userObject instanceof Diagram2) {
          Diagram2 diagram = (Diagram2) userObject;
          String modelType = diagram.getDiagramType();
          boolean include = false;
          if (modelTypes != null) {
            for (int j = 0; j < modelTypes.length; j++) {
              include |= modelTypes[j].equals(modelType);
              if (include) {
                break;
              }
            }
          } else {
            include = true;
          }

          if (include) {
            diagrams.addElement(diagram);
          }
        }
      }
    }
    Diagram2[] selectedDiagrams = new Diagram2[diagrams.size()];
    diagrams.toArray(selectedDiagrams);
    return selectedDiagrams;
  }

  /**
   * Collects selected model elements in selection order, filtered by model type, with null
   * accepting all types. For EvneRen the element behind each DiagramElement is taken. Two views of
   * one element therefore add it twice, since nothing removes duplicates. No selection gives an
   * empty array.
   */
  private ModelElement3[] getSelectedModelElements(String[] modelTypes) {
    TreePath[] paths = tree.getSelectionPaths();
    if (paths == null) {
      return new ModelElement3[0];
    }
    Vector elements = new Vector();
    if (tree instanceof ModelExplorerTree || tree instanceof ClassBrowser) {
      for (int i = 0; i < paths.length; i++) {
        Object userObject = ((BaseTreeNode) paths[i].getLastPathComponent()).getUserObject();
        if (userObject instanceof ModelElement3) {
          String modelType = ((ModelElement3) userObject).getModelType();
          boolean include = false;
          if (modelTypes != null) {
            for (int j = 0; j < modelTypes.length; j++) {
              include |= modelTypes[j].equals(modelType);
              if (include) {
                break;
              }
            }
          } else {
            include = true;
          }
          if (include) {
            elements.addElement(userObject);
          }
        }
      }
    } else if (tree instanceof EvneRen) {
      for (int i = 0; i < paths.length; i++) {
        Object userObject = ((ModelTreeNode) paths[i].getLastPathComponent()).getUserObject();
        if (userObject instanceof DiagramElement) {
          ModelElement3 element = ((DiagramElement) userObject).getModelElement();
          String modelType = element.getModelType();
          boolean include = false;
          if (modelTypes != null) {
            for (int j = 0; j < modelTypes.length; j++) {
              include |= modelTypes[j].equals(modelType);
              if (include) {
                break;
              }
            }
          } else {
            include = true;
          }
          if (include) {
            elements.addElement(element);
          }
        }
      }
    }
    ModelElement3[] selectedModelElements = new ModelElement3[elements.size()];
    elements.toArray(selectedModelElements);
    return selectedModelElements;
  }

  /**
   * Every selected diagram, whatever its diagram type.
   */
  protected Diagram2[] getSelectedDiagramsAll() {
    return getSelectedDiagrams(null);
  }

  /**
   * Every selected model element, whatever its type.
   */
  protected ModelElement3[] getSelectedModelElementsAll() {
    return getSelectedModelElements(null);
  }

  /**
   * The Class-and-Package subset used by the duplicate, copy, delete, move and lock actions.
   */
  private ModelElement3[] getSelectedClassPackages() {
    return getSelectedModelElements(new String[] { "Class", "Package"});
  }

  /**
   * Same six types as containerTypes; feeds openModelBrowser.
   */
  private ModelElement3[] getSelectedContainers() {
    return getSelectedModelElements(new String[] { "Class", "Package", "Model", "Collaboration", "Subsystem", "UseCase"});
  }

  private ModelElement3[] getSelectedDbTables() {
    return getSelectedModelElements(new String[] { "DBTable"});
  }

  private ModelElement3[] getSelectedGlossaries() {
    return getSelectedModelElements(new String[] { "Glossary"});
  }

  /**
   * Gathers the files behind the package-tree selection: a PackageNode contributes its user
   * object, and an InstantReverseNode contributes all its entries. The contains check removes
   * repeats, so a file reached through two nodes appears once, in order of first appearance. A
   * null selection gives an empty array.
   */
  private FileNode2[] getSelectedNodeObjects() {
    TreePath[] paths = tree.getSelectionPaths();
    ArrayList list = new ArrayList();
    for (int i = 0; paths != null && i < paths.length; i++) {
      if (paths[i].getLastPathComponent() instanceof PackageNode) {
        Object object = ((PackageNode) paths[i].getLastPathComponent()).getUserObject();
        if (!list.contains(object)) {
          list.add(object);
        }
      } else if (paths[i].getLastPathComponent() instanceof InstantReverseNode) {
        FileNode2[] objects = ((InstantReverseNode) paths[i].getLastPathComponent()).getEntries();
        if (objects != null) {
          for (int j = 0; j < objects.length; j++) {
            if (!list.contains(objects[j])) {
              list.add(objects[j]);
            }
          }
        }
      }
    }
    FileNode2[] objects = new FileNode2[list.size()];
    list.toArray(objects);
    return objects;
  }

  /** The selected files of the package tree as items to reverse. */
  public app.model.ModelItem[] getSelectedElements() {
    FileNode2[] nodes = getSelectedNodeObjects();
    app.model.ModelItem[] items = new app.model.ModelItem[nodes.length];
    for (int i = 0; i < nodes.length; i++) {
      // A node kind starting with "C++" is reversed as "C++"; any other kind, including one with
      // no such prefix, is reversed as "Java".
      items[i] = new app.reverse.ReverseItem(nodes[i].getFile(), nodes[i].getKind().startsWith("C++") ? "C++" : "Java");
    }
    return items;
  }

  public FileNode2[] getSelectedFileNodes() {
    // Public access to the resource-tree file list.
    return getSelectedResourceObjects();
  }

  /**
   * Resource-tree counterpart of getSelectedNodeObjects: FileTreeNode user objects plus the
   * entries of JavaResourceNodes and CppResourceNodes, each file once, in order of first
   * appearance.
   */
  private FileNode2[] getSelectedResourceObjects() {
    TreePath[] paths = tree.getSelectionPaths();
    ArrayList list = new ArrayList();
    for (int i = 0; paths != null && i < paths.length; i++) {
      if (paths[i].getLastPathComponent() instanceof FileTreeNode) {
        Object object = ((FileTreeNode) paths[i].getLastPathComponent()).getUserObject();
        if (!list.contains(object)) {
          list.add(object);
        }
      } else if (paths[i].getLastPathComponent() instanceof JavaResourceNode) {
        FileNode2[] objects = ((JavaResourceNode) paths[i].getLastPathComponent()).getEntries();
        if (objects != null) {
          for (int j = 0; j < objects.length; j++) {
            if (!list.contains(objects[j])) {
              list.add(objects[j]);
            }
          }
        }
      } else if (paths[i].getLastPathComponent() instanceof CppResourceNode) {
        FileNode2[] objects = ((CppResourceNode) paths[i].getLastPathComponent()).getEntries();
        if (objects != null) {
          for (int j = 0; j < objects.length; j++) {
            if (!list.contains(objects[j])) {
              list.add(objects[j]);
            }
          }
        }
      }
    }
    FileNode2[] objects = new FileNode2[list.size()];
    list.toArray(objects);
    return objects;
  }

  /**
   * The Class and Package elements go to the action service together with the component the popup
   * was shown on.
   */
  public void duplicateToCurrent() {
    ModelElement3[] elements = getSelectedClassPackages();
    tree.getActionService().duplicateToCurrent(elements, getInvoker());
  }

  public void duplicateToOther() {
    ModelElement3[] elements = getSelectedClassPackages();
    tree.getActionService().duplicateToOther(elements, getInvoker());
  }

  public void undo() {
    tree.undo();
  }

  public void redo() {
    tree.redo();
  }

  public void copyElements() {
    ModelElement3[] elements = getSelectedClassPackages();
    tree.getActionService().copyElements(elements, getInvoker());
  }

  public void pasteElements() {
    // Paste passes every selected model element, not just Classes and Packages.
    ModelElement3[] elements = getSelectedModelElementsAll();
    tree.getActionService().pasteElements(elements, getInvoker());
  }

  public void deleteElements() {
    ModelElement3[] elements = getSelectedClassPackages();
    // Delete is the one action that skips the service call when no Class or Package is selected;
    // the others pass an empty array on.
    if (elements.length > 0) {
      tree.getActionService().deleteElements(elements, getInvoker());
    }
  }

  public void moveElements() {
    ModelElement3[] elements = getSelectedClassPackages();
    tree.getActionService().moveElements(elements, getInvoker());
  }

  public void lockElements() {
    ModelElement3[] elements = getSelectedClassPackages();
    tree.getActionService().lockElements(elements, getInvoker());
  }

  public void unlockDbTables() {
    // Only selected DBTable elements are passed.
    ModelElement3[] elements = getSelectedDbTables();
    tree.getActionService().unlockDbTables(elements, getInvoker());
  }

  protected void openModelBrowser() {
    // The repository comes from the project of a ModelTree or BrowserTree model. Other tree kinds
    // leave it null and no dialog opens.
    ModelRepository2 repository = null;
    if (tree instanceof ModelExplorerTree) {
      repository = ((ModelTree) ((ModelExplorerTree) tree).getModel()).getProject().getModelRepository();
    } else if (tree instanceof ClassBrowser) {
      repository = ((BrowserTree) ((ClassBrowser) tree).getModel()).getProject().getModelRepository();
    }
    if (repository != null) {
      ModelBrowserDialog.show(getSelectedContainers(), tree, repository);
    }
  }

  /**
   * True only in mode 0 on a tree that reports isTreeModel(), the same condition under which
   * addModeMenu offers modeZeroItem.
   */
  protected boolean isUpEnabled() {
    TreeModel model = tree.getModel();
    if (tree.isTreeModel() && model instanceof ObservableTreeModel) {
      return ((ObservableTreeModel) model).getDiagramType() == 0;
    }
    return false;
  }

  protected void refreshSelection() {
    tree.refreshSelection();
  }

  protected void deleteSelectedItems() {
    tree.deleteSelectedItems();
  }

  /** The creation items for the element (null: for the model as a whole), as addCreateMenus adds them. */
  protected void addModelElementItems(ModelElement3 modelElement) {
    addCreateMenus(modelElement);
  }

  /**
   * Three layouts. Edition 'p' adds the model menu only for a null element, then one generic "New
   * Model Element..." item. Other editions with an element delegate to ChildMenuBuilder. Other
   * editions without an element add the model menu and a creation submenu with generic, Package
   * and Class items, plus UseCase on a ModelExplorerTree outside edition 'a'.
   */
  protected void addCreateMenus(ModelElement3 modelElement) {
    if (ProductEnvironment.edition == 'p') {

      if (modelElement == null) {
        addModelMenu();
      }

      JMenuItem createModelElementItem = new JMenuItem();
      createModelElementItem.setText(LanguageManager.getInstance().localize("New Model Element...", new NewModelElementLabelUpdater(this, createModelElementItem)));
      createModelElementItem.setIcon(Icons.DEFAULT);
      createModelElementItem.addActionListener(new NewModelElementAction(this));
      this.add(createModelElementItem);
    } else if (modelElement != null) {
      // Stays null for an EvneRen tree and is passed on to ChildMenuBuilder as null.
      ModelRepository2 repository = null;
      if (tree instanceof ModelExplorerTree) {
        repository = ((ModelTree) ((ModelExplorerTree) tree).getModel()).getProject().getModelRepository();
      } else if (tree instanceof ClassBrowser) {
        repository = ((BrowserTree) ((ClassBrowser) tree).getModel()).getProject().getModelRepository();
      }
      ChildMenuBuilder.addChildMenus(this, modelElement, true, tree, repository, true);
    } else {
      addModelMenu();

      JMenu createModelElementMenu = new JMenu(newModelElementText);
      createModelElementMenu.setIcon(appIcon);

      JMenuItem genericElementItem = new JMenuItem();
      genericElementItem.setText(LanguageManager.getInstance().localize("New Model Element...", new NewModelElementLabelUpdater(this, genericElementItem)));
      genericElementItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/NewGenericModel.png"));
      genericElementItem.addActionListener(new NewModelElementAction(this));
      createModelElementMenu.add(genericElementItem);

      createModelElementMenu.addSeparator();

      packageItem.setIcon(IconProvider.getInstance().getIcon("Package"));
      packageItem.addActionListener(new CreatePackageListener(this));
      createModelElementMenu.add(packageItem);

      classItem.setIcon(IconProvider.getInstance().getIcon("Class"));
      classItem.addActionListener(new CreateClassListener(this));
      createModelElementMenu.add(classItem);

      if (tree instanceof ModelExplorerTree && ProductEnvironment.edition != 'a') {
        createModelElementMenu.addSeparator();
        useCaseItem.setIcon(IconProvider.getInstance().getIcon("UseCase"));
        useCaseItem.addActionListener(new CreateUseCaseListener(this));
        createModelElementMenu.add(useCaseItem);
      }

      this.add(createModelElementMenu);
    }
  }

  /**
   * Picks the list of model kinds from the edition and level. Kinds already used as the nickname
   * of an existing Model are dropped. With no list, or none left, a single "new model" item is
   * added. Otherwise a "Model" submenu holds that item plus, on a ModelExplorerTree only, one
   * ModelTypeItem per unused kind.
   */
  private void addModelMenu() {
    String[] names = null;
    // Editions other than 'u' without IDE integration choose by edition. Edition 'u', or any
    // edition under IDE integration, chooses by level: 14 or more gives latestFullModels, 7 to 13
    // extendedFullModels, below 7 fullModels. For example, level 10 gives extendedFullModels.
    if (ProductEnvironment.edition != 'u' && !AppSettings.getInstance().isIdeIntegration()) {
      if (ProductEnvironment.edition == 'p') {
        names = ModelTypeItem.basicModels;
      } else if (ProductEnvironment.edition == 'g') {
        if (ProductEnvironment.level >= 7) {
          names = ModelTypeItem.extendedGeneralModels;
        } else {
          names = ModelTypeItem.generalModels;
        }
      } else if (ProductEnvironment.edition == 'a') {
        names = ModelTypeItem.analystModels;
      }
    } else {
      if (ProductEnvironment.level >= 14) {
        names = ModelTypeItem.latestFullModels;
      } else if (ProductEnvironment.level >= 7) {
        names = ModelTypeItem.extendedFullModels;
      } else {
        names = ModelTypeItem.fullModels;
      }
    }

    ArrayList list = null;
    if (names != null) {
      for (int i = 0; i < names.length; i++) {
        // For example, kinds [A, B, C] with an existing Model nicknamed B leave [A, C]; the list
        // is created lazily, so it stays null when every kind is taken.
        if (!hasModelWithNickname(names[i])) {
          if (list == null) {
            list = new ArrayList();
          }
          list.add(names[i]);
        }
      }
    }

    if (list == null) {
      JMenuItem menuItem = new JMenuItem(newModelText);
      menuItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/Model.png"));
      menuItem.addActionListener(new CreateModelListener(this));
      this.add(menuItem);
    } else if (list != null) {
      JMenu menu = new JMenu();
      menu.setText(LanguageManager.getInstance().localize("Model", new NewModelElementMenuLabel(this, menu)));
      menu.setIcon(IconLoader.load("icons/JALTATOR/diagram/Model.png"));
      JMenuItem menuItem = new JMenuItem(newModelText);
      menuItem.setIcon(MenuIcons.DEFAULT);
      menuItem.addActionListener(new DiagramRefreshListener(this));
      menu.add(menuItem);
      // Only a ModelExplorerTree lists the individual kinds. On other trees hasModelWithNickname
      // never matches, and the submenu holds just the plain item.
      if (tree instanceof ModelExplorerTree) {
        menu.addSeparator();
        ModelExplorerTree modelTree = (ModelExplorerTree) tree;
        for (int i = 0, n = list.size(); i < n; i++) {
          menu.add(new ModelTypeItem(list.get(i).toString(), modelTree));
        }
      }
      this.add(menu);
    }
  }

  /**
   * Scans every "Model" element of the explorer tree's repository for an equal nickname; other
   * tree kinds always answer false.
   */
  private boolean hasModelWithNickname(String nickname) {
    boolean has = false;
    if (tree instanceof ModelExplorerTree) {
      ModelExplorerTree modelTree = (ModelExplorerTree) tree;
      Iterator iterator = ((ModelTree) modelTree.getModel()).getProject().getModelRepository().modelElementIterator("Model");
      while (iterator.hasNext()) {
        ModelElement3 element = (ModelElement3) iterator.next();
        if (nickname.equals(element.getNickname())) {
          has = true;
          break;
        }
      }
    }
    return has;
  }

  /**
   * The diagram creation, or the ClassBrowser's filter, runs between begin(0) and end() of one
   * CompoundEdit; other tree kinds just open and close an empty one.
   */
  protected void createDiagramOfType(String type) {
    CompoundEdit compoundEdit = new CompoundEdit();
    compoundEdit.begin(0);
    if (tree instanceof ModelExplorerTree) {
      ((ModelExplorerTree) tree).createDiagram(type);
    } else if (tree instanceof ClassBrowser) {
      ((ClassBrowser) tree).applyFilter(type);
    }
    compoundEdit.end();
  }

  protected void addNewItemsMenu() {
    // Delegates entirely to the tree.
    tree.addNewItems();
  }

  /**
   * False when modeling is disabled, the element is a relationship, or the element is null;
   * otherwise the element's own allowChildren() decides.
   */
  public static boolean canAllowChildren(ModelElement3 modelElement) {
    if (PlatformFlags.modelingEnabled) {
      if (modelElement instanceof ModelRelationship) {
        return false;
      }
      if (modelElement != null) {
        return modelElement.allowChildren();
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public static boolean isNicknameValid(String name) {
    // Delegates to NameValidator.
    return NameValidator.isValid(name);
  }

  /**
   * False for any type in hiddenTypes, and also when the concept registry lists no diagram types
   * for it. For example, "Attribute" is false whatever the registry says, and another type is true
   * only if getDiagramTypes returns a non-empty array. The registry is queried even for hidden
   * types.
   */
  public static boolean isDiagramType(String modelType) {
    boolean isDiagramType = true;
    for (int i = 0; i < hiddenTypes.length; i++) {
      if (hiddenTypes[i].equals(modelType)) {
        isDiagramType = false;
        break;
      }
    }
    String[] diagramTypes = ConceptTypeRegistry.getInstance().getDiagramTypes(modelType);
    if (diagramTypes == null || diagramTypes.length == 0) {
      isDiagramType = false;
    }
    return isDiagramType;
  }

  /** Whether the menus offer renaming elements of the type: it is not a restricted type. */
  public static boolean isCreatableType(String type) {
    return isNotZachmanType(type);
  }

  /**
   * Same test as isCreatableType.
   */
  public static boolean canDefine(String type) {
    return isNotZachmanType(type);
  }

  /** Whether elements of the type have a specification to open, as isLinkableType says. */
  public static boolean hasSpecification(String modelType) {
    // Same answer as isLinkableType, and so as isEditableType.
    return isLinkableType(modelType);
  }

  /**
   * True for any type not in restrictedTypes; for example, "Glossary" gives false and null gives
   * true.
   */
  public static boolean isNotZachmanType(String type) {
    boolean isDiagramType = true;
    for (int i = 0; i < restrictedTypes.length; i++) {
      if (restrictedTypes[i].equals(type)) {
        isDiagramType = false;
        break;
      }
    }
    return isDiagramType;
  }

  /**
   * Suggests class diagrams for the selected files. It first reduces their folders to the longest
   * common run of whole "segment/" pieces. It then turns '/' into '.' and keeps every class
   * diagram whose package path plus "." begins that dotted prefix. A node without a folder ends
   * the scan with an empty path, and so with no suggestions. An empty selection also gives none.
   */
  protected Diagram2[] findSuggestedDiagrams(FileNode2[] nodes) {
    String commonPath = "";
    for (int i = 0; i < nodes.length; i++) {
      if (i != 0) {
        String prefix = "";
        // A folder node stands for itself; any other node stands for its parent folder.
        if (nodes[i] instanceof FolderNode) {
          prefix = ((FolderNode) nodes[i]).getPath();
        } else if (nodes[i].getParentFolder() != null) {
          prefix = nodes[i].getParentFolder().getPath();
        } else {
          commonPath = "";
          break;
        }

        // StringTokenizer treats "//" as a set of delimiter characters, so the path splits on each
        // '/', and empty segments are skipped.
        StringTokenizer tokenizer = new StringTokenizer(prefix, "//");

        String newPrefix = "";
        StringBuffer currentPrefixBuffer = new StringBuffer();
        // For example, a common path "com/acme/ui" and a next folder "com/acme/model" match "com/"
        // and "com/acme/" but not "com/acme/model/", so the common path becomes "com/acme/".
        while (tokenizer.hasMoreTokens()) {
          currentPrefixBuffer.append(tokenizer.nextToken());
          currentPrefixBuffer.append("/");

          // Check if the new prefix matches
          if (commonPath.startsWith(currentPrefixBuffer.toString())) {
            // Current prefix matches, determine new common path prefix
            newPrefix = currentPrefixBuffer.toString();
          } else {
            break;
          }
        }
        // Every later node replaces the common path with the matched pieces, which end in "/"; no
        // match at all empties it.
        commonPath = newPrefix;
      } else {
        if (nodes[i] instanceof FolderNode) {
          commonPath = ((FolderNode) nodes[i]).getPath();
        } else if (nodes[i].getParentFolder() != null) {
          commonPath = nodes[i].getParentFolder().getPath();
        } else {
          break;
        }
      }
    }

    // Found a folder
    if (commonPath.length() > 0) {
      // Continuing the example, "com/acme/" becomes "com.acme.". Diagrams with package path "com"
      // or "com.acme" are kept, because "com." and "com.acme." begin it; "com.acme.ui" is not
      // kept.
      String prefix = commonPath.replace('/', '.');
      // Each diagram in the "ClassDiagram" group is cast to ClassDiagramUI to read its package
      // path.
      Diagram2[] diagrams = ((BrowserTree) tree.getModel()).getProject().getDiagramRepository().getDiagramGroup("ClassDiagram").getDiagrams();

      // Test if the folder is contained by any diagram
      ArrayList list = new ArrayList();
      for (int i = 0; i < diagrams.length; i++) {
        String diagramPath = ((ClassDiagramUI) diagrams[i]).getPackagePath();
        diagramPath += ".";
        if (diagramPath != null && prefix.startsWith(diagramPath)) {
          if (!list.contains(diagrams[i])) {
            list.add(diagrams[i]);
          }
        }
      }
      diagrams = new Diagram2[list.size()];
      list.toArray(diagrams);
      return diagrams;
    }
    return new Diagram2[0];
  }

  /**
   * Same algorithm as findSuggestedDiagrams, but folder paths come from getFile().getPath() and
   * non-folder nodes use getParent() instead of getParentFolder().
   */
  protected Diagram2[] findSuggestedDiagramsForFiles(FileNode2[] nodes) {
    String commonPath = "";
    for (int i = 0; i < nodes.length; i++) {
      if (i != 0) {
        String prefix = "";
        if (nodes[i] instanceof FolderNode) {
          prefix = ((FolderNode) nodes[i]).getFile().getPath();
        } else if (nodes[i].getParent() != null) {
          prefix = nodes[i].getParent().getFile().getPath();
        } else {
          commonPath = "";
          break;
        }

        StringTokenizer tokenizer = new StringTokenizer(prefix, "//");

        String newPrefix = "";
        StringBuffer currentPrefixBuffer = new StringBuffer();
        while (tokenizer.hasMoreTokens()) {
          currentPrefixBuffer.append(tokenizer.nextToken());
          currentPrefixBuffer.append("/");

          // Check if the new prefix matches
          if (commonPath.startsWith(currentPrefixBuffer.toString())) {
            // Current prefix matches, determine new common path prefix
            newPrefix = currentPrefixBuffer.toString();
          } else {
            break;
          }
        }
        commonPath = newPrefix;
      } else {
        if (nodes[i] instanceof FolderNode) {
          commonPath = ((FolderNode) nodes[i]).getFile().getPath();
        } else if (nodes[i].getParent() != null) {
          commonPath = nodes[i].getParent().getFile().getPath();
        } else {
          break;
        }
      }
    }

    // Found a folder
    if (commonPath.length() > 0) {
      String prefix = commonPath.replace('/', '.');
      Diagram2[] diagrams = ((BrowserTree) tree.getModel()).getProject().getDiagramRepository().getDiagramGroup("ClassDiagram").getDiagrams();

      // Test if the folder is contained by any diagram
      ArrayList list = new ArrayList();
      for (int i = 0; i < diagrams.length; i++) {
        String diagramPath = ((ClassDiagramUI) diagrams[i]).getPackagePath();
        diagramPath += ".";
        if (diagramPath != null && prefix.startsWith(diagramPath)) {
          if (!list.contains(diagrams[i])) {
            list.add(diagrams[i]);
          }
        }
      }
      diagrams = new Diagram2[list.size()];
      list.toArray(diagrams);
      return diagrams;
    }
    return new Diagram2[0];
  }

  /**
   * Sends the selected model elements to the action service in one call. Only ModelExplorerTree
   * and ClassBrowser selections are collected, so other trees, or a selection without model
   * elements, send nothing.
   */
  protected void showSelectedElements() {
    DiagramActionHandler diagramAction = tree.getActionService();
    // Checks if action services exists
    if (diagramAction != null) {
      TreePath[] path = tree.getSelectionPaths();
      ArrayList list = new ArrayList();
      if (tree instanceof ModelExplorerTree || tree instanceof ClassBrowser) {
        for (int i = 0; i < path.length; i++) {
          Object o = ((BaseTreeNode) path[i].getLastPathComponent()).getUserObject();
          if (o instanceof ModelElement3) {
            list.add(o);
          }
        }
      }
      int size = list.size();
      if (size > 0) {
        ModelElement3[] elements = new ModelElement3[size];
        list.toArray(elements);
        tree.getActionService().showElements(elements);
      }
    }
  }

  /**
   * Duplicates the selected model elements into the current project's repository. collectRoots
   * narrows the selection first. If any root already has duplicates there, the user must confirm
   * before anything is copied. All roots share one element table, and applyReferences runs once
   * after the loop so it sees every copy's entries. Roots for which duplicate returns null are
   * listed afterwards in an error dialog.
   */
  protected void duplicateSelectionToProject() {
    TreePath[] paths = tree.getSelectionPaths();
    ArrayList list = new ArrayList();
    if (tree instanceof ModelExplorerTree || tree instanceof ClassBrowser) {
      for (int i = 0; i < paths.length; i++) {
        Object o = ((BaseTreeNode) paths[i].getLastPathComponent()).getUserObject();
        if (o instanceof ModelElement3) {
          list.add(o);
        }
      }
    }
    int size = list.size();
    if (size > 0) {
      ModelElement3[] elements = (ModelElement3[]) list.toArray(new ModelElement3[size]);
      elements = ModelCopier.collectRoots(elements);

      /*
      Look for existing duplicated model elements in current project
      Show warning message dialog only if duplicated elements are found
      */
      ArrayList<ModelElement3> existingElements = new ArrayList<ModelElement3>();
      for (ModelElement3 element : elements) {
        // Only roots with a non-empty duplicate list are named in the warning.
        ModelElement3[] existings = ModelCopier.findDuplicates(element, tree.getCurrentProject().getModelRepository());
        if (existings != null && existings.length > 0) {
          existingElements.add(element);
        }
      }

      if (!existingElements.isEmpty()) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel("The following model elements are already duplicated. Are you sure you want to duplicate another set?"), BorderLayout.NORTH);
        // The buffer starts null so that the first nickname has no newline before it.
        StringBuffer buffer = null;
        for (ModelElement3 element : existingElements) {
          if (buffer == null) {
            buffer = new StringBuffer();
          } else {
            buffer.append("\n");
          }
          buffer.append(element.getNickname());
        }
        JTextArea textArea = new JTextArea(buffer.toString(), 5, 40);
        textArea.setEditable(false);
        panel.add(new JScrollPane(textArea));

        // Any answer but Yes, closing the dialog included, aborts the whole operation, and no
        // element is copied.
        if (Dialogs.showConfirm(SwingUtilities.getRoot(tree), panel, LanguageManager.getInstance().translate("Duplicate to Current Project"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
          return;
        }
      }

      Hashtable elementTable = new Hashtable();
      ArrayList<ModelElement3> failedElements = new ArrayList<ModelElement3>();
      for (ModelElement3 element : elements) {
        // A null result counts as a failure; the loop goes on with the remaining roots.
        ModelElement3 duplicatedElement = ModelCopier.duplicate(element, tree.getCurrentProject().getModelRepository(), elementTable);
        if (duplicatedElement == null) {
          failedElements.add(element);
        }
      }

      // Runs even when some roots failed, using whatever the table holds by then.
      ModelCopier.applyReferences(elementTable);

      // Show an error dialog for the failed model elements
      if (!failedElements.isEmpty()) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel("The following model elements are failed to duplicated."), BorderLayout.NORTH);
        StringBuffer buffer = null;
        for (ModelElement3 element : failedElements) {
          if (buffer == null) {
            buffer = new StringBuffer();
          } else {
            buffer.append("\n");
          }
          buffer.append(element.getNickname());
        }
        JTextArea textArea = new JTextArea(buffer.toString(), 5, 40);
        textArea.setEditable(false);
        panel.add(new JScrollPane(textArea));

        Dialogs.showMessage(SwingUtilities.getRoot(tree), panel, LanguageManager.getInstance().translate("Duplicate to Current Project"), JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Each selected model element is passed to ModelCopier.copyReference one at a time.
   */
  protected void copyReferences() {
    ModelElement3[] elements = this.getSelectedModelElementsAll();
    for (int i = 0; i < elements.length; i++) {
      ModelCopier.copyReference(elements[i]);
    }
  }

  protected void moveSelected() {
    // Hands every selected diagram and model element to MoveRefactor. The dialog parent is the
    // root window of the component the popup was shown on. The source is MODEL_EXPLORER for a
    // ModelExplorerTree and DEFAULT for every other tree.
    Diagram2[] diagrams = this.getSelectedDiagramsAll();
    ModelElement3[] elements = this.getSelectedModelElementsAll();
    Component parent = SwingUtilities.getRoot(getInvoker());
    Project2 project = tree.getProject();
    RefactorSource type = RefactorSource.DEFAULT;
    if (tree instanceof ModelExplorerTree) {
      type = RefactorSource.MODEL_EXPLORER;
    }
    RefactorContext output = new RefactorContext(type, project, tree);
    new MoveRefactor().perform(parent, output, project, diagrams, elements);
  }

  /** The menus' "Refactor to Referenced Project..." item: the selection is moved there. */
  public void refactorToReferencedProject() {
    // Same as moveSelected.
    moveSelected();
  }

  /** The menus' "Refactor to Current Project..." item: the selection is copied here. */
  public void refactorToCurrentProject() {
    // Same as copySelected.
    copySelected();
  }

  /** The menus' "Create View in Active Diagram" item: the selected model elements are shown there. */
  public void createViewInActiveDiagram() {
    // Same as showSelectedElements.
    showSelectedElements();
  }

  protected void copySelected() {
    // Mirrors moveSelected, with CopyRefactor instead of MoveRefactor.
    Diagram2[] diagrams = this.getSelectedDiagramsAll();
    ModelElement3[] elements = this.getSelectedModelElementsAll();
    Component parent = SwingUtilities.getRoot(getInvoker());
    Project2 project = tree.getProject();
    RefactorSource type = RefactorSource.DEFAULT;
    if (tree instanceof ModelExplorerTree) {
      type = RefactorSource.MODEL_EXPLORER;
    }
    RefactorContext output = new RefactorContext(type, project, tree);
    new CopyRefactor().perform(parent, output, project, diagrams, elements);
  }

  /** The teamwork menu, under the name the tree menus build it by; null where none is offered. */
  protected JMenu buildTeamworkMenu() {
    // Same result as createTeamworkMenu, including null.
    return createTeamworkMenu();
  }

  /** Adds the teamwork menu, where one is offered. */
  protected void addTeamworkItems() {
    // Adds nothing when createTeamworkMenu returns null.
    JMenu teamworkMenu = createTeamworkMenu();
    if (teamworkMenu != null) {
      add(teamworkMenu);
    }
  }

  /**
   * Returns the menu with ability to sync, share or collaborate.
   */
  protected JMenu createTeamworkMenu() {
    JMenu teamworkMenu = null;
    if (FeatureFlags.allowsSync || FeatureFlags.allowsSharing || FeatureFlags.allowsCollaboration) {
      //  Checks if action services exists
      if (tree.getActionService() != null) {
        teamworkMenu = new JMenu();
        teamworkMenu.setText(LanguageManager.getInstance().localize("Teamwork", new TeamworkMenuLabel(this, teamworkMenu)));
        teamworkMenu.setIcon(Icons.DEFAULT);

        if (FeatureFlags.allowsSync) {
          JMenuItem item = new JMenuItem();
          item.setText(LanguageManager.getInstance().localize("Open Teamwork Client...", new OpenTeamworkClientLabel(this, item)));
          item.setIcon(IconLoader.load("icons/teamworkserver/TeamworkClient16.png"));
          boolean enabled = tree.getActionService().canOpenTeamworkClient();
          if (enabled) {
            item.addActionListener(new ExecuteCommitListener(this));
          } else {
            item.setEnabled(enabled);
          }
          teamworkMenu.add(item);
        }

        if (FeatureFlags.allowsSharing) {
          JMenuItem item = new JMenuItem();
          item.setText(LanguageManager.getInstance().localize("Commit...", new CommitMenuLabel(this, item)));
          item.setIcon(IconLoader.load("icons/teamworkserver/CheckIn.png"));
          boolean enabled = tree.getActionService().canCommit();
          if (enabled) {
            item.addActionListener(new ExecuteDiffListener(this));
          } else {
            item.setEnabled(enabled);
          }
          teamworkMenu.add(item);
        }

        if (FeatureFlags.allowsCollaboration) {
          JMenuItem item = new JMenuItem();
          item.setText(LanguageManager.getInstance().localize("Update", new UpdateMenuLabel(this, item)));
          item.setIcon(IconLoader.load("icons/teamworkserver/Update.png"));
          boolean enabled = tree.getActionService().canUpdate();
          if (enabled) {
            item.addActionListener(new ExecuteLockListener(this));
          } else {
            item.setEnabled(enabled);
          }
          teamworkMenu.add(item);
        }

        // Shown only for a teamwork project while the explorer state is available.
        if (tree.getActionService().isTeamworkProject(tree.getProject()) && ExplorerEvents.getInstance().getExplorerState() != null) {
          JMenuItem item = new JMenuItem();
          item.setText(LanguageManager.getInstance().localize("Visual History...", new VisualHistoryMenuLabel(this, item)));
          item.setIcon(IconLoader.load("icons/teamworkserver/TWRevision/TWRevisionIcon.png"));
          item.setEnabled(tree.getActionService().canShowHistory(tree.getProject()));
          item.addActionListener(new ExecuteDeleteListener(this));
          teamworkMenu.add(item);
        }

        // getPresenter() is dereferenced without a null check, so a presenter must exist whenever
        // both flags are set.
        if (FeatureFlags.allowsLocalUse && PlatformFlags.selriTiaEnabled) {
          WorkbenchView view = ExplorerEvents.getInstance().getPresenter();

          JMenuItem selriTiaButton = new JMenuItem();
          selriTiaButton.setIcon(IconLoader.load("icons/JALTATOR/toolbar/selritia/selritia.png"));
          selriTiaButton.setText(LanguageManager.getInstance().localize("SelriTia Page", new SelriTiaPageMenuLabel(this, selriTiaButton)));
          selriTiaButton.setEnabled(view.isSelriTiaPageAvailable());
          selriTiaButton.addActionListener(new OpenSelriTiaPageListener(this));

          JCheckBoxMenuItem selriTiaTopicPaneToggle = new JCheckBoxMenuItem();
          selriTiaTopicPaneToggle.setText(LanguageManager.getInstance().localize("SelriTia Topic Pane", new SelriTiaTopicPaneMenuLabel(this, selriTiaTopicPaneToggle)));
          selriTiaTopicPaneToggle.setIcon(Icons.DEFAULT);
          // The checkbox reflects whether the topic pane is visible when the menu is built.
          selriTiaTopicPaneToggle.setSelected(ExplorerEvents.getInstance().getPresenter().isTopicPaneVisible());
          selriTiaTopicPaneToggle.setEnabled(view.isTopicPaneAvailable());
          selriTiaTopicPaneToggle.addActionListener(new TopicPaneToggleListener(this, selriTiaTopicPaneToggle));

          teamworkMenu.addSeparator();
          teamworkMenu.add(selriTiaButton);
          teamworkMenu.add(selriTiaTopicPaneToggle);
        }

        // The sharing flag adds a second block: Tag, Branch, Merge and Switch, then a separator
        // and Revert Local. Each has its own can… check.
        if (FeatureFlags.allowsSharing) {
          teamworkMenu.addSeparator();
          JMenuItem item = new JMenuItem();
          item.setText(LanguageManager.getInstance().localize("Tag...", new TagMenuLabel(this, item)));
          item.setIcon(IconLoader.load("icons/teamworkserver/Tag.png"));
          boolean enabled = tree.getActionService().canTag();
          if (enabled) {
            item.addActionListener(new ExecuteTagListener(this));
          } else {
            item.setEnabled(enabled);
          }
          teamworkMenu.add(item);

          item = new JMenuItem();
          item.setText(LanguageManager.getInstance().localize("Branch...", new BranchMenuLabel(this, item)));
          item.setIcon(IconLoader.load("icons/teamworkserver/Branch.png"));
          enabled = tree.getActionService().canBranch();
          if (enabled) {
            item.addActionListener(new ExecuteBranchListener(this));
          } else {
            item.setEnabled(enabled);
          }
          teamworkMenu.add(item);

          item = new JMenuItem();
          item.setText(LanguageManager.getInstance().localize("Merge...", new MergeMenuLabel(this, item)));
          item.setIcon(IconLoader.load("icons/teamworkserver/Merge.png"));
          enabled = tree.getActionService().canMerge();
          if (enabled) {
            item.addActionListener(new ExecuteMergeListener(this));
          } else {
            item.setEnabled(enabled);
          }
          teamworkMenu.add(item);

          item = new JMenuItem();
          item.setText(LanguageManager.getInstance().localize("Switch...", new SwitchMenuLabel(this, item)));
          item.setIcon(IconLoader.load("icons/teamworkserver/Switch.png"));
          enabled = tree.getActionService().canSwitch();
          if (enabled) {
            item.addActionListener(new ExecuteSwitchListener(this));
          } else {
            item.setEnabled(enabled);
          }
          teamworkMenu.add(item);

          teamworkMenu.addSeparator();

          item = new JMenuItem();
          item.setText(LanguageManager.getInstance().localize("Revert Local", new RevertLocalMenuLabel(this, item)));
          item.setIcon(IconLoader.load("icons/teamworkserver/Revert.png"));
          enabled = tree.getActionService().canRevert();
          if (enabled) {
            item.addActionListener(new ExecuteRevertListener(this));
          } else {
            item.setEnabled(enabled);
          }
          teamworkMenu.add(item);
        }
      } else {
        Logger.debug("Tree action service is null");
      }
    }
    return teamworkMenu;
  }

  /** The project's nickname menu, under the name the repository menu builds it by. */
  protected JMenu buildRepositoryMenu(ModelRepository2 repository) {
    // Same menu as createNicknamesMenu.
    return buildNicknameMenu(repository);
  }

  protected JMenu buildNicknameMenu(ModelRepository2 repository) {
    // Same menu as createNicknamesMenu.
    return createNicknamesMenu(repository);
  }

  /**
   * Builds one radio item for the original names and one per configured nickname. The item whose
   * name equals the repository's current nickname is checked; "Realname" checks the original item.
   * The configure item and separator appear only when nicknames are enabled and the repository is
   * this tree's project's own. For example, names [N1, N2] with current "N2" check only N2.
   */
  protected JMenu createNicknamesMenu(ModelRepository2 repository) {
    JMenu nicknamesMenu = new JMenu();
    nicknamesMenu.setText(LanguageManager.getInstance().localize("Nicknames", new NicknamesMenuLabel(this, nicknamesMenu)));
    nicknamesMenu.setIcon(Icons.DEFAULT);

    if (PlatformFlags.nicknamesEnabled && repository == tree.getProject().getModelRepository()) {
      JMenuItem item = new JMenuItem();
      item.setText(LanguageManager.getInstance().localize("Configure Nicknames...", new ConfigureNicknamesMenuLabel(this, item)));
      item.addActionListener(new ShowTeamworkInfoListener(this, repository));
      nicknamesMenu.add(item);
      nicknamesMenu.addSeparator();
    }

    String current = repository.getCurrentNickname();
    String[] nicknames = repository.getNicknameConfig().getNames();

    JRadioButtonMenuItem radioButton = new JRadioButtonMenuItem();
    radioButton.setText(LanguageManager.getInstance().localize("Original", new OriginalRadioLabel(this, radioButton)));
    radioButton.addActionListener(new RealNameAction(this, repository));
    nicknamesMenu.add(radioButton);
    radioButton.setSelected("Realname".equals(current));
    // A null name array leaves only the original item.
    if (nicknames != null) {
      for (int i = 0; i < nicknames.length; i++) {
        radioButton = new JRadioButtonMenuItem();
        radioButton.setText(nicknames[i]);
        // The nickname is also the action command, so one shared listener class can tell the items
        // apart.
        radioButton.setActionCommand(nicknames[i]);
        radioButton.addActionListener(new CommandAction(this, repository));
        nicknamesMenu.add(radioButton);
        radioButton.setSelected(nicknames[i].equals(current));
      }
    }
    return nicknamesMenu;
  }

  /**
   * False when the tree has no project or the project's nickname configuration lists no names.
   */
  public boolean hasNicknameSettings() {
    boolean has = false;
    Project2 project = tree.getProject();
    if (project != null) {
      String[] configs = project.getModelRepository().getNicknameConfig().getNames();
      if (configs != null && configs.length > 0) {
        has = true;
      }
    }
    return has;
  }

  protected void addManageNicknameItem(ModelElement3 modelElement) {
    // Needs modeling and nicknames enabled, at least one configured nickname, and an element
    // outside mirror mode; the element must be non-null.
    if (PlatformFlags.modelingEnabled && PlatformFlags.nicknamesEnabled && hasNicknameSettings() && !modelElement.isMirrorModeElement()) {
      JMenuItem item = new JMenuItem();
      item.setIcon(Icons.DEFAULT);
      item.setText(LanguageManager.getInstance().localize("Manage Nickname...", new ManageNicknameItem(this, item)));
      item.addActionListener(new ExportElementAction(this, modelElement));
      this.add(item);
    }
  }

  protected void addExpandAllItem() {
    // Needs an action service and the expand-all flag, and is followed by a separator.
    if (tree.getActionService() != null && PlatformFlags.expandAllEnabled) {
      JMenuItem menuItem = new JMenuItem(expandAllText);
      menuItem.setIcon(MenuIcons.DEFAULT);
      menuItem.addActionListener(new ShowRootMenuAction(this));
      this.add(menuItem);
      this.addSeparator();
    }
  }
}
