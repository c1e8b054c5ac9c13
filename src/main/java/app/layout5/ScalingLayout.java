/*
 * Spreads a finished drawing around its centre until a further layout run barely moves the nodes.
 * layout first runs the optional constraints layouter, then records each node's centre and padded
 * size in xs, ys, widths and heights, which RectDistanceSolver reads directly. Each round runs a
 * DiagramFactory layout and compares the new centres with the recorded ones. If the RMS shift is
 * too large, it scales the recorded positions about their mean and writes them back.
 */
package app.layout5;

import java.util.ArrayList;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.Node2;
import app.layout4.ChainableLayouter;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.Layouter;
import app.util.MinHeap;
import app.util.RandomSource;

/*
 * Layout stage that repeatedly spreads the drawing around its centre until a padded
 * layout run no longer moves the nodes noticeably.
 */
public class ScalingLayout implements ChainableLayouter {

	/** Uses a random instance seeded with 42 */
	public ScalingLayout(double d) {
		// The fixed seed makes the random jitter repeatable from run to run.
		this(new RandomSource(42L), d);

	}

	/** Set the random instance */
	public ScalingLayout(RandomSource random, double d) {
		// A null source is replaced by an unseeded one.
		if (random == null) {
			random = new RandomSource();
		}
		this.random = random;
		this.padding = d;
	}

	@Override
	public boolean isApplicable(GraphAdapter adapter) {
		return constraints == null || constraints.isApplicable(adapter);
	}

	public void layout(final GraphAdapter adapter) {
		if (constraints != null) {
			constraints.doLayout(adapter);
		}

		// An empty graph still gets the constraints run before returning.
		if (adapter.nodeCount() < 1) {
			return;
		}

		// Cache variables
		graph = adapter;
		nodes = adapter.getNodeArray();
		xs = new double[nodes.length];
		ys = new double[nodes.length];
		widths = new double[nodes.length];
		heights = new double[nodes.length];

		// coordinate sums and bounds
		double x = 0, y = 0;
		double minx = Double.MAX_VALUE, miny = Double.MAX_VALUE;
		double maxx = -Double.MAX_VALUE, maxy = -Double.MAX_VALUE;

		double area, scale;

		final double p20 = padding * 2;
		for (int i = nodes.length - 1; i >= 0; --i) {
			final NodeLayout box = adapter.getNodeLayout(nodes[i]);

			// Padding is added to the size only when it is positive. A 30 by 20 box with padding
			// 10 becomes 40 by 30.
			if (padding > 0) {
				widths[i] = box.getWidth() + padding;
				heights[i] = box.getHeight() + padding;
			} else {
				widths[i] = box.getWidth();
				heights[i] = box.getHeight();
			}

			// Node layouts store the top-left corner, so half the size is added to get the centre.
			final double newX = box.getX() + (box.getWidth() / 2.0f);
			final double newY = box.getY() + (box.getHeight() / 2.0f);
			xs[i] = newX;
			x += newX;
			ys[i] = newY;
			y += newY;

			if (newX > maxx) {
				maxx = newX;
			}
			if (newY > maxy) {
				maxy = newY;
			}
			if (newX < minx) {
				minx = newX;
			}
			if (newY < miny) {
				miny = newY;
			}
		}

		// The floor of 1 keeps the area from being zero when all centres share a row or a column.
		area = Math.max((maxx - minx) * (maxy - miny), 1);

		boolean lastHadOverlap = true;
		// The post-decrement allows the test to pass for 10 down to 1, so at most ten enlargements
		// happen and at most eleven layout runs.
		int lastOverlapCount = 10;

		/*
		 * Enlarge at most ten times while the layout run still moves the nodes noticeably.
		 */
		DiagramFactory facthis = new DiagramFactory();
		facthis.setPadding(padding);
		facthis.setUseRandomStart(false);
		facthis.setRespectNodeSizes(true);
		facthis.setInitialPlacement((byte) 2);

		do {
			facthis.layout(adapter);

			double avgDisSQ = 0, maxDisSQ = 0;
			for (int i = nodes.length - 1; i >= 0; --i) {
				// xs/ys still hold the positions from before this run, either the initial centres
				// or the last scaled ones.
				double dx = xs[i] - adapter.getNodeCenterX(nodes[i]), dy = ys[i] - adapter.getNodeCenterY(nodes[i]);
				avgDisSQ += dx * dx + dy * dy;
				maxDisSQ = Math.max(maxDisSQ, dx * dx + dy * dy);
			}

			// The RMS shift is measured in units of 2.5% of √area. With an area of 10000 the unit
			// is 2.5, so an RMS shift of 5 gives 2.
			final double diffFactor = Math.sqrt(avgDisSQ / nodes.length) / (Math.sqrt(area) * .025);
			// Because of short-circuiting, the counter is used up only by rounds whose shift
			// exceeds the threshold.
			lastHadOverlap = diffFactor > 1.01 && lastOverlapCount-- > 0;

			if (lastHadOverlap) {

				// The mean stays current because x and y are summed again during each scaling.
				final double cx = x / nodes.length;
				final double cy = y / nodes.length;

				x = y = 0;
				// The factor lies between 1.05 and 2. A diffFactor of 4 gives 1.15, and the cap of
				// 2 applies once diffFactor exceeds 361.
				scale = Math.min(2, 1.05 + Math.sqrt(diffFactor) * .05);
				// The area grows by the square of the factor, so the threshold grows with the
				// drawing.
				area *= scale * scale;

				for (int i = nodes.length - 1; i >= 0; --i) {
					// The scaled recorded positions replace the run's result on the graph and are
					// summed for the next mean in the same step.
					x += xs[i] = cx + (xs[i] - cx) * scale;
					y += ys[i] = cy + (ys[i] - cy) * scale;
					adapter.setNodeCenter(nodes[i], xs[i], ys[i]);
				}
			}

		} while (lastHadOverlap);

	}

