package app2.base;

import model.node.Entry;
import model.node.ExtendsClause;

/**
 * The base of the writer of a generalization: the ExtendsClause it is bound to.
 */
public abstract class LeafBase extends EntryBase {

	private ExtendsClause node;

	public ExtendsClause getNode() {
		return node;
	}

	public void setNode(ExtendsClause value) {
		node = value;
	}

	public ExtendsClause getEntry() {
		return node;
	}

	@Override
	protected Entry getBoundEntry() {
		return node;
	}
}
