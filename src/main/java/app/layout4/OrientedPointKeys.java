package app.layout4;

/**
 * The keys of a layout graph's per node and per edge tables whose values are points relative to
 * the layout's direction (an OrientedLayouter turns them with the drawing).
 */
public interface OrientedPointKeys {

    Object NODE_TABLE_KEY = "app.layout4.OrientedPointKeys.NODE_TABLE_KEY";
    Object EDGE_TABLE_KEY = "app.layout4.OrientedPointKeys.EDGE_TABLE_KEY";
}
