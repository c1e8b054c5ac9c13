/*
 * OperationResult returned by createFolder; it keeps the item in its own field through overridden
 * accessors.
 */
package app.filetree2;

public class ItemResult extends OperationResult
{
    private VersionedItem item;

    @Override
    public VersionedItem getItem()
    {
        return item;
    }

    @Override
    public void setItem( VersionedItem item )
    {
        this.item = item;
    }
}
