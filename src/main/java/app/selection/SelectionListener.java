package app.selection;

import java.awt.Point;

/**
 * Receives the selected elements; Selection.dispatch passes them as a fresh array.
 */
public interface SelectionListener
{
    


    String getLabel();

    void handleSelection(Element2[] array, Selection sel, boolean upgraded, Point cursor);

    void handleSelectionWithFlag(Element2[] array, Selection sel, boolean flag, Point cursor, boolean flag2);

}
