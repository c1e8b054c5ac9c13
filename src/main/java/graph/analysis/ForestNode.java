package graph.analysis;

/**
 * A member of a Forest of disjoint sets.
 */
class ForestNode {

    ForestNode parent = this;

    int rank;

    final Object payload;

    ForestNode(Object payload) {
        this.payload = payload;
    }
}
