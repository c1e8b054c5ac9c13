package project.model;

/**
 * A list of path infos, one of which can be current.
 */
public interface PathInfoList
{
    public boolean hasItems();
    
    /**
     * Answers null when pos is at or past the end of the list.
     */
    public PathInfo get4( int pos );
    
    public int indexOf4( PathInfo pathInfo );
    
    public PathInfo[] getItems();
    
    public int getCount();

    /**
     * Answers null until setCurrent has been called, and again after clear.
     */
    public PathInfo getCurrent();    
    
    public void clear();

/**
 * The item at pos, as get4 answers it.
 */
    default PathInfo get( int pos ) { return get4( pos ); }

/**
 * The position of the item, as indexOf4 answers it.
 */
    default int indexOf( PathInfo pathInfo ) { return indexOf4( pathInfo ); }
}
