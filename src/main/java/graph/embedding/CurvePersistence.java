package graph.embedding;

/**
 * The base of the per-edge records that an embedding's helpers keep (graph.planar.EdgeInfo); the
 * records hold their own fields.
 */
public class CurvePersistence {
}
