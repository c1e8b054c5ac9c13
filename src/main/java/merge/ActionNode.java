package merge;

import app.checkin.serial.ConflictInfo;
import app.checkin.serial.TwFileValue;
import app.filetree2.ChangeNotifier;
import app.filetree2.RevisionInfo;
import app.filetree2.VersionedItem;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a node in the merge process.
 * The node is composed of different properties that define
 * the state of this node during the merge process.
 */
public class ActionNode extends ChangeNotifier implements ActionParent
{
    public static final String NAME_PROP = "name";
    public static final String PARENT_PROP = "parent";
    public static final String DELETED_PROP = "deleted";
    public static final String CONFLICT_SOLUTION_PROP = "conflictSolution";
    public static final String ACTION_ADDED_PROP = "actonAdded";
    public static final String ACTION_REMOVED_PROP = "actionRemoved";

    private final ActionTree root;

    private VersionedItem change;
    private TwFileValue entry;
    private final ConflictInfo record;

    private RevisionInfo solution;
    private final String originalName;
    private final boolean directory;
    private final boolean deleted;

    private String currentName;
    private final String attributes;
    private ActionParent parent;
    private List<ActionNode> children;


    /**
     * Constructor
     *
     * @param root The tree this node belongs to
     * @param change The local file instance
     * @param entry The server file entry
     * @param record The server's conflict record
     */
    public ActionNode( ActionTree root, VersionedItem change, TwFileValue entry, ConflictInfo record )
    {
        this.root = root;
        this.change = change;
        this.entry = entry;
        this.record = record;

        // A local item without a server entry, or a conflicted one, keeps its local identity.
        // Otherwise the entry must not be null, or the else branch throws.
        if ( ( change != null )
            && ( entry == null || change.hasAction( 'C' ) ) )
        {
            // added or conflict.
            this.originalName = change.getDescription(); // name
            this.directory = change.isFolder();
            this.currentName = change.getName16();
            this.attributes = change.getParentDirectory();
            this.deleted = change.hasAction( 'D' );
        }
        else
        {
            // Server-side nodes use the twId as name, matching the keys used for them in
            // ActionTree.
            this.originalName = entry.getTwId();
            this.directory = entry.isDirectory();
            // Local R, M and D marks override the server's name, parent and deletion for this
            // node.
            if ( ( change != null ) && change.hasAction( 'R' ) )
            {
                this.currentName = change.getName16();
            }
            else
            {
                this.currentName = entry.getName();
            }

            if ( ( change != null ) && change.hasAction( 'M' ) )
            {
                this.attributes = change.getParentDirectory();
            }
            else
            {
                this.attributes = entry.getParentTwId();
            }

            if ( ( change != null ) && change.hasAction( 'D' ) )
            {
                this.deleted = change.hasAction( 'D' );
            }
            else
            {
                this.deleted = entry.isDelete();
            }
        }
    }


    /**
     * Obtains the root tree for this node.
     */
    public ActionTree getRoot()
    {
        return root;
    }


    /**
     * Returns the uncommitted file structure that is local to this node.
     *
     * @return The local uncommitted file instance
     */
    public VersionedItem getChange()
    {
        return change;
    }

    public void setChange( VersionedItem change )
    {
        this.change = change;
    }


    /**
     * Returns the entry from the server that relates to this node's local file.
     * This value can be null and should be checked for success (null check).
     *
     * @return This node's remote file value server representation
     */
    public TwFileValue getEntry()
    {
        return entry;
    }


    /**
     * Updates the server entry object that represents this node's server information.
     * @param entry The server file entry (may be null)
     */
    public void setEntry( TwFileValue entry )
    {
        this.entry = entry;
    }


    /**
     * Returns the conflict record that is known by the server that
     * relates to this node. This value can be null if there is no conflict.
     *
     * @return The server's conflict record (null if no record is known)
     */
    public ConflictInfo getRecord()
    {
        return record;
    }


    /**
     * Obtains the conflict solution chosen for this node.
     *
     * @return The solution to use
     */
    public RevisionInfo getSolution()
    {
        return solution;
    }


