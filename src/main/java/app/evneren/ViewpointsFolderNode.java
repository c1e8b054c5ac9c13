/*
 * Folder node listing the visible entries of each viewpoint in a model repository. setParent takes
 * the repository from a RelationshipContainerNode parent and clears it for any other parent.
 * setViewpointModel then swaps the ViewpointSyncListener subscription that adds or removes nodes
 * as viewpoints change. loadChildren rebuilds the whole list from the repository with the context
 * disabled.
 */
package app.evneren;

import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import app.galriza.DiagramModeSetting2;
import app.i18n.LanguageManager;
import app.model.ElementKey;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.altalix.IconLoader;
import app.viewpoint.Viewpoint;
import app.model.Viewpoint2;
import app.viewpoint.ViewpointRepository;
import app.viewpoint.ViewpointSubscription;

public class ViewpointsFolderNode extends BaseTreeNode {

    public static final String VIEWPOINTS_LABEL = "Viewpoints";
    private final String label = LanguageManager.getInstance().translate(VIEWPOINTS_LABEL);

    private ModelRepository2 viewpointModel;
    private ViewpointSubscription viewpointSync;

    public ViewpointsFolderNode(ModelRepository2 viewpointModel,
                                DiagramModeSetting2 context) {
        // The untranslated label key serves as this node's user object.
        super(VIEWPOINTS_LABEL, context);
        setViewpointModel(viewpointModel);
        createChildList();
    }

    /**
     * Only a different repository causes work. The old subscription is disposed first, and a null
     * repository leaves no subscription.
     */
    public void setViewpointModel(ModelRepository2 viewpointModel) {
        if(this.viewpointModel != viewpointModel) {
            if(viewpointSync != null) {
                viewpointSync.dispose();
                viewpointSync = null;
            }

            this.viewpointModel = viewpointModel;

            if(viewpointModel != null) {
                viewpointSync = new ViewpointSyncListener(this, viewpointModel);
            }
        }
    }

    @Override
    protected void addRelatedChild(ModelRelationship rel) {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public String getDisplayName() {
        return label;
    }

    @Override
    public String getKindName() {
        return label;
    }

    @Override
    public Icon getIcon(boolean expanded) {
        return (expanded ? IconLoader.load("icons/JALTATOR/diagram/ViewpointFolderOpened.png") :
            IconLoader.load("icons/JALTATOR/diagram/ViewpointFolderClosed.png"));
    }

    /**
     * The context is disabled while rebuilding so the sync listener skips the resulting events,
     * and it is restored in finally. One node is added per visible entry of every viewpoint found
     * under the repository root; hidden entries get no node.
     */
    @Override
    protected synchronized void loadChildren() {
        boolean ctxEnabled = context.isEnabled();

        try  {
            context.setEnabled(false);

            releaseChildren();
            createChildList();

            ViewpointRepository viewpointRep = new ViewpointRepository();
            List viewpoints = viewpointRep.getViewpoints(viewpointModel.getRoot());

            for(Iterator i = viewpoints.iterator(); i.hasNext();) {
                Viewpoint viewpoint = (Viewpoint) i.next();
                Iterator j = viewpoint.entryIterator(false);
                for(; j.hasNext();) {
                    Viewpoint2 viewpoint2 = (Viewpoint2) j.next();
                    if(viewpoint2.isVisible()) {
                        addViewpointNode(viewpoint2.getKey());
                    }
                }
            }
        }
        finally {
            context.setEnabled(ctxEnabled);
        }
    }

    /**
     * Each call adds a new node in sorted position, carrying the folder's filter and listener, and
     * then notifies the tree.
     */
    void addViewpointNode(ElementKey element) {
        ViewpointNode node = new ViewpointNode(element, context);
        node.setParent(this);

        addChildSorted(node);

        node.setFilter(filter);
        node.setListener(getListener());

        fireNodeAdded(node);
    }

    void removeViewpointNode(ElementKey element) {
        // Walks from the last child down, so removing one child does not shift the children not
        // yet visited. Every node whose key is the very same object is removed.
        for(int n = getChildCount() - 1; n >= 0; --n) {
            TreeNode child = getChildAt(n);

            if(child instanceof ViewpointNode &&
                    ((ViewpointNode) child).getModelElement() == element) {
                remove((ViewpointNode) child);
            }
        }
    }

    /**
     * @see javax.swing.tree.TreeNode#isLeaf()
     */
    @Override
    public boolean isLeaf() {
        return false;
    }

    @Override
    public void setParent(MutableTreeNode newParent) {
        // Only a change of parent resubscribes. For example, moving under a node that is not a
        // RelationshipContainerNode, or to null, disposes the subscription.
        if(getParent() != newParent) {
            ModelRepository2 viewpointModel;

            if(newParent instanceof RelationshipContainerNode) {
                viewpointModel = ((RelationshipContainerNode) newParent).getModel();
            } else {
                viewpointModel = null;
            }

            setViewpointModel(viewpointModel);
        }

        super.setParent(newParent);
    }
}
