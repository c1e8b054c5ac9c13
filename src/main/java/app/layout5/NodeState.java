/*
 * Holds one node's state for a three-dimensional layout: position, relative offsets, ideal length,
 * mass, degree and weights. The constructor derives radius as a quarter of width plus height, so a
 * 40 by 20 node gets 15. Placement 0 scatters the node randomly in a cube of half-side
 * 0.45·scale·√n, which is 45 for 100 nodes at scale 10. Placement 1 puts every node at the origin.
 * Any other value keeps the current centre.
 */
package app.layout5;

import app.graph.LinkedCollection;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.util.RandomSource;

class NodeState {
	public LinkedCollection shape;
	public final boolean fixed;
	public double radius;
	public double scale;
	public double x;
	public double y;
	public double z;
	public double xrel;
	public double yrel;
	public double zrel;
	public double idealLength;

	public double mass;
	public NodeState parent;

	public int degree;

	public int index;
	public byte flags;
	public double tolerance;
	public double weight;
	public final Node2 node;

	NodeState(Node2 node, double idealLength, boolean fixed, double scale, int nNodes, RandomSource random,
			GraphAdapter graph, byte placement) {
		this.node = node;
		this.tolerance = 0.0001d;
		this.fixed = fixed;
		this.idealLength = idealLength;
		this.weight = 1.0d;
		this.radius = (graph.getNodeWidth(node) + graph.getNodeHeight(node)) / 4.0d;
		this.scale = scale;
		switch (placement) {
		case 0: {
			double range = 0.45d * scale * Math.sqrt((double) nNodes);
			this.x = random.nextDouble(-range, range);
			this.y = random.nextDouble(-range, range);
			this.z = random.nextDouble(-range, range);
			break;
		}
		case 1:
			this.z = 0.0d;
			this.y = 0.0d;
			this.x = 0.0d;
			break;

		default:
			this.x = graph.getNodeCenter(node).getX();
			this.y = graph.getNodeCenter(node).getY();
			// Only fixed nodes get a random depth within ±0.3·scale. All other nodes stay flat at
			// z = 0.
			if (this.fixed) {
				this.z = random.nextDouble(-0.3d * scale, 0.3d * scale);
			} else {
				this.z = 0.0d;
			}
			break;

		}
	}
}
