package app.render2;

/**
 * compiles a list of DrawCommand objects and supports manipulation of the list.
 */
public interface CommandList {
    /**
     * Returns false when nothing changed, for example for null or an existing entry.
     */
    boolean add(DrawCommand cmd);
    
    boolean remove(DrawCommand cmd);
    
    /**
     * moves a draw command from its position in the list to another one.
     * @param cmd the command to move.
     * @param newOrdering the index to move it to.
     */
    boolean moveTo(DrawCommand cmd, int newOrdering);
    
    /**
     * Array order is list order, index 0 first.
     */
    DrawCommand[] toArray();
    
    void clear();
    
    boolean isEmpty();
    
    int size();
    
    boolean contains(DrawCommand cmd);
    
    int indexOf(DrawCommand cmd);
    
    DrawCommand get(int index);
}
