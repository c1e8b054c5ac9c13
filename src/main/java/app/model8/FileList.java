/*
 * Keeps FileItem entries in insertion order, with duplicates allowed, and offers lookups over
 * them.
 */
package app.model8;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileList
{
    private List<FileItem> items = new ArrayList<>();
    
    public void add( FileItem item )
    {
        this.items.add( item );
    }
    
    public boolean isEmpty()
    {
        return this.items.isEmpty();
    }
    
    /**
     * True as soon as one item has a kind other than KIND_NONE; an empty list gives false.
     */
    public boolean hasAnyKind()
    {
        for( int i = 0, n = this.items.size(); i < n; i++ ) {
            if( this.items.get( i ).getKind() != FileItem.KIND_NONE ) {
                return true;
            }
        }
        return false;
    }
    
    public FileItem[] toArray()
    {
        // Returns a new array, so items added later do not show up in it.
        return this.items.toArray( new FileItem[this.items.size()] );
    }
    
    /**
     * Compares file names ignoring case and returns the first match, or null when none matches.
     */
    public FileItem findByName( String name )
    {
        for( int i = 0, n = this.items.size(); i < n; i++ ) {
            FileItem fi = this.items.get( i );
            if( fi.getFile().getName().equalsIgnoreCase( name ) ) {
                return fi;
            }
        }
        return null;
    }
    
    public Iterator<FileItem> iterator()
    {
        // The iterator walks the live list, so adding items during iteration can make it throw
        // ConcurrentModificationException.
        return this.items.iterator();
    }
}
