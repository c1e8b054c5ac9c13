/*
 * Holds one grid cell of a swimlane layout: the compartment shape drawn for the cell, the
 * horizontal lane node crossing it (first) and the vertical lane node crossing it (second).
 */
package app.diagram.swimlane;

import app.diagram.DiagramElement;
import app.shapes.CompartmentShape;

 class SwimlaneCell {

    public SwimlaneCell(SwimlaneLayout rootLayout) {
        layout = rootLayout;
     }
    private CompartmentShape compartment;
    private DiagramElement first;
    private DiagramElement second;
    /**
     * The SwimlaneLayout that created the cell; it is fixed at construction.
     */
    final SwimlaneLayout layout;

    public void setCompartment(CompartmentShape compartment) {
        this.compartment = compartment;
    }

    public CompartmentShape getCompartment() {
        return this.compartment;
    }

    public void setFirst(DiagramElement first) {
        this.first = first;
    }

    public DiagramElement getFirst() {
        return this.first;
    }

    public void setSecond(DiagramElement second) {
        this.second = second;
    }

    public DiagramElement getSecond() {
        return this.second;
    }
}
