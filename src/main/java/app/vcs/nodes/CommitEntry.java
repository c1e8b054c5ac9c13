package app.vcs.nodes;

/**
 * Base for commit entries: change nodes whose change kind is built from their hint, tag and
 * caption, as every ChangeNode's is.
 */
public abstract class CommitEntry<T> extends ChangeNode<T> {

	public CommitEntry(T value) {
		super(value);
	}
}
