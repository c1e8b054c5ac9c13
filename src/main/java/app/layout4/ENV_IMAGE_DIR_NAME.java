package app.layout4;

/**
 * The kind of an edge label, as the label costs and the layouter chain read it: the placement
 * strategy that gives the label its candidates ({@link PlacementStrategy} is one).
 */
public interface ENV_IMAGE_DIR_NAME {
}
