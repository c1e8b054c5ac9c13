package app.diagrams;

/**
 * What a diagram's layouter is asked to do with the selected connectors: the spacing between them
 * and the routing mode.
 */
public class LayoutSettings {

    public int spacing;

    public int mode;
}
