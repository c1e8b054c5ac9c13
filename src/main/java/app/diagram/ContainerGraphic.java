package app.diagram;

import app.model.DiagramOwner;

/**
 * A diagram drawn inside the shape of a model element; the status bar describes its model element
 * rather than the diagram.
 */
public interface ContainerGraphic extends Diagram2 {

    /** The shape this diagram is drawn inside; null when it has none (create is not acted on here). */
    DiagramElement getDiagram(boolean create);

    /** The shape whose content this diagram shows, as the navigator nests its elements under it. */
    default DiagramElement getNestedDiagram() {
        return getDiagram(false);
    }

    /** The root of the wireframe's item tree; null when it has none (create is not acted on here). */
    app.layout.ElementPair getRootElementPair(boolean create);

    default app.layout.ElementPair getElementPair(boolean create) {
        return getRootElementPair(create);
    }

    /** The model elements whose diagrams this one stands in. */
    DiagramOwner[] getOwners();

    /** Every item of the wireframe's item tree, the root first, each before its children. */
    default app.layout.ElementPair[] getElementPairs() {
        java.util.List<app.layout.ElementPair> pairs = new java.util.ArrayList<app.layout.ElementPair>();
        java.util.Deque<app.layout.ElementPair> open = new java.util.ArrayDeque<app.layout.ElementPair>();
        app.layout.ElementPair root = getRootElementPair(false);
        if (root != null) {
            open.push(root);
        }
        while (!open.isEmpty()) {
            app.layout.ElementPair pair = open.pop();
            pairs.add(pair);
            java.util.List<app.layout.ElementPair> children = new java.util.ArrayList<app.layout.ElementPair>();
            for (java.util.Iterator<?> i = pair.childIterator(); i != null && i.hasNext();) {
                children.add((app.layout.ElementPair) i.next());
            }
            for (int c = children.size() - 1; c >= 0; c--) {
                open.push(children.get(c));
            }
        }
        return pairs.toArray(new app.layout.ElementPair[pairs.size()]);
    }

    /** The shape that a container graphic is drawn inside; null for any other diagram. */
    static DiagramElement getModelElement(Diagram2 diagram) {
        return diagram instanceof ContainerGraphic ? ((ContainerGraphic) diagram).getDiagram(false) : null;
    }

    /**
     * What the notifications call the diagram: a container graphic by the name of the shape it is
     * drawn in (its own name when it has none), any other diagram by its name; null for no diagram.
     */
    static String labelFor(Diagram2 diagram) {
        if (diagram == null) {
            return null;
        }
        DiagramElement shape = getModelElement(diagram);
        return shape != null ? shape.getName() : diagram.getName();
    }

    static String containerNameOf(Diagram2 diagram) {
        return labelFor(diagram);
    }

    /** The id that access to a container graphic's content is checked by: its shape's, else its own. */
    static String getContainerId(Diagram2 diagram) {
        DiagramElement shape = getModelElement(diagram);
        return shape != null ? shape.getId() : diagram.getId();
    }
}
