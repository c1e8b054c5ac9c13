/*
 * Root of a diagram selection tree that adds optional extra leaves before the diagram content.
 * build creates one DiagramLeafNode for each flag set in DiagramOptions. The story, grid and
 * requirements kinds are further gated by PlatformFlags. Only after the leaves are added does
 * build hand the content to the superclass setResource. Each leaf is kept in its own field so the
 * paired set/is/get methods can reach it; a field stays null when its leaf was not built, and
 * those methods then do nothing, report false or return null. Child roots made per project reuse
 * the same options and pass the project's qualifier to their leaves.
 */
package app.tree6;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import app.project.Project2;
import app.diagram.Diagram3;
import app.config2.PlatformFlags;

public class DiagramRootNode extends EvneRenNode {

   private DiagramLeafNode stereotypeNode            = null;
   private DiagramLeafNode useCaseStatementsNode     = null;
   private DiagramLeafNode userStoriesNode           = null;
   private DiagramLeafNode storyboardNode            = null;
   @Deprecated
   private DiagramLeafNode actorsGridNode            = null;
   @Deprecated
   private DiagramLeafNode useCasesGridNode          = null;
   @Deprecated
   private DiagramLeafNode requirementsGridNode      = null;
   @Deprecated
   private DiagramLeafNode glossaryGridNode          = null;

   /**
    * Options of the last build, kept so createChild can build child roots with the same choices.
    */
   private DiagramOptions options;

   public DiagramRootNode() {
      this(true);
   }

   public DiagramRootNode(boolean includeEmpty) {
      super(includeEmpty);
   }

   @Override
   public void setResource(Object arg) {
      // Plain resource loading uses default options, which ask only for the stereotype leaf.
      loadWithOptions(arg, new DiagramOptions());
   }

   public void loadWithOptions(Object arg, DiagramOptions options) {
      // No qualifier is passed, so the leaves of this root match unsuffixed keys.
      build(arg, options, null);
   }

   /**
    * markFromMerge becomes the qualifier of every leaf built here; options must be non-null
    * because its flags are read directly.
    */
   public void build(Object arg, DiagramOptions options, String markFromMerge) {
      this.options = options;
      if (options.stereotype) {
         stereotypeNode = new DiagramLeafNode(DiagramLeafNode.STEREOTYPE, markFromMerge);
         add(stereotypeNode);
      }

      if (PlatformFlags.storyFeaturesEnabled) {
         if (options.useCaseStatements) {
            useCaseStatementsNode = new DiagramLeafNode(DiagramLeafNode.USE_CASE_STATEMENTS, markFromMerge);
            add(useCaseStatementsNode);
         }
         if (options.userStories) {
            userStoriesNode = new DiagramLeafNode(DiagramLeafNode.GENERAL_USER_STORIES, markFromMerge);
            add(userStoriesNode);
         }
         if (options.storyboard) {
            storyboardNode = new DiagramLeafNode(DiagramLeafNode.STORYBOARD, markFromMerge);
            add(storyboardNode);
         }
      }

      if (PlatformFlags.elementGridsEnabled) {
         if (options.actorsGrid) {
            actorsGridNode = new DiagramLeafNode(DiagramLeafNode.ACTORS_GRID, markFromMerge);
            add(actorsGridNode);
         }
         if (options.useCasesGrid) {
            useCasesGridNode = new DiagramLeafNode(DiagramLeafNode.USE_CASES_GRID, markFromMerge);
            add(useCasesGridNode);
         }
      }

      if (PlatformFlags.requirementsGridEnabled) {
         if (options.requirementsGrid) {
            requirementsGridNode = new DiagramLeafNode(DiagramLeafNode.REQUIREMENTS_GRID, markFromMerge);
            add(requirementsGridNode);
         }
      }

      // The glossary grid leaf depends only on its option and is not gated by any platform flag.
      if (options.glossaryGrid) {
         glossaryGridNode = new DiagramLeafNode(DiagramLeafNode.GLOSSARY_GRID, markFromMerge);
         add(glossaryGridNode);
      }

      // Content is loaded last, after all the requested leaves have been added.
      super.setResource(arg);
   }

   @Override
   protected EvneRenNode createChild(Project2 project) {
      // Child roots are built with includeEmpty false and with this root's stored options. Those
      // options are set at the top of build, before super.setResource can reach this method.
      DiagramRootNode node = new DiagramRootNode(false);
      node.build(project.getContent(), options, project.getQualifier());
      return node;
   }

