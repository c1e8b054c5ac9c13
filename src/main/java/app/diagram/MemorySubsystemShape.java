package app.diagram;

import app.shape.SubsystemModel;

/**
 * A subsystem of the in-memory diagram model (shape type "Subsystem"), with its specification and
 * realization compartments, whose options SubsystemModel keeps as the shape's properties.
 */
public class MemorySubsystemShape extends MemoryShape implements SubsystemModel {

    /** The shape type of a subsystem. */
    public static final String TYPE = "Subsystem";

    public MemorySubsystemShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
