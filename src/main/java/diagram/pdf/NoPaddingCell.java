package diagram.pdf;

/**
 * A cell that does not have any padding. Used inside a framed table.
 *
 */
public class NoPaddingCell extends DiagramCell {

	/**
	 * Constructor.
	 */
	public NoPaddingCell() {
		// Removes the default padding so content sits directly against the frame edges.
		setPadding(0);
	}
}
