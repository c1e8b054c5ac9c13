package app.layout4;

import graph.layout.ItemInfo;

/**
 * Arranges the graph with the layouter it is given; given a fill style instead (the auto layout
 * tool), with the hierarchic layout.
 */
public class Arranger {

    private final Layouter layouter;

    public Arranger(Object styleOrLayouter) {
        this.layouter = styleOrLayouter instanceof Layouter ? (Layouter) styleOrLayouter : new ItemInfo();
    }

    public void apply(GraphAdapter graph) {
        layouter.doLayout(graph);
    }
}
