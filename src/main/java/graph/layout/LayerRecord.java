package graph.layout;

import app.graph.ElementList;

/**
 * One layer while the orthogonal router places the layers: its nodes, its tallest node, the y range
 * it ends up covering, and the margins kept above and below it.
 */
class LayerRecord {

    final ElementList nodes;

    double maxHeight;

    double minY;

    double maxY;

    double topMargin;

    double bottomMargin;

    LayerRecord(ElementList nodes) {
        this.nodes = nodes;
    }
}
