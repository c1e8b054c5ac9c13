package app.ring;

/**
 * A ring item whose neighbour across its tree edge can be asked for.
 */
public interface Rotation extends RingEdge {

	/** The item at the other end of the tree edge above this one: the parent. */
	Rotation opposite();
}
