package graph.embedding;

/**
 * A stage of the planar embedding that runs over a subdivided graph (SubdivisionRunner).
 */
public interface LayoutStage {
}
