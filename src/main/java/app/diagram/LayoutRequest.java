package app.diagram;

/**
 * A layout of some elements of a diagram by the named layout: what Diagram2.applyLayout lays out.
 */
public class LayoutRequest {

    private final DiagramElement[] elements;
    private final String name;

    public LayoutRequest(DiagramElement[] elements, String name) {
        this.elements = elements;
        this.name = name;
    }

    public DiagramElement[] getElements() {
        return elements;
    }

    public String getName() {
        return name;
    }
}