	/**
	 * Incrementing the stamp marks every node as unvisited without clearing visitStamp. Each
	 * unvisited node with edges starts a breadth traversal over in-edges and out-edges. The
	 * traversal gathers the bounding box of its component's centres and the largest weight on an
	 * edge that first reached a node.
	 */
	private void scaleAwayOverlaps(final EdgeMap weights) {
		stamp++;

		for (int i = sortedNodes.length - 1; i >= 0; --i) {
			final Node2 node = sortedNodes[i];
			final int idx = node.index();

			if (visitStamp[idx] == stamp || node.degree() == 0 || node.degree() == 0) {
				continue;
			}

			double maxWeight = 1;

			queue.add(node);

			visitStamp[idx] = stamp;

			double mx = xs[idx], my = ys[idx], minx = xs[idx], maxx = xs[idx], miny = ys[idx], maxy = ys[idx];

			while (!queue.isEmpty()) {
				Node2 m = (Node2) queue.pop();
				final double cx = xs[m.index()], cy = ys[m.index()];

				if (cx > maxx) {
					maxx = cx;
				} else if (cx < minx) {
					minx = cx;
				}
				if (cy > maxy) {
					maxy = cy;
				} else if (cy < miny) {
					miny = cy;
				}

				Edge iter = m.firstOutEdge();

				while (iter != null) {
					final Edge e = iter;
					iter = e.nextOutEdge();

					final Node2 dst = e.target();
					final int cid = dst.index();

					if (visitStamp[cid] != stamp) {
						visitStamp[cid] = stamp;

						queue.add(dst);

						final double weight = weights.getDouble(e);
						if (weight > maxWeight) {
							maxWeight = weight;
						}
					}
				}

				iter = m.firstInEdge();

				while (iter != null) {
					final Edge e = iter;
					iter = e.nextInEdge();

					final Node2 src = e.source();
					final int cid = src.index();

					if (visitStamp[cid] != stamp) {
						visitStamp[cid] = stamp;
						queue.add(src);
						final double weight = weights.getDouble(e);
						if (weight > maxWeight) {
							maxWeight = weight;
						}
					}
				}
			}

			// Only components whose largest weight is above 1 cause spreading.
			if (maxWeight > 1) {
				final float NODE_SIZE_ESTIMATE = 5;

				// add min bounds of a node
				if (maxx - minx < NODE_SIZE_ESTIMATE) {
					maxx += .25;
					minx -= .25;
				}
				if (maxy - miny < NODE_SIZE_ESTIMATE) {
					maxy += .25;
					miny -= .25;

				}

				final double radiusWidth = Math
						.sqrt((maxx - minx) * (maxx - minx) + (maxy - miny) * (maxy - miny)) * .5;
				// The height-to-width ratio is clamped to [0.2, 5]. Dividing y offsets by it makes
				// the spread region an ellipse.
				final double radiusHeight = Math.min(5, Math.max((maxy - miny) / (maxx - minx), .2));
				final double radiusMax = Math.min(radiusWidth * 1.5,
						radiusWidth * 1.05 + radiusWidth + 20 + padding * 2);

				// A weight of 2 gives a factor of 2.02, slightly above what the pair needs.
				final double scaleFactor = maxWeight * 1.01;
				mx = (maxx + minx) * .5;
				my = (maxy + miny) * .5;
				System.out.println("scaling " + mx + " " + my + " " + scaleFactor);

				final double a = (scaleFactor - 1) * ((radiusWidth + radiusMax) * .5);
				final double b = (scaleFactor - 1) / (2 * (radiusMax - radiusWidth));

				double k = Math.sqrt(a / b);

				final double PENALTY_PER_UNIT = .975;
				final double PENALTY_THRESHOLD = 1 - PENALTY_PER_UNIT;

				// falloff zone: from arcStart up to arcEnd the displacement grows with the given curvature
				double arcStart, arcEnd, curvature;
				// The outer zone is shaped so the displacement curve joins smoothly. The slope
				// there starts at 0.975 and grows with the curvature, ending at arcEnd.
				if (a / k > PENALTY_THRESHOLD) {
					double nb = PENALTY_THRESHOLD / (2 * b);
					double na = 2 * (a - (b * nb)) / PENALTY_THRESHOLD;
					arcStart = radiusMax + nb;
					arcEnd = arcStart + na;
					curvature = PENALTY_THRESHOLD / (2 * na);
				} else {
					arcEnd = radiusMax + k;
					arcStart = radiusMax + k / 2;
					curvature = b;
				}

				double y_arc = scaleFactor * arcStart - b * (arcStart - radiusWidth) * (arcStart - radiusWidth);

				// All nodes in xs are moved, not only the component's. Inside radiusWidth a node
				// is scaled fully, up to arcStart a quadratic amount is subtracted, up to arcEnd
				// the falloff curve applies, and beyond that it stays put.
				for (int i2 = xs.length - 1; i2 >= 0; --i2) {
					double xdis = xs[i2] - mx;
					double ydis = (ys[i2] - my) / radiusHeight;
					double dis = Math.sqrt(xdis * xdis + ydis * ydis);

					// A node exactly at the centre has no direction and stays where it is.
					if (dis == 0) {
						continue;
					}

					if (dis < radiusWidth) {
						double newDis = dis * scaleFactor;
						xs[i2] = mx + xdis * newDis / dis;
						ys[i2] = my + radiusHeight * ydis * newDis / dis;
					} else if (dis < arcStart) {
						double newDis = dis * scaleFactor - (dis - radiusWidth) * (dis - radiusWidth) * b;
						xs[i2] = mx + xdis * newDis / dis;
						ys[i2] = my + radiusHeight * ydis * newDis / dis;
					} else if (dis < arcEnd) {
						double newDis = y_arc + (dis - arcStart) * PENALTY_PER_UNIT
								+ (dis - arcStart) * (dis - arcStart) * curvature;
						xs[i2] = mx + xdis * newDis / dis;
						ys[i2] = my + radiusHeight * ydis * newDis / dis;
					}
				}
			}
		}
	}

