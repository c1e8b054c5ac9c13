package v.callback;

/**
 * Resolves the relations of a project while it opens; the program that opens the project hands
 * one in through CallbackRegistry.
 */
public interface OpenCallback {

	/** The value of the relation; null when it has none. */
	String getValue(Relation relation);

	/** The relation is no longer used by the open. */
	void release(Relation relation);
}
