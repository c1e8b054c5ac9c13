/*
 * Shows one child per entry of an IdMapper, each made from the entry's item by the NodeFactory2
 * singleton. It also puts itself among the root's extra children, or takes itself out, as entries
 * appear or vanish. The constructor registers the node as an observer, and only detach removes it
 * again. Updates, whether notified or started by refresh, do nothing while the context is
 * inactive.
 */
package app.browser3;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.reverse.IdMapper;
import app.reverse.ReverseEntry;
import app.reverse.ReverseItem;
import app.model.ModelRelationship;
import app.evneren.BaseTreeNode;
import app.evneren.NodeFactory2;
import app.galriza.DiagramModeSetting2;

/**
 * Browser tree node for the Instant Reverse folder. It observes the reverse model
 * and rebuilds its children when the model changes.
 */
public class InstantReverseNode extends BaseTreeNode implements Observer
{
    /**
     * This is an untranslated key. The constructor translates it once, so the label keeps the
     * language in force when the node was made.
     */
    public static final String INSTANT_REVERSE = "Instant Reverse";
    private IdMapper model;
    private String displayName = null;
    /**
     * Both folder icons are loaded once per node, at construction.
     */
    private ImageIcon openIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/JavaResourceOpenFolder.png");
    private ImageIcon closeIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/JavaResourceCloseFolder.png");

    public InstantReverseNode(DiagramModeSetting2 theContext, IdMapper theModel)
    {
        super(null, theContext);
        model = theModel;
        // Registration happens before any update can arrive. Call detach when the node is dropped
        // so the model lets go of it.
        model.addObserver(this);
        displayName = LanguageManager.getInstance().translate(INSTANT_REVERSE);
    }

    public void detach()
    {
    	model.removeObserver(this);
    }

    public ReverseItem[] getModelItems()
    {
        // This returns null when the model gives no array and an empty array for zero entries.
        // Otherwise index i holds the item of entry i, so 3 entries give 3 items.
        ReverseEntry[] array = model.getEntries();
        ReverseItem[] ret = null;
        if (null != array)
        {
            ret = new ReverseItem[array.length];
            for (int i = 0; i < array.length; i++)
            {
                ret[i] = array[i].getItem();
            }
        }
        return ret;
    }

    /** The files of the model's entries, in entry order; null when the model has no entry array. */
    public app.codesync4.FileNode2[] getEntries()
    {
        ReverseItem[] items = getModelItems();
        if (items == null)
        {
            return null;
        }
        app.codesync4.FileNode2[] nodes = new app.codesync4.FileNode2[items.length];
        for (int i = 0; i < items.length; i++)
        {
            nodes[i] = items[i].getNode();
        }
        return nodes;
    }

    /** The node's label, as getKindName shows it. */
    public String getLabel()
    {
        return getKindName();
    }

    public ImageIcon getOpenIcon()
    {
        return openIcon;
    }

    public ImageIcon getCloseIcon()
    {
        return closeIcon;
    }

    @Override
    public Object getUserObject()
    {
        return model;
    }

    public void refresh()
    {
        // Takes the same path as a model notification, with both arguments null, which update
        // never reads.
        update(null, null);
    }

    public void update(Observable obj, Object arg)
    {
        if (context.isActive())
        {
            // Children are reloaded only when a child list already exists.
            if (hasChildList())
            {
                loadChildren();
            }
            // Under a RootNode, visibility follows the entry count. With entries and not yet among
            // the root's children (getIndex returns -1), the node is added as an extra child. With
            // no entries it is removed.
            if (getParent() instanceof RootNode)
            {
                RootNode root = (RootNode)getParent();
                if (!isLeaf() && getParent().getIndex(this) == -1)
                {
                    root.addExtraChild(this);
                }
                else if (isLeaf())
                {
                 root.removeExtraChild(this);
                }
            }
            // This fires on every update made while the context is active, whether or not anything
            // under the root changed.
            fireNodeChanged();
        }
    }

@Override
protected void addRelatedChild(ModelRelationship relation)
{
}

@Override
protected void createChildren()
{
}

    	@Override
    	public String getKindName()
    	{
    		return displayName;
    	}

    	@Override
    	public boolean isLeaf()
    	{
    	    // A null array or a zero-length array both make the node a leaf.
    	    ReverseEntry[] array = model.getEntries();

    		boolean ret = true;

    		if (null != array) {
    			ret = (0 == array.length);
    		}

    		return ret;
    	}

    	@Override
    	protected void loadChildren()
    	{
    		releaseChildren();

    		ReverseEntry[] array = model.getEntries();

    		createChildList();

    		if (null != array)
    		{
    			// populate entries
    			for (int i = 0; i < array.length; i++)
    			{
    				BaseTreeNode temp = NodeFactory2.getInstance().createReverseNode(
    					array[i].getItem(), context);
    				temp.setParent(this);
    				// Children go in through addChildSorted, so their order need not match entry
    				// order the way getEntries does.
    				addChildSorted(temp);
    				temp.setListener(getListener());
    			}

    			// For an empty or null array, releaseChildren runs after createChildList, yet
    			// childrenLoaded is still set below. The node therefore counts as loaded with no
    			// children.
    			if (0 == array.length) {
    				releaseChildren();
    			}
    		}
    		else
    		{
    			releaseChildren();
    		}

    		childrenLoaded = true;
    	}

        @Override
        public String getDisplayText()
        {
            return getKindName();
        }

        @Override
        public synchronized void rebuildChildren()
        {
            if (hasChildList())
            {
                for (Enumeration e = children(); e.hasMoreElements(); )
                {
                    Object child = e.nextElement();
                    if (child instanceof BaseTreeNode)
                    {
                        ((BaseTreeNode)child).rebuildChildren();
                    }
                }
            }
        }

        public void reload()
        {
    		// The model is refreshed before the children are reloaded. Unlike update, this ignores
    		// context.isActive and leaves the root alone.
    		model.refresh();
    		loadChildren();
        }

        @Override
        public String getDisplayName()
        {
            return getKindName();
        }

        @Override
        public Icon getIcon(boolean expanded)
    	{
    		// The open-folder icon is used when expanded, the closed one otherwise.
    		return expanded ? getOpenIcon() : getCloseIcon();
    	}
}
