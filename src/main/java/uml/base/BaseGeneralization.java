package uml.base;

import model.node.Entry;
import model.node.ExtendsClause;

/**
 * The base of the reader of a generalization: the ExtendsClause it is bound to, set by uml.reader.ReaderFactory and
 * cleared (set to null) by the caller when done.
 */
public abstract class BaseGeneralization extends BaseElementNames {

	private ExtendsClause generalization;

	public ExtendsClause getGeneralization () {
		return generalization;
	}

	public void setGeneralization (ExtendsClause generalization) {
		this.generalization = generalization;
	}

	@Override
	protected Entry getEntry () {
		return generalization;
	}

	public ExtendsClause getClause () {
		return getGeneralization();
	}

	public void setClause (ExtendsClause clause) {
		setGeneralization(clause);
	}

	/** Binds the reader to another entry; null frees it. */
	public void release (ExtendsClause node) {
		setGeneralization(node);
	}
}
