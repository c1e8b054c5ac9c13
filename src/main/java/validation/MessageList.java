package validation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import refactor.preview.Reporter;

/**
 * Manages validation information.
 *
 */
public class MessageList
{
    /**
     * Holds Message2 instances only, in insertion order; add is the only way in.
     */
    private List items;

    /**
     * Constructor.
     */
    public MessageList()
    {
        this.items = new ArrayList();
    }

    /**
     * Gets this list as an array.
     * @return an array of messages.
     */
    public Message2[] toArray()
    {
        // A presized array is passed so the result's runtime type is Message2[] and the cast
        // succeeds.
        return (Message2[])this.items.toArray( new Message2[this.items.size()] );
    }

    /**
     * Gets the number of items in this list.
     * @return the size.
     */
    public int size()
    {
        return this.items.size();
    }

    /**
     * Gets an item from this list.
     * @param index the requested index.
     * @return the message.
     */
    public Message2 get( int index )
    {
        return (Message2)this.items.get( index );
    }

    /**
     * Instantiates and returns an iterator for this
     * message list.
     * @return the iterator.
     */
    public Iterator iterator()
    {
        return this.items.iterator();
    }

    /**
     * Adds a message to this list.
     * @param message the message to add.
     * @return true always.
     */
    public boolean add( Message2 message )
    {
        // ArrayList.add always returns true; null messages are accepted.
        return this.items.add( message );
    }

    /**
     * Sends this message list to another
     * reporter.
     * @param reporter the reporter to send to.
     */
    public void reportTo( Reporter reporter )
    {
        int size = this.items.size();
        // Size is read once, so messages added by the reporter during the loop are not sent.
        for ( int i = 0; i < size; i++ )
        {
            // Sent in insertion order.
            reporter.report( (Message2)this.items.get( i ) );
        }
    }

    /**
     * Determines if this list is empty or not.
     * @return true if empty; false otherwise.
     */
    public boolean isEmpty()
    {
        return this.items.size() == 0;
    }

}
