/*
 * Folder node listing the storyboards of a StoryboardModel. loadChildren builds one node per
 * registered StateMachine2 found under "WFScenario", and propertyChange keeps the list current as
 * the model adds and removes children. Removals run through RemoveStoryboardTask on the event
 * dispatch thread, which also drops the folder once it is empty. The model listener is added in
 * the constructor and removed in onDetach.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import app.galriza.DiagramModeSetting2;
import app.i18n.LanguageManager;
import app.model.ModelRelationship;
import app.model.StateMachine2;
import app.model.StoryboardModel;
import app.altalix.IconLoader;

/**
 * StoryboardsFolderNode is a class to show the storyboard list.
 */
public class StoryboardsFolderNode extends BaseTreeNode implements PropertyChangeListener {

    final StoryboardModel storyboardModel;
    final RelationshipContainerNode owner;

    static final public String STORYBOARDS_KEY = "Storyboards";

    /**
     * Every folder of this kind returns the same shared FOLDER_LOCK object, because it has no
     * model element of its own.
     */
    @Override
    public Object getUserObject() {
        return FOLDER_LOCK;
    }

    /**
     * Creates a StoryboardsFolderNode object.
     */
    public StoryboardsFolderNode(RelationshipContainerNode owner,
                                 StoryboardModel storyboardModel,
                                 DiagramModeSetting2 ctx) {
        super(null, ctx);
        this.owner = owner;
        this.storyboardModel = storyboardModel;
        this.storyboardModel.addPropertyChangeListener(this);
    }

    @Override
    protected void onDetach() {
        storyboardModel.removePropertyChangeListener(this);
        super.onDetach();
    }

    /**
     * The parent is set before sorted insertion, and the folder's filter and listener are passed
     * on before the tree is notified.
     */
    private void addStoryboardNode(BaseTreeNode node) {
        node.setParent(this);
        addChildSorted(node);
        node.setFilter(filter);
        node.setListener(getListener());
        fireNodeAdded(node);
    }

    @Override
    protected synchronized void loadChildren() {
        // The context is disabled while the list is rebuilt, so listeners that check isEnabled
        // ignore the events this raises. The prior state is restored in finally, even if loading
        // throws.
        boolean ctxEnabled = context.isEnabled();

        try {
            context.setEnabled(false);

            releaseChildren();
            createChildList();

            Iterator it = storyboardModel.childIterator("WFScenario");

            if (it != null && it.hasNext()) {
                NodeFactory2 fab = NodeFactory2.getInstance();

                do {
                    Object obj = it.next();

                    // only children the node factory supports
                    if (obj instanceof StateMachine2 &&
                            fab.isRegistered(obj)) {
                        BaseTreeNode newNode = NodeFactory2.getInstance().createNode(
                                obj, context);

                        if (newNode != null) {
                            addStoryboardNode(newNode);
                        }
                    }
                } while (it.hasNext());
            }

            childrenLoaded = true;
        } finally {
            context.setEnabled(ctxEnabled);
        }
    }

    @Override
    public Icon getIcon(boolean b) {
        ImageIcon back;

        if (b) {
            back = IconLoader.load("icons/toolbar/OpenFolder.png");
        } else {
            back = IconLoader.load("icons/toolbar/CloseFolder.png");
        }

        return back;
    }

    /**
     * Returns true if this node is a leaf.
     * 
     * @see javax.swing.tree.TreeNode#isLeaf()
     */
    @Override
    public final boolean isLeaf() {
        // Always reports a branch, so the folder stays expandable even when no storyboards are
        // loaded.
        return false;
    }

    @Override
    protected void addRelatedChild(ModelRelationship releationship) {
    }

    /**
     * Ignored here. It does not have a valid ModelElement object.
     */
    @Override
    protected void createChildren() {
    }

    @Override
    public String getDisplayName() {
        return label;
    }

    /**
     * Translated once when the class is initialised, so all instances share this text.
     */
    static final public String label =
            LanguageManager.getInstance().translate(STORYBOARDS_KEY);
    static final public Object FOLDER_LOCK = new Object();

    @Override
    public String getKindName() {
        return label;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String propName = e.getPropertyName();

        if ("childAdded".equals(propName)) {
            Object obj = e.getNewValue();

            if (obj instanceof StateMachine2) {
                boolean toAdd = true;

                StateMachine2 child = (StateMachine2) obj;
                // A child that already has a node is skipped, so a repeated childAdded does not
                // create a second node; a null from the factory adds nothing.
                BaseTreeNode node = findChildByUserObject(child);

                if (node != null) {
                    toAdd = false;
                }

                if (toAdd) {
                    BaseTreeNode newNode = NodeFactory2.getInstance().createNode(
                            child, context);

                    if (newNode != null) {
                        addStoryboardNode(newNode);
                    }
                }
            }
        } else if ("childRemoved".equals(propName)) {
            Object obj = e.getOldValue();

            if (obj instanceof StateMachine2) {
                StateMachine2 element = (StateMachine2) obj;
                BaseTreeNode detached = findChildByUserObject(element);

                if (detached != null) {
                    Runnable task = new RemoveStoryboardTask(this, detached);

                    // Tree changes must happen on the event dispatch thread; from any other thread
                    // the removal is queued there instead.
                    if (SwingUtilities.isEventDispatchThread()) {
                        task.run();
                    } else {
                        SwingUtilities.invokeLater(task);
                    }
                }
            }
        }
    }
}
