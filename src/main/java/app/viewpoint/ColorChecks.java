package app.viewpoint;

import app.registry.DiagramRegistry;

/**
 * The diagram types a viewpoint's legend can be set up for, and the element types a legend of
 * each may colour: the diagram kinds and element types that DiagramRegistry offers.
 */
final class ColorChecks {

    private ColorChecks() {
    }

    static String[] getDiagramTypes() {
        return DiagramRegistry.getInstance().getDiagramNames();
    }

    /** The element types of a diagram type that is offered; null for any other name. */
    static String[] getElementTypes(String diagramType) {
        return DiagramRegistry.getInstance().isRegistered(diagramType)
                ? DiagramRegistry.getInstance().getElementNames() : null;
    }
}
