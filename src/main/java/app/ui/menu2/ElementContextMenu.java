/*
 * Builds the right-click menu for one model element. setElement stores the element and tree, also
 * as view and host, and runs buildMenu, which appends sections whose presence depends on
 * enabledEL2, whether the tree belongs to a referenced project, whether the element can be
 * modified or is a mirror, and whether the tree accepts edits on it. Subclasses supply items
 * through empty or forwarding hooks. A forceShowLabel flag carries, section to section, whether
 * items stand since the last separator, so later sections open with one only when needed. Item
 * listeners call back into this menu's public methods, which act on the tree.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import app.browser3.ClassBrowser;
import app.galriza.BaseTreeView;
import app.config.AppSettings;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.dependents.ExcludedViewTypes;
import app.dependents.ExplorerUtils;
import app.dependents.ReferenceMenuItems;
import app.evneren.ModelExplorerTree;
import app.dropdown.TextValue;
import app.i18n.LanguageManager;
import app.teamwork.HistoryTypes;
import app.copyrefactor.CopyRefactor;
import app.core.LockableElement;
import app.model.Lock;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.moverefactor.MoveRefactor;
import app.altalix.IconLoader;
import app.altalix.Icons;
import app.diagram.Diagram2;

/**
 * Right-click context menu for a single model element in the model tree,
 * built on top of the shared {@link TreeContextMenu2} scaffolding.
 */
public class ElementContextMenu extends TreeContextMenu2 {

   /**
    * Set by setElement before buildMenu runs; the item listeners read it again when clicked.
    */
   public ModelElement3 element;
   /** The tree the menu was opened on, under the name the element menus read it. */
   public BaseTreeView view;
   /** The tree whose element actions the element's items run. */
   public BaseTreeView host;
   /**
    * Items created with the menu; defineItem carries the rename text and recursiveItem the delete
    * text, and each gets its listener only inside buildMenu.
    */
   protected JMenuItem showItem = new JMenuItem();
   protected JMenuItem defineItem = new JMenuItem(renameText);
   protected JMenuItem recursiveItem = new JMenuItem(deleteText);
   protected JMenuItem duplicateItem = new JMenuItem(duplicateText);
   protected JMenuItem descriptionItem = new JMenuItem(openUseCaseDetailsText);


   /** Whether elements of the type have a specification to open. */
   public static boolean isSupportedType(String modelType) {
      return app.dependents.PaneFactory.getInstance().isSupported(modelType);
   }

   /**
    * Whether elements of the type are renamed by the user; the fixed structural elements, which
    * the model explorer never removes either, keep their names.
    */
   public static boolean isRenamable(String modelType) {
      // Matching is exact and case-sensitive: "Viewpoint" returns false, while "viewpoint" or null
      // returns true.
      return !("TimeInstance".equals(modelType) || "ZachmanCell".equals(modelType)
            || "ZachmanDiagramContainer".equals(modelType) || "ViewpointLookup".equals(modelType)
            || "ViewpointStakeholder".equals(modelType) || "Viewpoint".equals(modelType));
   }

   /**
    * tree, view and host all get the same tree here; all three must be set before buildMenu, since
    * its sections read them.
    */
   public void setElement(ModelElement3 element, BaseTreeView tree) {
      this.element = element;
      this.tree = tree;
      this.view = tree;
      this.host = tree;
      buildMenu();
   }

