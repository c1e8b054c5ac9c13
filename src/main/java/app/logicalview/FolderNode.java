/*
 * Tree node for a model container (Connector) whose child nodes are built lazily from the model's
 * elements and can be discarded again some time after a collapse. The children list is null until
 * load() builds it on will-expand; while it is null, the node reports one placeholder child if the
 * model has elements, and model events only trigger notifyListener. Each child node shares this
 * node's listener and filter, and the filter decides which model elements get nodes. Structural
 * changes go out to the listener through fireNodesInserted, fireNodesRemoved and
 * fireStructureChanged. load, release, insertChild and remove lock on the node, and ReloadTask
 * takes the same lock before it releases the children.
 */
package app.logicalview;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import app.galriza.LevelOption;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.diagram.Connector;
import app.model.ModelChildListener;
import app.model.ModelElement2;
import app.altalix.IconLoader;

public class FolderNode extends ModelNode implements FilterHolder {
    /**
     * Created for each node and registered on the Connector in setModelElement; detachModel
     * removes it again when a parent drops this node.
     */
    private ModelChildListener childListener = new ChildEventListener(this);
// the filter is simply passed to the children
    private ElementFilter filter2;
    private java.beans.PropertyChangeListener propertyListener2 = new PropertyRefreshListener(this);
    /**
     * Null means not loaded: most methods then do nothing and isEditable is false. Once loaded, it
     * holds only children whose element passed the filter.
     */
    ArrayList children = null;
    /**
     * Set by load and syncChildren; unload clears it but keeps the list.
     */
    private boolean loaded = false;
    /**
     * Pending delayed release started by onCollapse; null when none is scheduled.
     */
    private ReloadTask reloadTask = null;
    // load icons
    private Icon openIcon = IconLoader.loadIcon("icons/toolbar/OpenFolder.png");
    private Icon closedIcon  = IconLoader.loadIcon("icons/toolbar/CloseFolder.png");
    
    public FolderNode(LevelOption m) {
      super(m);
    }

    /**
     * Listeners are attached only when the element is a Connector; other elements get none.
     */
    public void setModelElement(ModelElement2 m) {
        super.setModelElement(m);
        if( m instanceof Connector ) {
            ((Connector)m).addChildListener(childListener);
            ((Connector)m).addPropertyChangeListener(propertyListener2);
        }
    }
    
    protected ModelChildListener getChildListener() {
    	return childListener;
    }
    
    public Icon getOpenIcon() {
        return openIcon;
    }

    public Icon getClosedIcon() {
        return closedIcon;
    }
    
    public java.lang.String getDisplayName() {
    	return ((Connector)getModelElement()).getName();
    }
        
    protected void initChildren() {
        children = new ArrayList();
    }

    protected boolean isChildrenEmpty() {
        if( children != null )
            return children.isEmpty();
        return true;
    }
    
    protected void insertItem(int index, Object item) {
        if( children != null )
            children.add(index, item);
    }

    protected void removeItem(Object item) {
        if( children != null )
            children.remove(item);
    }

    protected boolean isEditable() {
    	return children != null;
    }
    
    public ElementFilter getFilter() {
    	return filter2;
    }

    /**
     * No list is rebuilt here; accepts() applies the new filter at the next load or syncChildren.
     */
    public void setFilter(ElementFilter newFilter) {
    	filter2 = newFilter;
        refilterChildren();
    }
    
// Test whether the object shall be displayed
    public boolean accepts(Object o) {
        if( filter2 != null )
            return filter2.accepts(o);
        // Without a filter, every element is shown.
        return true;
    }
    
    protected void refilterChildren() {
    	if( children != null ) {
            // refilter all children
        	for( Enumeration en = children(); en.hasMoreElements();  ) {
            	Object c = en.nextElement();
            	if( c instanceof FolderNode ) {
                	((FolderNode)c).setFilter(getFilter());
            	}
        	}
            
    	}
    }
    
    /**
     * Positions at or past the end append, so an out-of-range index still lands at the tail: with
     * 2 children, pos 5 puts the node at index 2.
     */
    protected synchronized void insertChild(int pos, ModelNode n) {
        if( children != null ) {

        	if( pos < children.size() )
            	children.add(pos, n);
        	else
            	children.add(n);

            n.setParent(this);

            // The new child shares this node's listener and, if it is a folder, its filter, so
            // events and filtering reach the whole subtree.
            n.setListener(getListener());
            if( n instanceof FolderNode )
                ((FolderNode)n).setFilter(getFilter());
        }
    }    
    
