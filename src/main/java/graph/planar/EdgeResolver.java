package graph.planar;

import app.graph.Edge;
import graph.embedding.FaceEdgeResolver;

/**
 * Resolves edges through the subdivision data.
 */
class EdgeResolver implements FaceEdgeResolver {
	/**
	 * The coordinator.
	 */
	private final SubdivisionData owner;

	/**
	 * Creates an edge resolver for the given container.
	 */
	EdgeResolver(SubdivisionData container) {
		// The embedding receives this resolver, and every resolve call is answered by the owner's
		// walkFace.
		owner = container;
	}

	/**
	 * Resolves the edge.
	 */
	public Edge resolve(Edge edge) {
		return owner.walkFace(edge);
	}
}