   /**
    * Removes the top-level element groups that have no diagrams, and the
    * top-level folders that are empty after removing their empty children.
    */
   @Override
   public void pruneLeaves() {
      pruned = true;
      // Removals are collected first and applied after the loop, because removing children while
      // their enumeration is live would disturb it.
      ArrayList<ResourceNode> remove = new ArrayList<ResourceNode>();
      Enumeration<?> e = children();

      while (e.hasMoreElements()) {
         ResourceNode node = (ResourceNode) e.nextElement();

         // A child whose user object is a Diagram3 is dropped when it has no children; the extra
         // leaves hold a String user object, so this test does not match them.
         if (node.getUserObject() instanceof Diagram3
         && node.getChildCount() == 0) {
            remove.add(node);
         } else if (node instanceof FolderNode2) {
            ((FolderNode2) node).removeEmptyChildren();
            if (node.getChildCount() == 0) {
               remove.add(node);
            }
         }
      }
      for (ResourceNode node : remove) {
         remove(node);
      }
   }

   /**
    * The stereotype leaf exists only when options.stereotype was set at build time; otherwise the
    * call is ignored.
    */
   public void setStereotypeSelected(boolean select) {
      if (stereotypeNode != null) {
         stereotypeNode.setSelected(select);
      }
   }

   public boolean isStereotypeSelected() {
      if (stereotypeNode != null) {
         return stereotypeNode.isSelected();
      }
      return false;
   }

   /**
    * Returned as TreeNode so callers can fire a node-changed event for it; may be null.
    */
   public TreeNode getStereotypeNode() {
      return stereotypeNode;
   }

   /**
    * The story leaves exist only when both their option and PlatformFlags.storyFeaturesEnabled
    * were set at build time.
    */
   public void setUseCaseStatementsSelected(boolean select) {
      if (useCaseStatementsNode != null) {
         useCaseStatementsNode.setSelected(select);
      }
   }

   public boolean isUseCaseStatementsSelected() {
      if (useCaseStatementsNode != null) {
         return useCaseStatementsNode.isSelected();
      }
      return false;
   }

   public TreeNode getUseCaseStatementsNode() {
      return useCaseStatementsNode;
   }

   public void setUserStoriesSelected(boolean select) {
      if (userStoriesNode != null) {
         userStoriesNode.setSelected(select);
      }
   }

   public boolean isUserStoriesSelected() {
      if (userStoriesNode != null) {
         return userStoriesNode.isSelected();
      }
      return false;
   }

   public TreeNode getUserStoriesNode() {
      return userStoriesNode;
   }

   public void setStoryboardSelected(boolean select) {
      if (storyboardNode != null) {
         storyboardNode.setSelected(select);
      }
   }

   public boolean isStoryboardSelected() {
      if (storyboardNode != null) {
         return storyboardNode.isSelected();
      }
      return false;
   }

   public TreeNode getStoryboardNode() {
      return storyboardNode;
   }

   /**
    * The grid leaves follow the same null-guarded pattern and exist only when both the option and
    * the matching platform flag were set.
    */
   @Deprecated
   public void setActorsGridSelected(boolean select) {
      if (actorsGridNode != null) {
         actorsGridNode.setSelected(select);
      }
   }

   @Deprecated
   public boolean isActorsGridSelected() {
      if (actorsGridNode != null) {
         return actorsGridNode.isSelected();
      }
      return false;
   }

   @Deprecated
   public TreeNode getActorsGridNode() {
      return actorsGridNode;
   }

   @Deprecated
   public void setUseCasesGridSelected(boolean select) {
      if (useCasesGridNode != null) {
         useCasesGridNode.setSelected(select);
      }
   }

   @Deprecated
   public boolean isUseCasesGridSelected() {
      if (useCasesGridNode != null) {
         return useCasesGridNode.isSelected();
      }
      return false;
   }

   @Deprecated
   public TreeNode getUseCasesGridNode() {
      return useCasesGridNode;
   }

   @Deprecated
   public void setRequirementsGridSelected(boolean select) {
      if (requirementsGridNode != null) {
         requirementsGridNode.setSelected(select);
      }
   }

   @Deprecated
   public boolean isRequirementsGridSelected() {
      if (requirementsGridNode != null) {
         return requirementsGridNode.isSelected();
      }
      return false;
   }

   @Deprecated
   public TreeNode getRequirementsGridNode() {
      return requirementsGridNode;
   }

   /**
    * The glossary leaf depends only on options.glossaryGrid.
    */
   @Deprecated
   public void setGlossaryGridSelected(boolean select) {
      if (glossaryGridNode != null) {
         glossaryGridNode.setSelected(select);
      }
   }

   @Deprecated
   public boolean isGlossaryGridSelected() {
      if (glossaryGridNode != null) {
         return glossaryGridNode.isSelected();
      }
      return false;
   }

   @Deprecated
   public TreeNode getGlossaryGridNode() {
      return glossaryGridNode;
   }
}
