/*
 * A boolean node filter over a set that it holds by reference: getBoolean reports membership, and
 * the other getters throw.
 */
package layout.tree;

import java.util.Set;

import app.graph.ValueGetter;

final class NodeSetFilter implements ValueGetter {

	private Set nodes;

	NodeSetFilter(Set nodes) {
		this.nodes = nodes;
	}

  public Object getObject(Object key) {
    throw new UnsupportedOperationException("Objects not supported!");
  }

	/**
	 * ComponentLayouter fills the set with its dummy nodes and registers this filter under
	 * dummyNodeKey only while the inner layouter runs.
	 */
	public boolean getBoolean(Object key) {
		return nodes.contains(key);
	}

  public double getDouble(Object key) {
    throw new UnsupportedOperationException("doubles not supported!");
  }

  public int getInt(Object key) {
    throw new UnsupportedOperationException("ints not supported!");
  }

}
