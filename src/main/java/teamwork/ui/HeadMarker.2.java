package teamwork.ui;

/**
 * Shows "HEAD" in the selection list.
 */
final class HeadMarker {
	@Override
	public String toString() {
		return "HEAD";
	}
}