    /**
     * Updates the conflict solution of this node.
     *
     * @param solution The conflict solution
     */
    public void setSolution( RevisionInfo solution )
    {
        // Compares by identity, so an equal but distinct solution still fires an event.
        if ( solution != this.solution )
        {
            RevisionInfo oldAction = this.solution;
            this.solution = solution;
            firePropertyChange( CONFLICT_SOLUTION_PROP, oldAction, this.solution );
        }
    }


    /**
     * Returns the current name this node is being merged to.
     *
     * @return The name this node is being merged to
     */
    public String getCurrentName()
    {
        return currentName;
    }


    /**
     * Assigns a new name for this node.
     *
     * @param name The new name for this node
     */
    public void setCurrentName( String name )
    {
        if ( !isSameValue( this.currentName, name ) )
        {
            String oldValue = this.currentName;
            this.currentName = name;
            firePropertyChange( NAME_PROP, oldValue, this.currentName );
        }
    }


    /**
     * Returns the key of this node's parent (the parent directory
     * or the parent twId).
     *
     * @return The parent key
     */
    public String getAttributes()
    {
        return attributes;
    }


    /**
     * Indicates if this node is considered as deleted.
     *
     * @return True if deleted, false if not
     */
    public boolean isDeleted()
    {
        return deleted;
    }


    /**
     * Returns the name of this node (the original name).
     *
     * @return Returns the name of this node
     */
    public String getName()
    {
        return originalName;
    }


    /**
     * Returns true if this is a folder and false if not. This
     * value is not likely to change for the node.
     *
     * @return True if node is a folder, and false if not
     */
    public boolean isDirectory()
    {
        return directory;
    }


    /**
     * Obtains the file revision from this node.
     *
     * @return The revision parsed from the node's data
     */
    public int getRevision()
    {
        int revision = -1;

        // The conflict record's revision takes priority over the entry's; -1 means neither exists.
        if ( record != null )
        {
            revision = record.getRevision();
        }
        else if ( entry != null )
        {
            revision = entry.getRevision();
        }

        return revision;
    }


    /**
     * Obtains the parent node, if there is one, for this node.
     * It's possible to not have a parent node.
     *
     * @return This node's parent (if one)
     */
    public ActionNode getParentNode()
    {
        ActionNode result = null;

        // Returns null when the parent is the tree root, which is why ChildCountComparator stops
        // there.
        if ( parent instanceof ActionNode )
        {
            result = (ActionNode)parent;
        }

        return result;
    }


    /**
     * The node's parent (a node or the tree root).
     */
    public ActionParent getParent()
    {
        return parent;
    }


    /**
     * Updates the parent of this node.
     *
     * @param parent The parent assigned to this node
     */
    public void setParent( ActionParent parent )
    {
        // Keeps the parent link and the child lists consistent: the old parent is left before the
        // new one is joined.
        if ( this.parent != parent )
        {
            ActionParent oldParent = this.parent;

            if ( this.parent != null )
            {
                this.parent.removeChild( this );
            }

            this.parent = parent;
            if ( this.parent != null )
            {
                this.parent.addChild( this );
            }

            firePropertyChange( PARENT_PROP, oldParent, this.parent );
        }
    }


    /**
     * Inserts the node as a child to the target parent
     *
     * @param node The child node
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
     * Removes the child of this parent
     *
     * @param node The node being removed
     */
    public void removeChild( ActionNode node )
    {
        if ( children != null )
        {
            children.remove( node );
        }

        // Fires even when the node was not a child.
        firePropertyChange( CHILD_REMOVED_EVENT, node, null );
    }


    /**
     * Returns this tree elements children.
     *
     * @return Array of this nodes children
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


    /**
     * Determines if this node has any children.
     *
     * @return True if children, and false if not
     */
    public boolean hasChildren()
    {
        boolean children = false;

        if ( this.children != null && !this.children.isEmpty() )
        {
            children = true;
        }

        return children;
    }

}
