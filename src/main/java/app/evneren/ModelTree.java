/*
 * Swing tree model for a project's model repository, rooted at a RelationshipContainerNode built
 * from the repository's model, the filter and the view mode. setProject installs the root and
 * subscribes a RepositoryListener, which calls back into rebuildRoot and nodeChanged when the
 * project changes. Nodes report their own inserts, removals and moves through a NodeEventForwarder
 * that ends in the fire methods here. Display toggles and the sort mode are applied to the root
 * and also written to the project tree options so they persist.
 */
package app.evneren;

import javax.swing.tree.TreeNode;

import app.galriza.DiagramModeSetting2;
import app.galriza.ObservableTreeModel;
import app.galriza.ProjectHolder;
import app.galriza.SelectablePanel;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.preferences.ProjectTreeOptions;
import app.settings2.OptionsRegistry;
import app.project.DiagramObserver;
import app.project.Project2;
import app.session.Session;
import app.session.TransactionHelper;
import app.util.Logger;

public class ModelTree extends ObservableTreeModel implements ProjectHolder, SelectablePanel, FilterHolder {
   /**
    * Handed to each new root; setFilter also pushes it to the current root.
    */
   private ElementFilter filter;
   private Project2 repository;
   private DiagramObserver repositoryListener;
   /**
    * Shared with every root this model creates; its enabled flag gates rebuildRoot and its mode is
    * the sort type.
    */
   private DiagramModeSetting2 viewMode;
   // -2147483548L marks that no change stamp is cached
   private long cachedStamp;
   private NodeEventListener nodeEventListener;

   public ModelTree() {
      this.filter = new TreeFilter();
      this.repositoryListener = new RepositoryListener(this);
      this.viewMode = new DiagramModeSetting2();
      this.cachedStamp = -2147483548L;
      this.nodeEventListener = new NodeEventForwarder(this);
   }

   /**
    * Does nothing while the view mode is disabled. A new root is built only when the current one
    * is not a RelationshipContainerNode or was built for a different model object; otherwise the
    * existing root just refreshes its children. Needs a project to be set.
    */
   final void rebuildRoot() {
      if (this.viewMode.isEnabled()) {
         Object root = this.getRoot();
         if (!(root instanceof RelationshipContainerNode)
               || ((RelationshipContainerNode) root).getModel() != this.repository.getModel()) {
            root = new RelationshipContainerNode(this.repository.getModel(), this.filter, this.viewMode, this.nodeEventListener);
            // The new root takes its display switches from the saved options before it is
            // installed.
            ProjectTreeOptions options = OptionsRegistry.getInstance().getProjectTreeOptions();
            ((RelationshipContainerNode) root).attachInner();
            ((RelationshipContainerNode) root).setAttached(options.isShowDataTypes());
            ((RelationshipContainerNode) root).setFolderFlag(options.isShowRelationships());
            ((RelationshipContainerNode) root).setFolderCollapsed(options.isShowSubDiagrams());
            this.setRoot((TreeNode) root);
         } else {
            ((RelationshipContainerNode) root).refreshChildren();
         }

      }
   }

   /**
    * Compares with the current state first, so an unchanged value neither touches the root nor
    * rewrites the options; needs an installed root.
    */
   public void setShowDiagramElements(boolean show) {
      if (this.isShowDiagramElements() != show) {
         ((RelationshipContainerNode) this.getRoot()).setAttached(show);
         // This switch is stored under the data-types option, which rebuildRoot and setProject
         // read back through isShowDataTypes.
         OptionsRegistry.getInstance().getProjectTreeOptions().setShowDataTypes(show);
      }
   }

   public boolean isShowDiagramElements() {
      return ((RelationshipContainerNode) this.getRoot()).isAttached();
   }

   public void setShowSubdiagrams(boolean show) {
      if (this.isShowSubdiagrams() != show) {
         ((RelationshipContainerNode) this.getRoot()).setFolderFlag(show);
         // Stored under the relationships option, which rebuildRoot and setProject pass to
         // setFolderFlag.
         OptionsRegistry.getInstance().getProjectTreeOptions().setShowRelationships(show);
      }
   }

   public boolean isShowSubdiagrams() {
      return ((RelationshipContainerNode) this.getRoot()).isFolderFlag();
   }

   public void setShowPackages(boolean show) {
      if (this.isShowPackages() != show) {
         ((RelationshipContainerNode) this.getRoot()).setFolderCollapsed(show);
         // Stored under the sub-diagrams option, which rebuildRoot and setProject pass to
         // setFolderCollapsed.
         OptionsRegistry.getInstance().getProjectTreeOptions().setShowSubDiagrams(show);
      }
   }

   public boolean isShowPackages() {
      return ((RelationshipContainerNode) this.getRoot()).isFolderFlagSet();
   }

