package ui.table;

import java.awt.Component;

import app.model.ModelElement3;

/**
 * What a table's renderers, editors and mouse handler ask of the panel that owns the table: its
 * component, the rows' elements, the selection and how each cell is decorated and edited.
 */
public interface CellContext {

    Component getComponent();

    /** Time of the last selection change, in milliseconds. */
    long getSelectionTimeMillis();

    void decorate(Component component, boolean selected, boolean hasFocus, int row, int col);

    boolean isEditingAllowed(Component component, int row, int col);

    /** Whether the cells of the given model column select the row's element. */
    boolean isSelectable(int col);

    ModelElement3 getElementAt(int row);

    ModelElement3 getSelectedElement();

    ModelElement3[] getSelectedElements();
}
