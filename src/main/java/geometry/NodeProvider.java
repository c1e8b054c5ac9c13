package geometry;

/**
 * An item that the overlap search of Sorter places by its bounding box.
 */
public interface NodeProvider
{
    public BoundingRect getBounds( );
}
