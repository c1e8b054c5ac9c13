/*
 * Declares an ordered, index-addressed collection of MouseHandler objects; in
 * DefaultMouseHandlerList the boolean mutators return false, leaving the list unchanged, for null,
 * duplicate, absent or out-of-range input.
 */
package app.overlay;

public interface MouseHandlerList {
   public boolean add( final MouseHandler handler);
   public boolean insert( final int index, final MouseHandler handler);
   public boolean remove( final MouseHandler handler);
   public boolean move( final MouseHandler handler, final int index);
   public MouseHandler[] getHandlers();
   public void clear();
   public boolean hasHandlers();
   public int size();
   public boolean contains( final MouseHandler handler);
   public int indexOf( final MouseHandler handler);
   public MouseHandler get( final int index);
}
