package app.layout4;

/** A place along an edge, as the ratio of the edge's length from its source (0) to its target (1). */
public interface LinkSection {

    double getRatio();
}