   @Override
   public void setDiagramType(byte type) {
      // The root rebuilds its children under the new mode before listeners hear of a whole-model
      // change.
      if (this.getDiagramType() != type) {
         this.viewMode.setMode(type);
         ((RelationshipContainerNode) this.getRoot()).rebuildChildren();
         this.fireModelChanged();
         ProjectTreeOptions options = OptionsRegistry.getInstance().getProjectTreeOptions();
         // Only modes 0, 1 and 2 are saved; any other value still changes the view but leaves the
         // stored sort type as it was.
         switch (type) {
         case 0:
            options.setModelTreeSortType((byte) 0);
            break;
         case 1:
            options.setModelTreeSortType((byte) 1);
            break;
         case 2:
            options.setModelTreeSortType((byte) 2);
         }

      }
   }

   @Override
   public byte getDiagramType() {
      return this.viewMode.getMode();
   }

   /**
    * Stops listening to the previous project before switching; a null project leaves the model
    * with no root.
    */
   public void setProject(Project2 project) {
      if (this.repository != null) {
         this.repository.removeObserver(this.repositoryListener);
         this.repository = null;
      }

      RelationshipContainerNode rootNode;
      if ((this.repository = project) != null) {
         ProjectTreeOptions options = OptionsRegistry.getInstance().getProjectTreeOptions();
         rootNode = new RelationshipContainerNode(this.repository.getModel(), this.filter, this.viewMode, this.nodeEventListener);
         this.setRoot(rootNode);
         this.repository.addObserver(this.repositoryListener);
         Session session = null;
         if (this.repository != null) {
            session = this.repository.getSession();
         }

         // Root setup runs between session begin and end; a failure to begin is only logged and
         // setup goes on, and end is attempted in finally even if setup throws.
         try {
            if (session != null) {
               try {
                  TransactionHelper.prepare(session);
                  session.begin();
               } catch (Exception e) {
                  Logger.error(e);
               }
            }

            rootNode.attachInner();
            // Applied through setDiagramType, which rebuilds the root only when the saved mode
            // differs from the current one.
            this.setDiagramType(options.getModelTreeSortType());
            rootNode.setFolderFlag(options.isShowRelationships());
            rootNode.setFolderCollapsed(options.isShowSubDiagrams());
            rootNode.setAttached(options.isShowDataTypes());
         } finally {
            if (session != null) {
               try {
                  session.end();
               } catch (Exception e) {
                  Logger.error(e);
               }
            }

         }
      } else {
         this.setRoot(null);
      }

   }

   public Project2 getProject() {
      return this.repository;
   }

   /**
    * Example: disabling at change stamp 40 caches 40; if edits move the project to 43, enabling
    * sees 40 != 43 and rebuilds the root, then resets the cache to the no-stamp marker. A root
    * built for a different model object also forces the rebuild.
    */
   public void setAllPanelsEnabled(boolean enabled) {
      if (this.viewMode.isEnabled() != enabled) {
         this.viewMode.setEnabled(enabled);
         if (enabled) {
            boolean modelChanged = false;
            Object root = this.getRoot();
            if (root instanceof RelationshipContainerNode) {
               modelChanged = ((RelationshipContainerNode) root).getModel() != this.repository.getModel();
            }

            if (this.getProject() != null && (this.cachedStamp != this.getProject().getChangeStamp() || modelChanged)) {
               this.rebuildRoot();
            }

            this.cachedStamp = -2147483548L;
         } else {
            this.cachedStamp = this.getProject() != null ? this.getProject().getChangeStamp() : -2147483548L;
         }

      }
   }

   public boolean isAllPanelsValid() {
      return this.viewMode.isEnabled();
   }

   /**
    * The index is looked up in the parent, so the child must already have been added.
    */
   final void fireNodesInserted(BaseTreeNode parent, BaseTreeNode child) {
      this.nodesWereInserted(parent, new int[]{parent.getIndex(child)});
   }

   void fireNodesRemoved(BaseTreeNode parent, BaseTreeNode child, int index) {
      this.nodesWereRemoved(parent, new int[]{index}, new Object[]{child});
   }

   /**
    * A move is reported as a removal at the old index followed by an insertion at the new index
    * under the same parent, using the superclass methods directly.
    */
   void fireNodesMoved(BaseTreeNode node, int oldIndex, int newIndex) {
      super.nodesWereRemoved(node.getParent(), new int[]{oldIndex}, new Object[]{node});
      super.nodesWereInserted(node.getParent(), new int[]{newIndex});
   }

   /**
    * The outgoing root releases its children before being replaced, and the incoming one gets this
    * model's event listener so its changes reach the tree.
    */
   @Override
   public void setRoot(TreeNode root) {
      if (this.getRoot() instanceof BaseTreeNode) {
         ((BaseTreeNode) this.getRoot()).releaseChildren();
      }

      super.setRoot(root);
      if (root instanceof BaseTreeNode) {
         ((BaseTreeNode) root).setListener(this.nodeEventListener);
      }

   }

   public void setFilter(ElementFilter filter) {
      this.filter = filter;
      ((RelationshipContainerNode) this.getRoot()).setFilter(this.filter);
   }

   public ElementFilter getFilter() {
      return this.filter;
   }

   /**
    * Needs an installed root.
    */
   public void refreshRoot() {
      ((RelationshipContainerNode) this.getRoot()).createChildren();
   }
}
