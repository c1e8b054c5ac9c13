package graph.embedding;

import app.graph.Edge;

/**
 * Gives the edge that follows an edge on its face, as an embedding (app.layout.planar.LayoutHost)
 * traces faces.
 */
public interface FaceEdgeResolver {
    Edge resolve(Edge edge);
}
