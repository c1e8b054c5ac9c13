package app.ring;

/**
 * Told of each ring item that a reduction visits.
 */
public interface ReductionListener {

	void accept(RingItem item);
}
