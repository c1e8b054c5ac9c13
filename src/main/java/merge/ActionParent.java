package merge;

import java.beans.PropertyChangeListener;

/**
 * This class defines the parent functionality needed
 * by a parent node represented in the merge process.
 */
public interface ActionParent
{
    /**
     * Event names for addListener; both parent types fire them on each child change.
     */
    static final String CHILD_ADDED_EVENT = "childAdded";
    static final String CHILD_REMOVED_EVENT = "childRemoved";


    /**
     * Returns the file name of this parent.
     *
     * @return The name of this parent
     */
    public String getName();


    /**
     * Inserts the node as a child to the target parent
     *
     * @param node The child node
     */
    void addChild( ActionNode node );


    /**
     * Removes the child of this parent
     *
     * @param node The node being removed
     */
    void removeChild( ActionNode node );


    /**
     * Returns this tree elements children.
     *
     * @return Array of this nodes children
     */
    ActionNode[] getChildren();


    /**
     * Obtains the tree root.
     *
     * @return The tree's root instance (an ActionTree)
     */
    ActionTree getRoot();


    /**
     * Attaches a listener to monitor change events defined for
     * parents (see constants defined in this class interface).
     *
     * @param eventName The type of event to receive
     * @param listener The listener to monitor this event
     */
    void addListener( String eventName, PropertyChangeListener listener );
}
