package app.dnd;

import java.util.ArrayList;

import app.model.ModelElement3;

/**
 * A list pane that rows can be dropped on: its rows, their selection and the insertion point a
 * drop moves the selected rows to.
 */
public interface SelectionHost {

    void requestLayout();

    void selectItems(ArrayList sel);

    void setInsertionPoint(int index);

    void moveSelected();

    int getInsertionPoint();

    ModelElement3 getElementOf(Object item);

    Object[] getItems();

    void deselectAll();
}
