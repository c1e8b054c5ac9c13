/*
 * Outcome of a sync operation: a success flag that starts false, an optional item, and a message
 * list created on the first addMessage.
 */
package app.filetree2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OperationResult
{
    private boolean success;
    private List messages;
    private VersionedItem item;

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess( boolean success )
    {
        this.success = success;
    }

    public String[] getMessages()
    {
        // Returns null, not an empty array, when no message was ever added or set.
        return ( String[] )( messages == null ? null : messages.toArray( new String[ messages.size() ] ) );
    }

    public void setMessages( String[] messages )
    {
        // Copies the array into a new mutable list, so later addMessage calls still work.
        this.messages = new ArrayList( Arrays.asList( messages ) );
    }

    public void addMessage( String message )
    {
        if ( messages == null )
        {
            messages = new ArrayList();
        }
        messages.add( message );
    }

    public VersionedItem getItem()
    {
        return item;
    }

    public void setItem( VersionedItem item )
    {
        this.item = item;
    }
}
