/*
 * Tree folder that lists, as StakeholderItemNode children, the stakeholders marked selected in the
 * viewpoints of its repository's root model. The repository comes from the parent: setParent binds
 * it when the parent is a RelationshipContainerNode and clears it otherwise, and each binding
 * replaces a StakeholderFolderObserver that adds and removes children as the repository changes.
 * loadChildren rebuilds the whole list with events off, so the observer stays quiet meanwhile.
 */
package app.evneren;

import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import app.galriza.DiagramModeSetting2;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app2.model.StakeholderKey;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.model.Stakeholder;
import app.stakeholder.StakeholderObserver;
import app.viewpoint.Viewpoint;
import app.viewpoint.ViewpointRepository;

public class StakeholderFolderNode extends BaseTreeNode {
   public static final String FOLDER_NAME="Stakeholders";
   /**
    * Translated once when the node is created; display and kind names both return it.
    */
   private final String localizedName=LanguageManager.getInstance().translate(FOLDER_NAME);
   private ModelRepository2 stakeholderContainer;
   private StakeholderObserver stakeholderObserver;
   
   public StakeholderFolderNode(ModelRepository2 container, DiagramModeSetting2 setting) {
      super(FOLDER_NAME, setting);
      setStakeholderContainer(container);
      createChildList();
   }
   
   /**
    * Does nothing when the container is unchanged; otherwise the old observer is detached before
    * the field changes, so the old repository stops driving this node, and a null container leaves
    * no observer.
    */
   public void setStakeholderContainer(ModelRepository2 container) {
      if (stakeholderContainer != container) {
         if (stakeholderObserver != null) {
            stakeholderObserver.detach();
            stakeholderObserver=null;
         }
         stakeholderContainer=container;
         if (stakeholderContainer != null) {
            stakeholderObserver=new StakeholderFolderObserver(this, stakeholderContainer);
         }
      }
   }
   
   /**
    * Left empty because children come only from loadChildren and the observer.
    */
   @Override
   protected void addRelatedChild(ModelRelationship relation) {}
   
   @Override
   protected void createChildren() {}

   @Override
   public String getDisplayName() {
      return localizedName;
   }
   
   @Override
   public String getKindName() {
      return localizedName;
   }
   
   @Override
   public Icon getIcon(boolean isOpen) {
      if (isOpen) {
         return IconLoader.load("icons/JALTATOR/diagram/StakeholderFolderOpened.png");
      }
      else {
         return IconLoader.load("icons/JALTATOR/diagram/StakeholderFolderClosed.png");
      }
   }
   
   @Override
   protected synchronized void loadChildren() {
      // The previous events flag is saved and restored in finally, so a caller that already had
      // events off keeps them off.
      boolean events=context.isEventsEnabled();
      try {
         context.setEventsEnabled(false);
         releaseChildren();
         createChildList();
         ViewpointRepository rep=new ViewpointRepository();
         List<Viewpoint> list=(List)rep.loadViewpoints(stakeholderContainer.getRootModel());
         for (Viewpoint vp : list) {
            Iterator it=vp.getStakeholders(false);
            while (it.hasNext()) {
               Stakeholder sth=(Stakeholder)it.next();
               if (sth.isSelected()) {
                  addStakeholderChild(sth.getElement());
               }
            }
         }
      }
      finally {
         context.setEventsEnabled(events);
      }
   }

   void addStakeholderChild(StakeholderKey child) {
      StakeholderFolderNode par=this;
      // The child is inserted in sorted position and shares this folder's filter and listener
      // before the node-added event fires.
      StakeholderItemNode container = new StakeholderItemNode(child, context);
      container.setParent(par);
      par.addChildSorted(container);
      container.setFilter(filter);
      container.setListener(par.getListener());
      par.fireNodeAdded(container);
   }
   
   void removeStakeholderChild(StakeholderKey child) {
      StakeholderFolderNode par=this;
      // Walks from the last index down so a removal does not shift children not yet checked;
      // matching is by identity and removes every match.
      for (int cc=par.getChildCount()-1; cc>=0; cc--) {
         javax.swing.tree.TreeNode chiNode=par.getChildAt(cc);
         if (chiNode instanceof StakeholderItemNode) {
            StakeholderItemNode containerNode=(StakeholderItemNode)chiNode;
            if (containerNode.getModelElement() == child) {
               par.remove(containerNode);
            }
         }
      }
   }
   
   @Override
   public boolean isLeaf() {
      // Always a branch, so the folder can be expanded even with no children.
      return false;
   }

   @Override
   public void setParent(javax.swing.tree.MutableTreeNode parent) {
      // The container is rebound only when the parent actually changes; a null or other parent
      // type clears it.
      if (getParent() != parent) {
         ModelRepository2 cnt=null;
         if (parent instanceof RelationshipContainerNode) {
            cnt=((RelationshipContainerNode)parent).getModel();
         }
         setStakeholderContainer(cnt);
      }
      super.setParent(parent);
   }
}
