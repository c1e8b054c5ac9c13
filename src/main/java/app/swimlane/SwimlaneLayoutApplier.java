/*
 * Writes the result of a swimlane layout onto a ModelRef as arrays of ids. SwimlaneLayouter builds
 * this object with the row header nodes, the column header nodes and the flattened cell grid, and
 * passes it to context.addCallback. handle then stores the ids of the row and column headers,
 * positions each cell's compartment from its header views, records the partition ids on the
 * compartment, and stores the compartment ids. A null or empty input array is stored as null
 * rather than as an empty id array.
 */
package app.swimlane;

import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.diagram.DiagramElement;
import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;

//##############################################################
//
// Applies the changes to the diagram on the diagram context:
// sets the arrays for the nodes and the cells.
//
//##############################################################

class SwimlaneLayoutApplier implements ContextCallback {
    //----------------------------------------------------------
    // Arrays holding the rows, the columns and all the cells.
    //----------------------------------------------------------

    private final DiagramElement[] horizontalNodes;
    private final DiagramElement[] verticalNodes;
    private final SwimlaneCell[] cells;
    /**
     * The swimlane package view that receives the three id arrays.
     */
    private final ModelRef request;

    /**
     * Keeps the given arrays; they are read only when handle runs.
     */
    public SwimlaneLayoutApplier(DiagramElement[] horizontalNodes,
                                 DiagramElement[] verticalNodes,
                                 SwimlaneCell[] cells,
                                 ModelRef request) {
        this.horizontalNodes = horizontalNodes;
        this.verticalNodes = verticalNodes;
        this.cells = cells;
        this.request = request;
    }

    // It is done: just assign the values to the array

    public void handle(DiagramContext context) {
        //------------------------------------------------------------------
        // Set the rows
        //------------------------------------------------------------------

        int count = horizontalNodes == null ? 0 : horizontalNodes.length;
        // Row header ids are stored in array order; with no rows, null is stored.
        if (count > 0) {
            String[] arr = new String[count];
            for (int i = 0; i < count; i++)
                arr[i] = horizontalNodes[i].getId();
            request.setHorizontalNodeIds(arr);
        }
        else {
            request.setHorizontalNodeIds((String[]) null);
        }

        //------------------------------------------------------------------
        // Set the columns
        //------------------------------------------------------------------

        count = verticalNodes == null ? 0 : verticalNodes.length;
        if (count > 0) {
            String[] arr = new String[count];
            for (int i = 0; i < count; i++)
                arr[i] = verticalNodes[i].getId();
            request.setVerticalNodeIds(arr);
        }
        else {
            request.setVerticalNodeIds((String[]) null);
        }

        //------------------------------------------------------------------
        // Set the cells
        //------------------------------------------------------------------

        count = cells == null ? 0 : cells.length;
        if (count > 0) {
            String[] arr = new String[count];
            for (int i = 0; i < count; i++) {
                SwimlaneCell cell = cells[i];
                // Each cell is expected to hold a compartment by this point, since the compartment
                // is used below without a null check.
                CompartmentShape compartmentShape = cell.getCompartment();

                // X comes from the column header and Y from the row header; when only one header
                // exists, both coordinates come from it. For example, a column at (300, 40) and a
                // row at (20, 120) place the compartment at (300, 120).
                if (cell.getColumnElement() != null) {
                    compartmentShape.setX(cell.getColumnElement().getX());
                    if (cell.getRowElement() == null) {
                        compartmentShape.setY(cell.getColumnElement().getY());
                    }

                    if (cell.getColumnElement().getModelElement() != null) {
                        // The column partition's id is recorded only when the column header has a
                        // model element; the row id below follows the same rule.
                        compartmentShape.setColumnId(cell.getColumnElement().getModelElement().getId());
                    }
                }

                if (cell.getRowElement() != null) {
                    compartmentShape.setY(cell.getRowElement().getY());
                    if (cell.getColumnElement() == null) {
                        compartmentShape.setX(cell.getRowElement().getX());
                    }
                    if (cell.getRowElement().getModelElement() != null) {
                        compartmentShape.setRowId(cell.getRowElement().getModelElement().getId());
                    }
                }

                // The compartment's id, not the cell, is stored, in the row-by-row order in which
                // the layouter flattened the grid.
                arr[i] = compartmentShape.getId();
            }

            request.setCellIds(arr);
        }
        else {
            request.setCellIds((String[]) null);
        }
    }
}
