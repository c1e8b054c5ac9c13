package app.diagrams;

/**
 * The layouter a diagram holds (Diagram2.getLayouter): it lays out the diagram's selected elements
 * with the settings given.
 */
public interface DiagramLayout {

    void layout(LayoutSettings settings);
}
