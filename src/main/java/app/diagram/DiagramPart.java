package app.diagram;

/**
 * A part (layer) of a diagram: whether it shows, the page it links to, and the shapes it holds.
 */
public interface DiagramPart {

    boolean isVisible();

    String getUrl();

    DiagramElement[] getElements();
}
