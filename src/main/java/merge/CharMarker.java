package merge;

/**
 * Holds a mark character. This class is not thread safe.
 */
public class CharMarker
{
    /**
     * Mutable through setMarker, so a shared instance can change under other holders.
     */
    private char marker;

    public CharMarker( char marker )
    {
        this.marker = marker;
    }


    /**
     * Fetches the current marker in this type.
     *
     * @return The character marker
     */
    public char getMarker()
    {
        return marker;
    }


    /**
     * Assigns/changes the marker.
     *
     * @param marker The character to use as a node mark
     */
    public void setMarker( char marker )
    {
        this.marker = marker;
    }
}
