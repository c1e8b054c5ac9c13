/*
 * Tree model over a diagram model, built around a DiagramRootNode. The constructors fill in
 * defaults: default DiagramOptions, no hidden kinds and empty nodes included. buildTree loads the
 * root, strips and prunes it, filters it by kind when kinds are given, installs it and then
 * removes the excluded diagrams. The inputs and the excluded list are kept so rebuild reproduces
 * the same tree. The selection methods forward to the root's extra leaves and fire nodeChanged for
 * that leaf; they do nothing or return false when the root is not a DiagramRootNode or the leaf
 * was not built.
 */
package app.tree6;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import app.diagram.Diagram2;

import app.diagram.DiagramModel2;

public class EvneRenView2 extends ProjectTreeModel {

   /**
    * Construction inputs, kept so rebuild can repeat buildTree with the same values.
    */
   private DiagramModel2 model;
   private DiagramOptions options;
   private String[] hiddenKinds;
   private boolean includeEmpty;
   /**
    * Diagrams to drop from the tree, with null meaning none; the list outlives rebuilds because
    * buildTree ends with removeExcluded.
    */
   private Diagram2[] excluded;

   public EvneRenView2(DiagramModel2 model) {
      this(model, true);
   }

   public EvneRenView2(DiagramModel2 model, boolean includeEmpty) {
      this(model, new DiagramOptions(), includeEmpty);
   }

   public EvneRenView2(DiagramModel2 model, DiagramOptions options) {
      this(model, options, true);
   }

   public EvneRenView2(DiagramModel2 model, DiagramOptions options, boolean includeEmpty) {
      this(model, options, null, includeEmpty);
   }

   public EvneRenView2(DiagramModel2 model, DiagramOptions options, String[] hiddenKinds) {
      this(model, options, hiddenKinds, true);
   }

   public EvneRenView2(DiagramModel2 model, DiagramOptions options, String[] hiddenKinds, boolean includeEmpty) {
      this.model = model;
      this.options = options;
      this.hiddenKinds = hiddenKinds;
      this.includeEmpty = includeEmpty;
      // Because the tree is built in the constructor, excluded is still null here, so
      // removeExcluded returns early on this first build.
      buildTree(model, options, hiddenKinds, includeEmpty);
   }

   private void buildTree(DiagramModel2 model, DiagramOptions options, String[] hiddenKinds, boolean includeEmpty) {
      // A fresh root is built on every call, and installRoot then puts it in place of any earlier
      // one.
      DiagramRootNode root = new DiagramRootNode(includeEmpty);

      root.loadWithOptions(model, options);
      // Removals and pruning run before filtering and before installRoot, so the root is trimmed
      // before it is installed.
      root.removeUseCaseDescription();
      root.removeFirstPlaceholder();
      root.pruneLeaves();
      // The kinds named are the ones the tree keeps (the kinds an exporter takes); a null
      // hiddenKinds means no kind is hidden.
      if (hiddenKinds != null) {
         root.applyFilter(hiddenKinds);
      }
      installRoot(root);
      // Runs last so that excluded diagrams stay out after every rebuild.
      removeExcluded();
   }

   /** Takes the diagrams out of the tree (grid diagrams that are not active); a rebuild leaves them out too. */
   public void setExcludedDiagrams(Diagram2[] diagrams) {
      // The array reference is stored and applied at once; passing null later stops further
      // removals, but removed nodes come back only on rebuild.
      excluded = diagrams;
      removeExcluded();
   }

   private void removeExcluded() {
      // Returns early when nothing is excluded or the root is not a DefaultMutableTreeNode.
      if (excluded == null || !(getRoot() instanceof DefaultMutableTreeNode)) {
         return;
      }
      // List.contains compares with equals against each node's user object.
      List<Diagram2> diagrams = Arrays.asList(excluded);
      List<DefaultMutableTreeNode> found = new ArrayList<DefaultMutableTreeNode>();
      // Matches are collected during the depth-first walk and removed afterwards, because removing
      // nodes while the enumeration runs would disturb it.
      for (Enumeration<?> e = ((DefaultMutableTreeNode) getRoot()).depthFirstEnumeration(); e.hasMoreElements();) {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
         if (diagrams.contains(node.getUserObject())) {
            found.add(node);
         }
      }
      for (DefaultMutableTreeNode node : found) {
         node.removeFromParent();
      }
      // reload is fired only when something was removed.
      if (!found.isEmpty()) {
         reload();
      }
   }

