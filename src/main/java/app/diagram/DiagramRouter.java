package app.diagram;

/**
 * Lays the connectors of a diagram along their points once its shapes have moved, as a layout
 * asks it to after placing the shapes (LinearLayout.routeTransitions).
 */
public interface DiagramRouter {

    /** Routes the connectors of the diagram: every one where all is set, else those selected. */
    void route(Diagram2 diagram, boolean all);
}
