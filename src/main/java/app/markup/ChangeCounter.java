/*
 * Three counters start at zero and each record call adds one to its count.
 */
package app.markup;

// Utility for recording and reporting information about pending changes to the model
public class ChangeCounter
{
    private int created = 0;
    private int modified = 0;
    private int deleted = 0;

    public void recordCreated()
    {
        created++;
    }

    public void recordModified()
    {
        modified++;
    }

    public void recordDeleted()
    {
        deleted++;
    }

    /**
     * The add methods are other names for the record methods and change the same counters.
     */
    public void addAdded()
    {
        recordCreated();
    }

    public void addChanged()
    {
        recordModified();
    }

    public void addDeleted()
    {
        recordDeleted();
    }

    public boolean isEmpty()
    {
        return isUnchanged();
    }

    public boolean isUnchanged()
    {
        // True only while all three counts are zero, so one recorded change of any kind makes it
        // false.
        return (created == 0) && (deleted == 0) && (modified == 0);
    }

    public String summary()
    {

        // For 2 created, 0 deleted and 3 modified this gives "Created: 2, Deleted: 0, Modified
        // Properties: 3".
        return   "Created: "+created+", Deleted: "+deleted+", Modified Properties: "+modified;
    }
}
