package app.ring;

/**
 * An item of the partition tree that the planar embedder walks: each item leads to the next one
 * up, its parent.
 */
public interface RingItem {

	/** The item above this one (its parent), or null at the root. */
	RingItem next();
}
