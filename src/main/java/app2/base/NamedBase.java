package app2.base;

import model.node.Entry;
import model.node.ImportNode;

/**
 * The base of the writer of an import (a dependency): the ImportNode it is bound to.
 */
public abstract class NamedBase extends EntryBase {

	private ImportNode node;

	public ImportNode getNode() {
		return node;
	}

	public void setNode(ImportNode value) {
		node = value;
	}

	public ImportNode getEntry() {
		return node;
	}

	@Override
	protected Entry getBoundEntry() {
		return node;
	}
}
