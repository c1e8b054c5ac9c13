package app.swimlane;

import app.model.Partition;
import app.shapes.CompartmentShape;
import app.diagram.DiagramElement;

//######################################################################
//
// Helper class for the swimlane layouter: one cell of the grid.
//
//######################################################################

class SwimlaneCell {
    //--------------------------------------------------------------
    // Members - the column element, the row element and the view.
    // -------------------------------------------------------------

    private CompartmentShape compartment;
    /**
     * Header views set during layout; either may stay null when that axis has no header node.
     */
    private DiagramElement rowElement;
    private DiagramElement columnElement;

    /**
     * Partitions of this grid slot; null when the matching side has no partitions.
     */
    final Partition rowMeta;
    final Partition columnMeta;

    //--------------------------------------------------------------
    // C'tor - receives the elements so we can map between
    // elements and views.
    // -------------------------------------------------------------

    public SwimlaneCell(Partition rowMeta, Partition columnMeta) {
        // The partitions are fixed when the grid is built; the views are filled in later by the
        // layouter.
        this.rowMeta = rowMeta;
        this.columnMeta = columnMeta;
    }

    //--------------------------------------------------------------
    // Cell property - the Compartment Shape for the cells
    // -------------------------------------------------------------

    public void setCompartment(CompartmentShape compartment) {
        this.compartment = compartment;
    }

    public CompartmentShape getCompartment() {
        return compartment;
    }

    //--------------------------------------------------------------
    // The row element
    // -------------------------------------------------------------

    public void setRowElement(DiagramElement rowElement) {
        this.rowElement = rowElement;
    }

    public DiagramElement getRowElement() {
        return rowElement;
    }

    //--------------------------------------------------------------
    // The column element
    // -------------------------------------------------------------

    public void setColumnElement(DiagramElement columnElement) {
        this.columnElement = columnElement;
    }

    public DiagramElement getColumnElement() {
        return columnElement;
    }
}
