package app.selection;

import java.awt.Point;

/**
 * Receives the selected elements; Selection.dispatch passes them as a fresh array. In the shape
 * editor it hears of the selection of an edit session instead.
 */
public interface SelectionListener
{
    


    default String getLabel() { return null; }

    default void handleSelection(Element2[] array, Selection sel, boolean upgraded, Point cursor) {}

    default void handleSelectionWithFlag(Element2[] array, Selection sel, boolean flag, Point cursor, boolean flag2) {}

    /** The selection of a shape editor's edit session changed (the listener added to the session). */
    default void selectionChanged(SelectionEvent event) { onSelection(event); }

    default void onSelection(SelectionEvent event) {}

}
