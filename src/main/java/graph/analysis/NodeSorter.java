package graph.analysis;

import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.Node2;
import app.graph.ValueGetter;

/**
 * Utility for sorting nodes in terms of the values given by some
 * <code>ValueGetter</code> object.
 * 
 *
 */
public final class NodeSorter {
	// can't be instantiated
	private NodeSorter() {
	}

	/**
	 * Sorts the nodes of a graph in ascending order by node degree.
	 * 
	 * @param g
	 *            the graph
	 * @return the sorted array of nodes
	 */
	public static Node2[] sortNodes(Graph g) {
		return sortNodesByKey(g, new NodeRankKey());
	}

	/**
	 * Sorts the nodes of a graph in ascending order by a given key.
	 * 
	 * @param g
	 *            the graph
	 * @param key
	 *            the key
	 * @return the sorted array of nodes
	 */
	public static Node2[] sortNodesByKey(Graph g,
			ValueGetter key) {
		// find the maximum key value
		int max = 0;
		// Counting sort: keys must be 0 or more, the table has max + 1 slots, and equal keys keep
		// their order from g.nodes().
		Node2[] result = new Node2[g.nodeCount()];

		ElementCursor nc = g.nodes();
		while (nc.isValid()) {
			int k = key.getInt(nc.getElement());
			if (k > max)
				max = k;
			nc.next();
		}

		// compute the frequency of key values
		int[] freq = new int[max + 1];
		nc = g.nodes();
		while (nc.isValid()) {
			freq[key.getInt(nc.getElement())]++;
			nc.next();
		}

		// compute the start index for each key
		for (int i = 1; i < freq.length; i++)
			freq[i] = freq[i] + freq[i - 1];
		// Turns running totals into start slots: keys 2, 0, 2, 1 give counts 1, 1, 2, totals 1, 2,
		// 4 and starts 0, 1, 2.
		for (int i = freq.length - 1; i > 0; i--)
			freq[i] = freq[i - 1];
		freq[0] = 0;

		// put the values into the slots
		nc = g.nodes();
		while (nc.isValid()) {
			Node2 n = nc.getElement();
			result[freq[key.getInt(n)]++] = n;
			nc.next();
		}

		return result;
	}
}
