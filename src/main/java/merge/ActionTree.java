package merge;

import app.checkin.serial.ConflictInfo;
import app.checkin.serial.TwFileValue;
import app.filetree2.ChangeNotifier;
import app.filetree2.Project2;
import app.filetree2.VersionedItem;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a complete tree of nodes
 * that contribute to the merge process.
 */
public class ActionTree extends ChangeNotifier implements ActionParent
{
    /**
     * Insertion ordered, so getNodes returns nodes in the order they were added; a duplicate key
     * replaces the earlier node.
     */
    private Map<String, ActionNode> nodesByName;
    private List<ActionNode> children;

    /**
     * The uncommitted file structure locally.
     */
    private final Project2 writer;


    /**
     * Default Constructor
     *
     * @param writer The local file structure
     */
    public ActionTree( Project2 writer )
    {
        nodesByName = new LinkedHashMap<String, ActionNode>();
        this.writer = writer;
    }


    public Project2 getWriter()
    {
        return writer;
    }


    /**
     * Obtains all nodes from this tree.
     *
     * @return All nodes from this tree
     */
    public ActionNode[] getNodes()
    {
        // Includes every node, including ones later pruned from the child lists.
        return nodesByName.values().toArray( new ActionNode[nodesByName.size()] );
    }


    /**
     * Creates a new node for the tree.
     *
     * @param key The node's key
     * @param change The written [local] representation
     * @param entry The serialized server value
     * @param record The conflict record
     * @return The node that was created
     */
    public ActionNode addNode( String key, VersionedItem change, TwFileValue entry, ConflictInfo record )
    {
        ActionNode node = new ActionNode( this, change, entry, record );
        // Adding does not attach the node to a parent; that is left to applyActions.
        nodesByName.put( key, node );
        return node;
    }


    /**
     * Finds a node by it's assigned 'name'.
     *
     * @param name The name of the node to find
     * @return The instance of the node (or null if not found)
     */
    public ActionNode findNode( String name )
    {
        ActionNode node = null;
        if ( name != null )
        {
            node = nodesByName.get( name );
        }

        return node;
    }


    /**
     * Resolves name to parent (this can be the root or a node).
     *
     * @param name The name of the parent
     * @return The parent interface
     */
    public ActionParent resolveParent( String name )
    {
        ActionParent result = null;

        if ( name != null )
        {
            result = findNode( name );
        }

        if ( result == null )
        {
            // A null or unknown parent key resolves to the root instead of null.
            result = this;
        }

        return result;
    }


    /**
     * Returns this node. This is the root.
     *
     * @return This node represents the root
     */
    public ActionTree getRoot()
    {
        return this;
    }


    /**
     * Returns null because this node is the root and
     * has no relevant name.
     *
     * @return Null is the result
     */
    public String getName()
    {
        // Null, so code keyed by name must not treat the root as a node.
        return null;
    }


    /**
     * Adds a node to this root tree.
     *
     * @param node The node to add
     */
    public void addChild( ActionNode node )
    {
        if ( children == null )
        {
            children = new ArrayList<ActionNode>();
        }

        children.add( node );
        firePropertyChange( CHILD_ADDED_EVENT, null, node );
    }


    /**
     * Removes a child from the list. The child might not
     * be part of this tree.
     *
     * @param node The node to remove from the list
     */
    public void removeChild( ActionNode node )
    {
        if ( children != null )
        {
            children.remove( node );
        }

        firePropertyChange( CHILD_REMOVED_EVENT, node, null );
    }


    /**
     * Fetches all nodes from this root tree. This method
     * will return null if there are no nodes in the tree.
     *
     * @return The nodes in the tree (null if none)
     */
    public ActionNode[] getChildren()
    {
        ActionNode[] result = null;

        if ( children != null )
        {
            result = new ActionNode[children.size()];
            result = children.toArray( result );
        }

        return result;
    }
}
