/*
 * Holds a path list together with five numeric fields that callers fill in; the constructor stores
 * only the list.
 */
package graph.layout;

import app.graph.ElementList;

final class Bounds {

    public ElementList path;
    public double lowerBound;
    public double upperBound;
    public double weight;
    public double penalty;
    public double slack;

    public Bounds(ElementList list) {
        path = list;
    }
}