	/**
	 * Copies the graph's current centres into xs/ys, overwriting the recorded positions.
	 */
	protected void loadPositions() {
		for (int i = nodes.length - 1; i >= 0; --i) {
			xs[i] = graph.getNodeCenterX(nodes[i]);
			ys[i] = graph.getNodeCenterY(nodes[i]);
		}
	}

	/**
	 * Compares every pair of centres. Each node whose centre coincides with another node's gets a
	 * random offset between -1 and 1 on each axis. Rounds repeat until no centres coincide.
	 */
	private void jitterOverlaps() {
		ArrayList v = new ArrayList(nodes.length / 8 + 10);
		do {
			v.clear();

			for (int i = nodes.length - 1; i >= 0; --i) {
				for (int j = i - 1; j >= 0; --j) {
					double dx = xs[i] - xs[j], dy = ys[i] - ys[j];
					if (Math.sqrt(dx * dx + dy * dy) <= 0) {
						v.add(nodes[i]);
						// Setting j to -1 ends the inner loop, so each node is collected at most
						// once per round.
						j = -1;
					}
				}
			}

			// Randomize positions of overlaps
			for (int i = v.size() - 1; i >= 0; --i) {
				final int id = ((Node2) v.get(i)).index();

				xs[id] += random.nextDouble(-1, 1);
				ys[id] += random.nextDouble(-1, 1);
			}
		} while (!v.isEmpty());
	}

	public Layouter getConstraints() {
		return constraints;
	}

	public void setConstraints(Layouter layouter) {
		constraints = layouter;
	}

	/**
	 * Alias of getConstraints, so both names reach the same layouter field.
	 */
	public Layouter getLayouter() {
		return getConstraints();
	}

	public void setLayouter(Layouter layouter) {
		setConstraints(layouter);
	}

	private Layouter constraints;

	protected double[] xs, ys, widths, heights;

	protected Node2[] nodes;

	private Graph edges;

	protected GraphAdapter graph;

	protected RandomSource random;

	private Node2[] sortedNodes;

	private MinHeap queue;

	private int[] visitStamp;

	private int stamp = 0;

	private Node2[] workNodes;

	private double[] workValues;

	private double padding;

	private static final boolean DEBUG_ENABLED = true;

	private static final boolean DEBUG_DISABLED = false;

}
