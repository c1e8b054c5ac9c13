package app.grid2;

import java.util.ArrayList;

import app.dnd.SelectionHost;
import app.ui.label.TextLabel;
import app.model.ModelElement3;

/**
 * Adapts the procedure editor panel to the drag reorder support.
 */

class ProcedureTableAdapter
        implements SelectionHost {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a new table adapter for the specified procedure editor.
     */
    ProcedureTableAdapter(ProcedureCanvas canvas) {
        // Forwards drag reorder calls to the editor's item layout.
        editor = canvas;
    }
    
    /**
     * @see DragReorderTarget#prepareDrag()
     */
    public void requestLayout() {
        // The layout must be current before drag indexes are worked out.
        editor.ensureLayout();
    }
    
    /**
     * @see DragReorderTarget#setSelection(ArrayList)
     */
    public void selectItems(ArrayList v) {
        // The list is taken to hold only TextLabel items; anything else makes toArray throw
        // ArrayStoreException.
        editor.itemLayout.setItems((TextLabel[]) v
                .toArray(new TextLabel[v.size()]));
    }
    
    /**
     * @see DragReorderTarget#setDropIndex(int)
     */
    public void setInsertionPoint(int selected) {
        // Passing -1 clears the marker, as the gesture handler does.
        editor.itemLayout.setDropIndex(selected);
    }
    
    /**
     * @see DragReorderTarget#moveSelection()
     */
    public void moveSelected() {
        editor.moveSelectedItems();
    }
    
    /**
     * @see DragReorderTarget#getDropIndex()
     */
    public int getInsertionPoint() {
        return editor.itemLayout.getDropIndex();
    }
    
    /**
     * @see DragReorderTarget#getElement(Object)
     */
    public ModelElement3 getElementOf(Object el) {
        // The object must be a TextLabel.
        return ((TextLabel) el).getElement();
    }
    
    /**
     * @see DragReorderTarget#getItems()
     */
    public Object[] getItems() {
        return editor.itemLayout.getItems();
    }
    
    /**
     * @see DragReorderTarget#clearSelection()
     */
    public void deselectAll() {
        editor.itemLayout.clearSelection();
    }
    
}