    protected void addChild(ModelNode n) {
        if( children != null )
            insertChild(children.size(), n);
    }
    
    /**
     * Undoes insertChild. It clears the parent and listener, and for a folder it also unhooks the
     * Connector listeners, drops the filter and calls detachListeners, so a discarded subtree
     * stops reacting to the model.
     */
    protected void removeChild(ModelNode n) {
        if( children != null ) {
            children.remove(n);
            // explicitly detach from parent
			n.setParent(null);
      		n.setListener((EvneRenListener)null);
            if( n instanceof FolderNode ) {
        		FolderNode dc = (FolderNode) n;
        		dc.detachModel();
        		dc.setFilter((ElementFilter)null);
        		dc.detachListeners();
            }
        }
    }
    
// TreeNode implementation
    public Enumeration children() {
        return new ChildEnumeration(this);
    }
    
    public boolean getAllowsChildren() {
        return true;
    }

    /**
     * An index past the end is clamped to the last child; returns null when the children are not
     * loaded.
     */
    public javax.swing.tree.TreeNode getChildAt(int pos) {
        if( children != null ) {
            if( pos >= children.size() ) pos = children.size() - 1;
            return (TreeNode)children.get(pos);
        }
        return null;
    }

    public int getChildCount() {
        // Before loading, a non-leaf reports one child, so the tree shows an expand handle without
        // creating nodes; whether it is a leaf comes from the model's element count.
        if( children == null ) return isLeaf() ? 0 : 1;
        return children.size();
    }

    public int getIndex(TreeNode node) {
        return children.indexOf(node);
    }

    public boolean isLeaf() {
        return ((Connector)getModelElement()).getElementCount() == 0;
    }
    
// MutableTreeNode implementation
    public void insert(MutableTreeNode newChild, int childIndex) {
        if( newChild instanceof ModelNode ) {
            insertChild(childIndex, (ModelNode)newChild);
            // Reports the position actually used, which differs from childIndex when that was past
            // the end: with 2 children, inserting at 5 reports index 2.
            int index = getIndex(newChild);
            fireNodesInserted(new int[]{index});
        }
    }

    public void remove(int pos) {
        if( children != null )
            remove((MutableTreeNode)getChildAt(pos));
    }

    public synchronized void remove(MutableTreeNode child) {
        if( child instanceof ModelNode && children != null ) {
          	// The index is read before removal because indexOf would return -1 afterwards.
          	int index = getIndex(child);
           	removeChild((ModelNode) child);
            fireNodesRemoved(new int[]{index}, new ModelNode[]{(ModelNode)child});
        }
    }
    
    /**
     * Restarts the release countdown: any earlier task is cancelled, and a new thread releases the
     * children after ReloadTask.DELAY_MILLIS unless onExpand cancels it first.
     */
    public void onCollapse() {
        if( reloadTask != null )
            reloadTask.setActive(false);
        reloadTask = new ReloadTask(this);
        new Thread(reloadTask).start();
    }
    
    /**
     * Cancels the pending release. unload then keeps the children but reports a structure change
     * and clears the loaded flags down the subtree.
     */
    public void onExpand() {
        if( reloadTask != null ) {
            reloadTask.active = false;
            reloadTask = null;
        }
        unload();
    }
    
    public void onWillExpand() {
        if( children == null )
            load();
    }

    protected void unload() {
        if( children != null && loaded ) {
            // just notify
            fireStructureChanged();
        	// Each folder child runs its own check, so children that are not loaded are left as
        	// they are.
        	for( int i=0; i < children.size(); i++ )
                if( children.get(i) instanceof FolderNode )
              		((FolderNode)children.get(i)).unload();
            loaded = false;
        }
    }