   protected void buildMenu() {
      // enabled means editable in a non-referenced tree with enabledEL2 on; mirrorElement is the
      // same test for a mirror-mode element; showEditItems asks the tree whether it accepts edits
      // on this element and type.
      boolean enabled = PlatformFlags.enabledEL2 && !tree.isReferenced() && element.canModify();
      boolean mirrorElement = PlatformFlags.enabledEL2 && !tree.isReferenced() && element.isMirrorModeElement();
      boolean showEditItems = tree.isValidTarget(element, element.getModelType());

      // Child-creation menus need an editable or mirror element, a tree that accepts edits, and an
      // element that may have children; a separator then closes them.
      if ((enabled ||
              mirrorElement) && showEditItems &&
              canAllowChildren(element)) {
         addChildItems(element);
         addSeparator();
      }
      // At most one dedicated editor item is added, chosen by exact model type.
      if ("Glossary".equals(element.getModelType())) {
         JMenuItem item = new JMenuItem("Open Term Editor");
         item.setIcon(itemIcon);
         item.addActionListener(new OpenTermEditorListener(this));
         add(item);
      } else if ("FactType".equals(element.getModelType())) {
         JMenuItem item = new JMenuItem("Open Fact Type Editor");
         item.setIcon(itemIcon);
         item.addActionListener(new OpenFactTypeEditorListener(this));
         add(item);
      } else if ("BusinessRule".equals(element.getModelType())) {
         JMenuItem item = new JMenuItem("Open Rule Editor");
         item.setIcon(itemIcon);
         item.addActionListener(new OpenRuleEditorListener(this));
         add(item);
      }
      // The Open Specification label is worked out per element by ExplorerUtils.
      if (isLinkableType(element.getModelType())) {
         showItem.setText(ExplorerUtils.openSpecificationLabel(LanguageManager.getInstance(), element));
         showItem.setIcon(specificationIcon);
         showItem.addActionListener(new ElementActionListener(this));
         add(showItem);
      }
      if (enabled && isCreatableType(element.getModelType()) && showEditItems) {
         defineItem.setIcon(itemIcon);
         defineItem.addActionListener(new DefineListener(this));
         add(defineItem);
      }
      // Show Link is added unconditionally, so the menu is never empty when the Teamwork block
      // below inspects its last component.
      addShowLinkItem();
      // Uses isMirrorModeElement directly, so mirror elements get these two items even in
      // referenced trees or with enabledEL2 off, unlike the mirrorElement test.
      if (enabled || element.isMirrorModeElement()) {
         addShowViewItem();
         addSelectInDiagramItem();
      }
      // The stereotype menu needs a stereotypes property; a null lookup means the element has
      // none.
      if (enabled && element.getModelPropertyByName("stereotypes") != null) {
         add(StereotypeMenuPanel.create(element, tree));
      }
      // Go to Mirror Source is skipped when the mirror's source cannot be resolved.
      if (NameUtil.isMirror(element)) {
         ModelElement3 mirror = NameUtil.getMirrorSource(element);
         if (mirror != null) {
            JMenuItem item = new JMenuItem();
            item.setText(LanguageManager.getInstance().getText("Go to Mirror Source"));
            item.setIcon(Icons.DEFAULT);
            item.addActionListener(new GoToMirrorSourceListener(this, mirror));
            add(item);
         }
      }

      addElementItems(element);
      // Edit items win: a mirror element gets mirror items only when it is not also editable.
      if (showEditItems) {
         if (enabled) {
            addEditItems();
         } else if (mirrorElement) {
            addMirrorItems();
         }
      }
      if (PlatformFlags.enabledEL2 && !tree.isReferenced() && PlatformFlags.teamworkSupported) {
         if (tree.getProject().isTeamworkEnabled()) {
            // Up to two trailing separators are removed so the Teamwork title does not follow
            // empty dividers; the Show Link item always stops the removal.
            if (getComponent(getComponentCount() - 1) instanceof JSeparator) {
               remove(getComponentCount() - 1);
            }
            if (getComponent(getComponentCount() - 1) instanceof JSeparator) {
               remove(getComponentCount() - 1);
            }

            add(new TextValue(LanguageManager.getInstance().getText("Teamwork")));

            JMenuItem commitMenuItem = new JMenuItem();
            commitMenuItem.setText(LanguageManager.getInstance().getText("Commit..."));
            commitMenuItem.setIcon(IconLoader.getIcon("icons/teamworkserver/CheckIn.png"));
            // Commit is shown but disabled, with no listener, while the project is disconnected.
            if (tree.getProject().isConnected()) {
               commitMenuItem.setEnabled(tree.getMenuHandler().canCommit());
               commitMenuItem.addActionListener(new ElementCommitListener(this));
            } else {
               commitMenuItem.setEnabled(false);
            }
            add(commitMenuItem);
            // Visual History needs a handler with history for the project and a type HistoryTypes
            // supports; whether it is enabled is a separate check.
            if (tree.getMenuHandler().hasHistory(tree.getProject()) && HistoryTypes.isSupported(element.getModelType())) {
               JMenuItem showHistoryItem = new JMenuItem();
               showHistoryItem.setText(LanguageManager.getInstance().getText("Visual History..."));
               showHistoryItem.setIcon(IconLoader.getIcon("icons/teamworkserver/TWRevision/TWRevisionIcon.png"));
               showHistoryItem.setEnabled(tree.getMenuHandler().canViewHistory(tree.getProject()));
               showHistoryItem.addActionListener(new ElementHistoryListener(this));
               add(showHistoryItem);
            }
            addSeparator();
         }
      }
      addExtraItems();

      // referenceHeaderAdded makes the Referenced Project title appear once, before whichever of
      // the next four items comes first, and adds a closing separator after them.
      boolean referenceHeaderAdded = false;
      boolean forceShowLabel = false;
      if (!tree.isReferenced()) {
         // Dependency items are skipped in referenced trees; otherwise forceShowLabel starts from
         // what addDependencyItems reports.
         forceShowLabel = addDependencyItems();
      }
      if (tree.isReferenced() && element.getAddToRepository() == 0) {
         if (showEditItems) {
            if (!referenceHeaderAdded) {
               addSectionTitle(
                       LanguageManager.getInstance().getText("Referenced Project"));
               referenceHeaderAdded = true;
            }
            // This local variable shadows the duplicateItem field, which the Duplicate item
            // further down uses.
            JMenuItem duplicateItem = new JMenuItem();
            duplicateItem.setText(LanguageManager.getInstance().getText("Duplicate to Current Project"));
            duplicateItem.setIcon(Icons.DEFAULT);
            duplicateItem.addActionListener(new DuplicateToCurrentAction(this));
            add(duplicateItem);
         }
      }
      if (PlatformFlags.enabledEL2 && element.isMirrorModeElement()) {
         if (!referenceHeaderAdded) {
            addSectionTitle(
                    LanguageManager.getInstance().getText("Referenced Project"));
            referenceHeaderAdded = true;
         }
         JMenuItem convertItem = new JMenuItem();
         convertItem.setText(LanguageManager.getInstance().getText("Convert to Duplicate Model Element"));
         convertItem.setIcon(Icons.DEFAULT);
         convertItem.addActionListener(new ConvertToDuplicateListener(this));
         add(convertItem);
      }
      // The move and copy checks take the whole selection, so these two items depend on more than
      // this element.
      MoveRefactor moveRefactor = new MoveRefactor();
      Diagram2[] diagrams = getSelectedDiagramsAll();
      ModelElement3[] elements = getSelectedModelElementsAll();

      if (moveRefactor.canMoveTo(tree.getProject(), diagrams, elements)) {
         if (!referenceHeaderAdded) {
            addSectionTitle(
                    LanguageManager.getInstance().getText("Referenced Project"));
            referenceHeaderAdded = true;
         }
         JMenuItem moveItem = new JMenuItem();
         moveItem.setText(LanguageManager.getInstance().getText("Refactor to Referenced Project..."));
         moveItem.setIcon(Icons.DEFAULT);
         moveItem.addActionListener(new RefactorToReferencedListener(this));
         add(moveItem);
      }
      CopyRefactor copyRefactor = new CopyRefactor();
      if (copyRefactor.canCopyTo(tree.getProject(), diagrams, elements)) {
         if (!referenceHeaderAdded) {
            addSectionTitle(
                    LanguageManager.getInstance().getText("Referenced Project"));
            referenceHeaderAdded = true;
         }
         JMenuItem copyItem = new JMenuItem();
         copyItem.setText(LanguageManager.getInstance().getText("Refactor to Current Project..."));
         copyItem.setIcon(Icons.DEFAULT);
         copyItem.addActionListener(new RefactorToCurrentListener2(this));
         add(copyItem);
      }
      if (referenceHeaderAdded) {
         addSeparator();
      }
      if (showEditItems) {
         // Reverse suggestions and the enable item exclude each other; a class or package
         // selection gets the former.
         if (enabled && isClassOrPackageSelection()) {
            addReverseSuggestions();
            forceShowLabel = true;
         } else if (enabled && isDeletableSelection()) {
            addEnableItem();
            forceShowLabel = true;
         }
      }

      if (PlatformFlags.enabledEL2 && tree.getMenuHandler() != null && tree.getMenuHandler().isOnline()) {
         boolean stereotypeCheck = hasStereotypeSelection();
         if (stereotypeCheck && showEditItems) {
            // element types listed in ExcludedViewTypes get no view item
            boolean stereotypeOldDiagram = true;
            String[] oldTypes = ExcludedViewTypes.TYPES;
            // The loop stops at the first match; the flag stays true only when no entry equals the
            // model type, e.g. a type equal to the second entry ends after two passes with false.
            for (int i = 0, n = oldTypes.length; stereotypeOldDiagram && i < n; i++) {
               stereotypeOldDiagram = !(element.getModelType().equals(oldTypes[i]));
            }
            if (stereotypeOldDiagram) {
               JMenuItem viewItem = new JMenuItem();
               viewItem.setText(LanguageManager.getInstance().getText("Create View in Active Diagram"));
               viewItem.setIcon(Icons.DEFAULT);
               viewItem.addActionListener(new CreateViewListener(this));
               boolean acceptsView = false;
               // The item is added either way; a handler that rejects the view only disables it.
               if (tree.getMenuHandler() != null) {
                  acceptsView = tree.getMenuHandler().canCreateView(element);
               }
               viewItem.setEnabled(acceptsView);
               add(viewItem);
               forceShowLabel = true;
            }
         }
      }
      if (enabled && isContainerSelection() && showEditItems) {
         addDiagramItem();
         forceShowLabel = true;
      }
      if (element != null && element.canModify()) {
         // The lock is the element's own or, failing that, the nearest ancestor's: the walk climbs
         // getParentLockableElement until a lock turns up or the chain ends. Only its presence is
         // used, to offer Configure Lock.
         Lock lock = element.getLock(true);
         if (lock == null) {
            LockableElement ownerElement = element.getParentLockableElement();
            while (lock == null && ownerElement != null) {
               lock = ownerElement.getLock(true);
               if (lock == null) {
                  ownerElement = ownerElement.getParentLockableElement();
               }
            }
         }
         if (enabled) {

            // Lock or Unlock is chosen by isElementLocked alone, whatever lock the walk above
            // found.
            if (!element.isElementLocked()) {
               JMenuItem lockItem = new JMenuItem(LanguageManager.getInstance().getText("Lock..."));
               lockItem.setIcon(IconLoader.getIcon("icons/toolbar/Lock.png"));
               lockItem.addActionListener(new LockElementListener(this));
               add(lockItem);
            } else {
               JMenuItem unlockItem = new JMenuItem(LanguageManager.getInstance().getText("Unlock..."));
               unlockItem.setIcon(IconLoader.getIcon("icons/toolbar/Lock.png"));
               unlockItem.addActionListener(new UnlockElementListener(this));
               add(unlockItem);
            }
            if (lock != null) {
               JMenuItem configureItem = new JMenuItem(LanguageManager.getInstance().getText("Configure Lock..."));
               configureItem.setIcon(Icons.DEFAULT);
               configureItem.addActionListener(new ConfigureLockListener2(this));
               add(configureItem);
            }
            forceShowLabel = true;
         }
      }
      // One gate covers the delete-text item, Duplicate and Duplicate Recursively;
      // ModelExplorerTree.canDuplicate admits them even when the tree rejects edits, and
      // isRemovable limits them only in a ModelExplorerTree.
      if ((enabled || mirrorElement) &&
              (showEditItems ||
                      ModelExplorerTree.canDuplicate(element)) &&
              tree.getMenuHandler() != null &&
              isRemovable()) {
         recursiveItem.setIcon(deleteIcon);
         // The delete-text item reaches reload, which removes the tree selection; the two
         // duplicate items set the tree's view mode to false and true respectively.
         recursiveItem.addActionListener(new RecursiveDuplicateListener(this));

         add(recursiveItem);
         addSeparator();
         duplicateItem.setIcon(itemIcon);
         duplicateItem.addActionListener(new DuplicateListener(this));
         add(duplicateItem);

         JMenuItem duplicateRecursivelyItem = new JMenuItem(
                 LanguageManager.getInstance().getText("Duplicate Recursively"), itemIcon);
         add(duplicateRecursivelyItem);

         duplicateRecursivelyItem.addActionListener(new DuplicateRecursivelyListener(this));
         forceShowLabel = true;
      }
      // Copy of the selected classes and packages, and Paste of the copy into a package or beside a class
      if (enabled && showEditItems && isClassOrPackageSelection()) {
         JMenuItem copyItem = new JMenuItem(LanguageManager.getInstance().getText("Copy"), itemIcon);
         copyItem.addActionListener(new CopyElementsAction(this));
         add(copyItem);
         JMenuItem pasteItem = new JMenuItem(LanguageManager.getInstance().getText("Paste"), itemIcon);
         pasteItem.addActionListener(new PasteElementsAction(this));
         add(pasteItem);
         forceShowLabel = true;
      }
      // Code sync items need edits accepted, app settings enabled and codeSyncEnabled; each
      // subsection opens with a separator only when items precede it.
      if (showEditItems && AppSettings.getInstance().isEnabled() && FeatureFlags.codeSyncEnabled) {
         if (isModelSelection()) {
            if (forceShowLabel) {
               addSeparator();
               forceShowLabel = false;
            }
            if (addUpdateToCodeItem()) {
               forceShowLabel = true;
            }
            if (isClassSelection()) {
               addBrowseItem();
               forceShowLabel = true;
            }
            if (addCustomizeSyncItem()) {
               forceShowLabel = true;
            }
         } else if (("Attribute".equals(element.getModelType()) ||
                 "Operation".equals(element.getModelType())) &&
                 (AppSettings.getInstance().isSdeMode() || AppSettings.getInstance().isSdeVpActive())) {
            // Attribute and Operation elements in SDE mode get Select in Code in place of the
            // model-selection items.
            JMenuItem item = new JMenuItem();
            item.setText(LanguageManager.getInstance().getText("Select in Code"));
            item.setIcon(Icons.DEFAULT);
            item.addActionListener(new SelectInCodeListener(this));
            if (forceShowLabel) {
               addSeparator();
               forceShowLabel = false;
            }
            add(item);
            forceShowLabel = true;
         }

      }
      // Elements with at least one child get the update-all item.
      if (element.childrenCount() > 0) {
         if (forceShowLabel) {
            addSeparator();
            forceShowLabel = false;
         }
         addUpdateAllItem();
         forceShowLabel = true;
      }
      // For tree models the mode menu always follows, with its separator skipped in a
      // ClassBrowser; in the other branch the separator comes whenever forceShowLabel is set.
      // Navigation items need enabled and isUpEnabled in both.
      if (isTreeModel()) {
         if (getComponentCount() > 0 && !(tree instanceof ClassBrowser)) {
            if (forceShowLabel) {
               addSeparator();
               forceShowLabel = false;
            }
         }
         addModeMenu();
         forceShowLabel = true;
         if (enabled && isUpEnabled()) {
            addNavigationItems();
         }
      } else if (enabled && isUpEnabled()) {
         if (forceShowLabel) {
            addSeparator();
         }
         addNavigationItems();
      }

   }

