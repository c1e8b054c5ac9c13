package app.geom;

/** Told of each pair of items that may intersect; it tests the pair and records what it finds. */
public interface IntersectionHandler {

    void checkIntersection(Object item1, Object item2);
}