    /**
     * Rebuilds from scratch. release drops any old subtree, then only accepted elements get nodes,
     * and index counts only those, so positions stay contiguous: with elements A, B and C where B
     * is rejected, A goes to 0 and C to 1.
     */
    protected synchronized void load() {
    	int index = 0;

    	release();

      	Connector dc = (Connector)getModelElement();
      	int cnt = dc.getElementCount();
      	children = new ArrayList();

      	for( int i=0; i < cnt; i++ ) {
        	ModelElement2 child = dc.getElement(i);
        	if( accepts(child) ) {
                insertChild(index, NodeFactory.getInstance().createNode(child, getDiagram()));
        		index++;
            }
      	}

      	loaded = true;
  	}

    /**
     * Returns the node to the unloaded state (children null) after cancelling any pending reload
     * task.
     */
    public synchronized void release() {    
    	if( children != null ) {
        	ModelNode dn;

        	if( reloadTask != null ) {
            	reloadTask.setActive(false);
            	reloadTask = null;
        	}

        	// release child nodes, too
        	for( int i = children.size() - 1; i >= 0; i-- ) {
                dn = (ModelNode) children.get(i);
                removeChild(dn);
                if( dn instanceof FolderNode )
                  	((FolderNode) dn).release();
            }
            children.clear();
            children = null;
        }
    }

    protected void attachListeners(ModelElement2 m) {
    }
    
    private void detachModel() {
        ((Connector)getModelElement()).removeChildListener(childListener);
        ((Connector)getModelElement()).removePropertyChangeListener(propertyListener2);
    }
    
    /**
     * Events go only to the listener set on this node; with none, they are dropped.
     */
    protected void fireNodesInserted(int[] indices) {
        if( listener != null )
            listener.onIndicesSelected(this, indices);
    }

    protected void fireNodesRemoved(int[] indices, ModelNode[] nodes) {
        if( listener != null )
            listener.onNodesSelected(this, indices, nodes);
    }
    
    protected void fireStructureChanged() {
        if( listener != null )
            listener.onNodeRemoved(this);
    }

    public Icon getIcon(boolean expanded) {
        return expanded ? getOpenIcon() : getClosedIcon();
    }
    
    /**
     * Passes the refresh down to each loaded child, which may recurse further; when not loaded,
     * nothing happens.
     */
    protected void refreshLabel() {
        if( isEditable() ) {
        	for( Enumeration en = children();  en.hasMoreElements(); ) {
            	Object c = en.nextElement();
            	if( c instanceof ModelNode ) {
                	((ModelNode)c).refreshLabel();
            	}
        	}
        }
    }
    
    /**
     * Brings a loaded subtree up to date with the model. Folders below are synced first, then
     * accepted elements that have no node are appended at the end; existing nodes are not removed
     * or reordered. When not loaded, only notifyListener is called.
     */
    public void syncChildren() {
        if( isEditable() ) {
            for( Enumeration en = children();  en.hasMoreElements(); ) {
                Object c = en.nextElement();
                if( c instanceof FolderNode )
                    ((FolderNode)c).syncChildren();
            }
          
            // New elements are gathered first and appended afterwards, so each lookup compares
            // against the children present before this pass.
            ArrayList added = new ArrayList();
            Connector dc = (Connector)getModelElement();
            int cnt = dc.getElementCount();
            
            for( int i = 0; i < cnt; i++ ) {
                ModelElement2 ch = dc.getElement(i);
                if( accepts(ch) ) {
                    if( findChildByUserObject(ch) == null )
                        added.add(ch);
                }
            }

            for( int i = 0, n=added.size(); i < n; i++ ) {
                ModelElement2 ch = (ModelElement2)added.get(i);
                addChild( NodeFactory.getInstance().createNode(ch, getDiagram()) );
            }
            // Marks the node loaded again even if unload had cleared the flag, since the list now
            // matches the model.
            loaded = true;
        } else {
            notifyListener();
        }
    }
    
    /**
     * Matches each child's user object by identity (==), not equals, so an equal but distinct
     * element counts as missing; returns null when nothing matches.
     */
    protected ModelNode findChildByUserObject(Object o) {
        ModelNode found = null;
        for( Enumeration en = children();  en.hasMoreElements(); ) {
            Object c = en.nextElement();
            if( ! (c instanceof ModelNode) )
                continue;
            ModelNode dn = (ModelNode) c;
            if( dn.getUserObject() == o ) {
                found = dn;
                break;
            }
        }
        return found;
    }
}