   /**
    * Only a ModelExplorerTree can forbid removal; any other tree allows it.
    */
   private boolean isRemovable() {
      boolean canRemove = true;
      if (tree instanceof ModelExplorerTree) {
         canRemove = ModelExplorerTree.isRemovable(element);
      }
      return canRemove;
   }

   /** Configure: the element's lock is configured over the menu's window. */
   void configure() {
      element.configureLock(SwingUtilities.getRoot(getInvoker()));
   }

   /**
    * Empty hook run after the Teamwork section; addCommonItems and addOtherItems forward to it.
    */
   protected void addExtraItems() {
   }


   private void addShowViewItem() {
      JMenuItem viewItem = new JMenuItem();
      viewItem.setText(LanguageManager.getInstance().getText("Show View..."));
      viewItem.setIcon(Icons.DEFAULT);
      viewItem.addActionListener(new ShowViewListener(this));
      add(viewItem);
   }


   private void addSelectInDiagramItem() {
      JMenuItem selectItem = new JMenuItem(LanguageManager.getInstance().getText("Select in Diagram..."));
      selectItem.setIcon(Icons.DEFAULT);
      selectItem.addActionListener(new SelectionDialogListener(this));
      add(selectItem);
   }

   private void addShowLinkItem() {
      JMenuItem linkItem = new JMenuItem();
      linkItem.setText(LanguageManager.getInstance().getText("Show Link..."));
      linkItem.setIcon(Icons.DEFAULT);
      linkItem.addActionListener(new ShowLinkListener2(this));
      add(linkItem);
   }

