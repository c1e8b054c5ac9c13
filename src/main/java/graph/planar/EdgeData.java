/*
 * Per-edge record of an integer mark and a node, which PathFinder stores in its edge map and
 * creates on first access.
 */
package graph.planar;

import app.graph.Node2;

class EdgeData {
	int mark;
	Node2 target;

	private EdgeData() {
	}

	EdgeData(ConstructorTag constructortag) {
		this();
	}
}
