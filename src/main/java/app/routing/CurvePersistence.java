package app.routing;

/** The value a node's edges are ordered by at a shared node (NodeValueComparator). */
class CurvePersistence {

    final double value;

    CurvePersistence(double value) {
        this.value = value;
    }
}