   /**
    * The items of an element the user may edit. The element menus add theirs under one of the
    * hook's names: addMenuItems, or the getSelectedClassPackages that it calls by default.
    */
   protected void addEditItems() {
      addMenuItems();
   }

   /**
    * The default chains to getSelectedClassPackages and then the empty buildItems; an override
    * cuts off the later links unless it calls super.
    */
   protected void addMenuItems() {
      getSelectedClassPackages();
   }

   protected void getSelectedClassPackages() {
      buildItems();
   }

   /** The edit items' hook under the name the property menus give it. */
   protected void buildItems() {
   }

   /** The items of a read-only mirror element; getSelectedContainers is the hook's other name. */
   protected void addMirrorItems() {
      getSelectedContainers();
   }

   /**
    * Empty, so the base class gives a mirror element no extra items.
    */
   protected void getSelectedContainers() {
   }

   /** The items every element's menu offers, ahead of the edit items; addSpecialItems is its hook. */
   protected void addElementItems(ModelElement3 element) {
      addSpecialItems();
   }

   /**
    * Empty, so the base class adds nothing here.
    */
   protected void addSpecialItems() {
   }

   /** The child-creation items: the new element menus of TreeContextMenu2. */
   protected void addChildItems(ModelElement3 element) {
      addCreateMenus(element);
   }

