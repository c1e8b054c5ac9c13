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
    public PathInfo get( int pos );
    
    public int indexOf( PathInfo pathInfo );
    
    public PathInfo[] getItems();
    
    public int getCount();

    /**
     * Answers null until setCurrent has been called, and again after clear.
     */
    public PathInfo getCurrent();    
    
    public void clear();
}
