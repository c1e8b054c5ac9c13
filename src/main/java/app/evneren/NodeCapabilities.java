/*
 * Drag and edit queries plus refresh and release calls for tree nodes.
 */
package app.evneren;

public interface NodeCapabilities {

    boolean isDraggable();

    boolean isEditable();

    void refresh();
    
    void release();
}
