/*
 * Static handlers behind the model tree's context menu. They open an element's view, optionally on
 * a named page such as References, and they rename, create, delete and duplicate elements and
 * attach sub-diagrams. Type predicates decide which menu items apply by comparing getModelType
 * strings against fixed name lists and TreeContextMenu2 tables. Most mutating actions first check
 * isAllowModifyForLocked. Rename, delete and duplicate also open a CompoundEdit with a localized
 * title when an UndoManager2 exists, is enabled and is not already running. They record the
 * affected elements, make the change and end the group, so the change undoes as one step.
 */
package app.tree.menu;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.galriza.DiagramActionHandler;
import app.duplication.ModelCopier;
import app.transfer.CopyOptions;
import app.dependents.Context2;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.dependents.ModelPage;
import app.dependents.PaneFactory;
import app.diagram.Diagram2;
import app.diagram.view.ElementDiagramPanel;
import app.dialog.DialogWindow;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.edit.RenameEdit;
import app.format.panel.DeleteConfirmation;
import app.i18n.LanguageManager;
import app.labels.ElementLabeler;
import app.ui.menu2.TreeContextMenu2;
import app.model.DiagramOwner;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.navigator.DiagramNavigator;
import app.newdiagram.NewDiagramDialog;
import app.project.Project2;
import app.references.EvneRenOps;
import app.settings2.OptionsRegistry;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;

/**
 * Static helper methods for model tree context menu actions.
 *
 */
public class TreeActions {

   /**
    * Accepts any name and navigator; both arguments are ignored and the result is always true.
    */
   public static boolean alwaysAccept(String s, DiagramNavigator ctx) {
      return true;
   }

   /**
    * Opens the element's view on its default page by passing a null page name to
    * openTreeWithTitle.
    */
   public static void openTree(ModelRepository2 r, ModelElement3 element, JTree anchor) {
      openTreeWithTitle(r, element, anchor, null);
   }

   /** The "Open Specification" item's name of openTree. */
   public static void showNode(ModelRepository2 r, ModelElement3 element, JTree anchor) {
      openTree(r, element, anchor);
   }

   /**
    * Gets the element's DiagramView2 from the ElementWindowManager singleton, creating it if
    * needed. It shows the view over the window that contains anchor, selecting the page named by
    * page (null selects none), then hands focus back to the tree.
    */
   public static void openTreeWithTitle(ModelRepository2 r, ModelElement3 element, JTree anchor, String page) {
      ElementWindowManager manager = ElementWindowManager.getInstance();
      DiagramView2 w = manager.findOrOpenView(r, element, (Context2) null);
      manager.openView(w, SwingUtilities.getRoot(anchor), null, page, null, false);
      anchor.requestFocus();
   }

   public static void openReferences(ModelRepository2 r, ModelElement3 element, JTree anchor) {
      openTreeWithTitle(r, element, anchor, "References");
   }

   /**
    * Like openReferences, but it also picks which listing the References page shows, using
    * ReferencesTask's index numbering; for example, 2 shows callees.
    */
   public static void openReferencesAt(final ModelRepository2 repo, ModelElement3 element, JTree anchor, final int index) {
      ElementWindowManager wm = ElementWindowManager.getInstance();
      DiagramView2 w = wm.findOrOpenView(repo, element, (Context2) null);
      String key = "References";
      ModelPage page = w.getPages().findPage(key);
      // The listing is posted with invokeLater so that it runs after the view has been opened
      // below. If the page is missing or is not a EvneRenOps, the view still opens but no
      // listing is chosen.
      if (page instanceof EvneRenOps) {
         final EvneRenOps evneRen = (EvneRenOps) page;
         SwingUtilities.invokeLater(new ReferencesTask(index, evneRen));
      }
      wm.openView(w, SwingUtilities.getRoot(anchor), null, key, null, false);
      anchor.requestFocus();
   }