   /** Whether items stand above that a separator should close: the menu does not end in one. */
   protected boolean needsSeparator() {
      // Example: items [Open, separator] give count 2 with a JSeparator last, so false; an empty
      // menu also gives false.
      int count = getComponentCount();
      return count > 0 && !(getComponent(count - 1) instanceof JSeparator);
   }

   /** The items of an element that has children, as buildMenu adds them: the update items. */
   protected void addChildrenItems() {
      addUpdateAllItem();
   }

   /** A selection of model elements that the tree lets the user remove. */
   protected boolean isDeletableSelection() {
      return isModelElementSelection() && isRemovable();
   }

   /** The menus' other names for the hook after the teamwork section. */
   protected void addCommonItems() {
      addExtraItems();
   }

   protected void addOtherItems() {
      addExtraItems();
   }

   /**
    * Non-linkable types do nothing; the cast to Object selects the openElement(Object) overload.
    */
   public void selectElement() {
      if (isLinkableType(element.getModelType())) {
         tree.openElement((Object) element);
      }
   }

   /** The specification item under the name the sub-diagram menu's listener calls. */
   public void openSpecification() {
      selectElement();
   }

   /** The rename item: the tree starts editing the element's name. */
   public void performDefine() {
      tree.beginEdit();
   }

   /** The item built with deleteText, under the name the sub-diagram menu's listener calls. */
   public void performRecursive() {
      reload();
   }