   @Override
   public void rebuild() {
      // Rebuilds from the stored inputs, and the excluded diagrams are removed again at the end of
      // buildTree.
      buildTree(model, options, hiddenKinds, includeEmpty);
   }

   /**
    * Each setter changes the leaf through the root and then fires nodeChanged for that leaf alone,
    * skipping the event when the leaf was not built.
    */
   public void setStereotypeSelected(boolean select) {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         DiagramRootNode root = (DiagramRootNode) obj;
         root.setStereotypeSelected(select);
         TreeNode node = root.getStereotypeNode();
         if (node != null) {
            nodeChanged(node);
         }
      }
   }

   /**
    * Each getter reports false when the root is not a DiagramRootNode.
    */
   public boolean isStereotypeSelected() {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         return ((DiagramRootNode) obj).isStereotypeSelected();
      }
      return false;
   }

   public void setUseCaseStatementsSelected(boolean select) {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         DiagramRootNode root = (DiagramRootNode) obj;
         root.setUseCaseStatementsSelected(select);
         TreeNode node = root.getUseCaseStatementsNode();
         if (node != null) {
            nodeChanged(node);
         }
      }
   }

   public boolean isUseCaseStatementsSelected() {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         return ((DiagramRootNode) obj).isUseCaseStatementsSelected();
      }
      return false;
   }

   public void setUserStoriesSelected(boolean select) {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         DiagramRootNode root = (DiagramRootNode) obj;
         root.setUserStoriesSelected(select);
         TreeNode node = root.getUserStoriesNode();
         if (node != null) {
            nodeChanged(node);
         }
      }
   }

   public boolean isUserStoriesSelected() {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         return ((DiagramRootNode) obj).isUserStoriesSelected();
      }
      return false;
   }

   public void setStoryboardSelected(boolean select) {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         DiagramRootNode root = (DiagramRootNode) obj;
         root.setStoryboardSelected(select);
         TreeNode node = root.getStoryboardNode();
         if (node != null) {
            nodeChanged(node);
         }
      }
   }

   public boolean isStoryboardSelected() {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         return ((DiagramRootNode) obj).isStoryboardSelected();
      }
      return false;
   }

   /**
    * The grid methods follow the same forward-and-notify pattern as the methods above.
    */
   @Deprecated
   public void setActorsGridSelected(boolean select) {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         DiagramRootNode root = (DiagramRootNode) obj;
         root.setActorsGridSelected(select);
         TreeNode node = root.getActorsGridNode();
         if (node != null) {
            nodeChanged(node);
         }
      }
   }

   @Deprecated
   public boolean isActorsGridSelected() {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         return ((DiagramRootNode) obj).isActorsGridSelected();
      }
      return false;
   }

   @Deprecated
   public void setUseCasesGridSelected(boolean select) {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         DiagramRootNode root = (DiagramRootNode) obj;
         root.setUseCasesGridSelected(select);
         TreeNode node = root.getUseCasesGridNode();
         if (node != null) {
            nodeChanged(node);
         }
      }
   }

   @Deprecated
   public boolean isUseCasesGridSelected() {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         return ((DiagramRootNode) obj).isUseCasesGridSelected();
      }
      return false;
   }

    @Deprecated
   public void setRequirementsGridSelected(boolean select) {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         DiagramRootNode root = (DiagramRootNode) obj;
         root.setRequirementsGridSelected(select);
         TreeNode node = root.getRequirementsGridNode();
         if (node != null) {
            nodeChanged(node);
         }
      }
   }

    @Deprecated
   public boolean isRequirementsGridSelected() {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         return ((DiagramRootNode) obj).isRequirementsGridSelected();
      }
      return false;
   }

   @Deprecated
   public void setGlossaryGridSelected(boolean select) {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         DiagramRootNode root = (DiagramRootNode) obj;
         root.setGlossaryGridSelected(select);
         TreeNode node = root.getGlossaryGridNode();
         if (node != null) {
            nodeChanged(node);
         }
      }
   }

   /**
    * Reports false both when the glossary leaf was not built and when it is not selected.
    */
   @Deprecated
   public boolean isGlossaryGridSelected() {
      Object obj = getRoot();
      if (obj instanceof DiagramRootNode) {
         return ((DiagramRootNode) obj).isGlossaryGridSelected();
      }
      return false;
   }
}