   /**
    * Prompts for a new name and applies it as one undoable step. Locked elements are never
    * prompted. A cancelled prompt (null) or an unchanged name only restores focus.
    */
   public static void renameNode(ModelElement3 element, JTree anchor) {
      if (element.isAllowModifyForLocked()) {
         String name = AsyncCommand.promptName(element.getNickname(), anchor);
         if (name != null && name.equals(element.getNickname())) {
            name = null;
         }
         if (name != null) {
            UndoManager2 undoManager = UndoManager2.getInstance();
            // The group is created only when an undo manager exists, is enabled and is not already
            // running; otherwise the rename happens without an undo record.
            CompoundEdit group = null;
            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
               group = new CompoundEdit();
               String title = LanguageManager.getInstance().formatOne("Rename {0}", new ElementLabeler().label(element));
               group.setPresentation(new DefaultUndoPresentation(title));
               group.setLevel(0);
               // The RenameEdit is registered before setNickname runs, so it is created while the
               // element still carries its old name.
               undoManager.remember(new RenameEdit(element));
            }
            // For packages, an empty new name is ignored, and renameFrom receives the old name
            // after the new one has been set. Other elements accept any non-null name, including
            // an empty one.
            if (element instanceof PackageElement) {
               if (name.length() > 0) {
                  String previousName = element.getNickname();
                  element.setNickname(name);
                  ((PackageElement) element).renameFrom(previousName);
               }
            } else {
               element.setNickname(name);
            }
            // Ending the group closes the compound edit, so the rename shows as a single undo
            // entry; an element labelled Order gives the title "Rename Order".
            if (group != null) {
               group.end();
            }
         }
      }
      anchor.requestFocus();
   }

   /**
    * Returns false for null, for the six Analysis* node types and for any type listed in
    * TreeContextMenu2.restrictedTypes; every other type counts as editable.
    */
   public static boolean isEditableType(ModelElement3 element) {
      if (element == null) {
         return false;
      }
      String type = element.getModelType();
      if (type.equals("AnalysisDiagramNode") || type.equals("AnalysisModelNode")
            || type.equals("AnalysisViewNode") || type.equals("AnalysisDiagramGroupNode")
            || type.equals("AnalysisModelGroupNode") || type.equals("AnalysisViewGroupNode")) {
         return false;
      }
      for (int i = 0; i < TreeContextMenu2.restrictedTypes.length; i++) {
         if (type.equals(TreeContextMenu2.restrictedTypes[i])) {
            return false;
         }
      }
      return true;
   }

   /**
    * Creates a child of parent, or a top-level node in the project's repository when parent is
    * null; a non-null paneType is passed on to the creation call. A created element is selected in
    * the navigator. When paneType is null, the element's view is also opened against the
    * navigator's tree.
    */
   public static void createChildNode(ModelElement3 parent, Project2 project, DiagramNavigator parentNavigator, String modelType, String paneType) {
      ModelElement3 element;
      if (parent != null) {
         if (paneType != null) {
            element = parent.createChild(modelType, paneType);
         } else {
            element = parent.createChild(modelType);
         }
      } else {
         if (paneType != null) {
            element = project.getRepository().createNode(modelType, paneType);
         } else {
            element = project.getRepository().createNode(modelType);
         }
      }
      if (element != null) {
         parentNavigator.select(new ModelElement3[] { element });
      }
      if (paneType == null) {
         openTree(project.getRepository(), element, parentNavigator.getTree());
      }
   }

   /**
    * Deletes the elements after an optional confirmation. A single locked element stops everything
    * before any dialog appears; with three elements where the second is locked, the method returns
    * at the second.
    */
   public static void deleteNodes(Project2 project, DiagramActionHandler owner, JTree tree, ModelElement3... elements) {
      for (ModelElement3 element : elements) {
         if (!element.isAllowModifyForLocked()) {
            return;
         }
      }
      boolean doIt = true;
      // The confirmation dialog appears only when the general options ask for it. An answer of 0
      // confirms; any other answer cancels.
      if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDelete()) {
         DialogWindow dlg = DialogWindow.create(SwingUtilities.getRoot(tree), true, 4);
         DeleteConfirmation panel = new DeleteConfirmation(elements, project);
         dlg.setPanel(panel);
         dlg.show();
         doIt = panel.getAnswer() == 0;
      }
      if (doIt) {
         UndoManager2 undoManager = UndoManager2.getInstance();
         CompoundEdit group = null;
         if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
            group = new CompoundEdit();
            String title;
            // The undo title is generic for several elements and names the element for one, for
            // example "Delete Order".
            if (elements.length > 1) {
               title = LanguageManager.getInstance().translate("Delete model elements");
            } else {
               title = LanguageManager.getInstance().formatOne("Delete {0}", new ElementLabeler().label(elements[0]));
            }
            group.setPresentation(new DefaultUndoPresentation(title));
            group.setLevel(0);
            // Each element is recorded with ChangeEvent2(element, false) before deleteModels runs,
            // so the group captures every element before removal.
            for (ModelElement3 element : elements) {
               undoManager.remember(new ChangeEvent2(element, false));
            }
         }
         // The removal itself is delegated to owner. Ending the group afterwards makes the whole
         // deletion a single undo step.
         owner.deleteModels(elements, tree);
         if (group != null) {
            group.end();
         }
      }
   }

   /**
    * Non-recursive form: the copies do not include the elements' children.
    */
   public static void duplicateNodes(JTree tree, ModelElement3... elements) {
      duplicateNodes(tree, false, elements);
   }

   /** As duplicateNodes; recursive, each duplicate takes duplicates of the element's children. */
   public static void duplicateNodes(JTree tree, boolean recursive, ModelElement3... elements) {
      // Same lock rule as deleteNodes: one locked element cancels the whole duplication.
      for (ModelElement3 element : elements) {
         if (!element.isAllowModifyForLocked()) {
            return;
         }
      }
      UndoManager2 undoManager = UndoManager2.getInstance();
      CompoundEdit group = null;
      if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
         group = new CompoundEdit();
         String title;
         if (elements.length == 1) {
            title = LanguageManager.getInstance().formatOne("Duplicate {0}", new ElementLabeler().label(elements[0]));
         } else {
            title = LanguageManager.getInstance().translate("Duplicate");
         }
         group.setPresentation(new DefaultUndoPresentation(title));
         group.setLevel(0);
         // Unlike in deleteNodes, the elements are recorded with ChangeEvent2(element, true).
         for (ModelElement3 element : elements) {
            undoManager.remember(new ChangeEvent2(element, true));
         }
      }
      // CopyOptions carries the recursive flag to ModelCopier, which makes the copies relative to
      // the tree.
      CopyOptions options = new CopyOptions();
      options.setRecursive(recursive);
      ModelCopier.copy(tree, elements, options);
      if (group != null) {
         group.end();
      }
   }

   /**
    * Builds a new diagram of the given type with the project's diagram factory, which is enabled
    * first. The diagram is attached to the element and then selected. A null diagram leaves the
    * element unchanged. DiagramOwner elements receive it through addNewSubDiagram, others through
    * addSubDiagram.
    */
   public static void addNamedSubDiagram(ModelElement3 element, Project2 project, DiagramNavigator parentNavigator, String type) {
      if (element.isAllowModifyForLocked()) {
         project.getDiagramFactory().setEnabled(true);
         Diagram2 diagram = project.getDiagramFactory().create(type, null, true, true);
         if (diagram != null) {
            if (element instanceof DiagramOwner) {
               ((DiagramOwner) element).addNewSubDiagram(diagram);
            } else {
               element.addSubDiagram(diagram);
            }
            parentNavigator.select(new Diagram2[] { diagram });
         }
      }
   }

   /**
    * Same attach-and-select steps as addNamedSubDiagram, but the diagram comes from
    * NewDiagramDialog shown over the tree's window. A null result attaches nothing.
    */
   public static void addPickedSubDiagram(ModelElement3 element, Project2 project, DiagramNavigator parentNavigator, JTree tree) {
      if (element.isAllowModifyForLocked()) {
         Diagram2 diagram = NewDiagramDialog.showDiagramDialogInParent(SwingUtilities.getRoot(tree), project.getDiagramFactory(), element);
         if (diagram != null) {
            if (element instanceof DiagramOwner) {
               ((DiagramOwner) element).addNewSubDiagram(diagram);
            } else {
               element.addSubDiagram(diagram);
            }
            parentNavigator.select(new Diagram2[] { diagram });
         }
      }
   }

   /**
    * Builds an ElementDiagramPanel in a modal DialogWindow. When the result is OK, each diagram
    * the panel reports as selected is attached with addSubDiagram. No lock check is made here, and
    * a null or empty selection adds nothing.
    */
   public static void addChosenSubDiagrams(ModelElement3 element, Project2 project, JTree tree) {
      ElementDiagramPanel panel = new ElementDiagramPanel(element, null, project);
      DialogWindow dlg = DialogWindow.create(SwingUtilities.getRoot(tree), true, 4);
      dlg.setPanel(panel);
      if (dlg.getResult() == DialogWindow.OK) {
         Diagram2[] diagrams = panel.getSelectedDiagrams();
         if (diagrams != null && diagrams.length > 0) {
            for (int i = 0; i < diagrams.length; i++) {
               element.addSubDiagram(diagrams[i]);
            }
         }
      }
      tree.requestFocus();
   }

   /**
    * Fixed type lists used by the predicates below. Each call builds a fresh array, except
    * menuTypes, which returns TreeContextMenu2's shared array.
    */
   private static String[] nonCreatableTypes() {
      return new String[] { "Anchor", "GenericShape", "CRCCard", "CRCAttribute", "CRCResponsibility", "LifeLine", "TimeUnit", "StateCondition", "TimeInstance", "CandidateItem" };
   }

   private static String[] qualifierTypes() {
      return new String[] { "Qualifier" };
   }

   private static String[] excludedDiagramTypes() {
      return new String[] { "ProfileDiagram", "FreehandDiagram", "CRCCardDiagram" };
   }

   private static String[] timeInstanceTypes() {
      return new String[] { "TimeInstance" };
   }

   private static String[] menuTypes() {
      return TreeContextMenu2.menuTypes;
   }

   private static String[] classOrPackageTypes() {
      return new String[] { "Class", "Package" };
   }

   private static String[] dbTableTypes() {
      return new String[] { "DBTable" };
   }

   private static String[] containerTypes() {
      return new String[] { "Class", "Package", "Model", "Collaboration" };
   }

   private static String[] classTypes() {
      return new String[] { "Class" };
   }

   /**
    * Linear equals search that returns false for a null or empty array. target must be non-null
    * whenever the array has entries.
    */
   public static boolean containsString(String target, String... array) {
      if (array == null || array.length <= 0) {
         return false;
      }
      for (String s : array) {
         if (target.equals(s)) {
            return true;
         }
      }
      return false;
   }

   /**
    * True only when elements is non-empty, contains no nulls and every element's model type is in
    * types. Against Class and Package, [Class, Package] gives true and [Class, Note] gives false.
    * An empty types list makes any non-empty input false.
    */
   public static boolean allModelTypesIn(ModelElement3[] elements, String... types) {
      if (elements == null || elements.length == 0) {
         return false;
      }
      for (ModelElement3 e : elements) {
         if (e == null) {
            return false;
         }
         boolean found = false;
         for (String type : types) {
            if (e.getModelType().equals(type)) {
               found = true;
            }
         }
         if (!found) {
            return false;
         }
      }
      return true;
   }

   /**
    * A type name is creatable when it is not on the non-creatable list and PaneFactory has a pane
    * schema for it; LifeLine, for example, is refused before the factory is asked.
    */
   public static boolean isCreatableName(String name) {
      for (String name2 : nonCreatableTypes()) {
         if (name.equals(name2)) {
            return false;
         }
      }
      return PaneFactory.getInstance().hasPaneSchema(name);
   }

   /**
    * Adds Qualifier to the refused names, then defers to isCreatableName.
    */
   public static boolean isCreatableNonQualifier(String name) {
      for (String name2 : qualifierTypes()) {
         if (name.equals(name2)) {
            return false;
         }
      }
      return isCreatableName(name);
   }

   /**
    * Only TimeInstance is refused; every other name passes, including unknown ones.
    */
   public static boolean isAllowedTimeType(String name) {
      for (String name2 : timeInstanceTypes()) {
         if (name.equals(name2)) {
            return false;
         }
      }
      return true;
   }

   public static boolean isSpecialType(String name) {
      return TreeContextMenu2.isDiagramType(name);
   }

   /**
    * False for ProfileDiagram, FreehandDiagram and CRCCardDiagram, and true for every other name.
    */
   public static boolean isNotProfileDiagram(String name) {
      for (String name2 : excludedDiagramTypes()) {
         if (name.equals(name2)) {
            return false;
         }
      }
      return true;
   }

   /**
    * Each all* helper runs allModelTypesIn with one fixed list, so it shares that method's rules
    * for empty input and null entries.
    */
   public static boolean allClassOrPackage(ModelElement3... elements) {
      return allModelTypesIn(elements, classOrPackageTypes());
   }

   public static boolean allDbTables(ModelElement3... elements) {
      return allModelTypesIn(elements, dbTableTypes());
   }

   public static boolean allModelContainers(ModelElement3... elements) {
      return allModelTypesIn(elements, containerTypes());
   }

   public static boolean allClasses(ModelElement3... elements) {
      return allModelTypesIn(elements, classTypes());
   }
}