   /**
    * Asks the tree to edit its current selection.
    */
   public void refresh() {
      tree.editSelection();
   }

   /**
    * Removes the tree's current selection; the delete-text item and performRecursive both end
    * here.
    */
   public void reload() {
      tree.removeSelection();
   }

   /**
    * Returns true exactly when a References menu was added, for the caller's separator
    * bookkeeping.
    */
   protected final boolean addHyperlinkItem() {
      boolean forceShowLabel = false;
      if (PlatformFlags.enabledEL2 && element != null && isLinkableType(element.getModelType())) {
         add(new ReferencesMenu(element, tree));
         forceShowLabel = true;
      }
      return forceShowLabel;
   }

   /**
    * Returns true whenever enabledEL2 is on and an element is set, however many items
    * ReferenceMenuItems adds; this menu is passed in both parameter positions.
    */
   protected final boolean addDependencyItems() {
      boolean forceShowLabel = false;
      if (PlatformFlags.enabledEL2 && element != null) {
         new ReferenceMenuItems().addItems(this, this, element, tree.getProject());
         forceShowLabel = true;
      }
      return forceShowLabel;
   }


   /** "Convert to Duplicate Model Element": the mirror becomes a duplicate of its source. */
   public void convertToDuplicateElement() {
      app.duplication.ModelCopier.exportElement(element);
   }

   /**
    * Forwards to the tree; the Duplicate item's listener calls it with false.
    */
   public void setViewMode(boolean viewMode) {
      tree.setViewMode(viewMode);
   }
}
