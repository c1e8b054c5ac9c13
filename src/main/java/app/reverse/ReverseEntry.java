package app.reverse;

/**
 * One entry of the instant reverse model: the item reversed and when it was read.
 */
public class ReverseEntry {

	private final ReverseItem item;
	private final long time;

	public ReverseEntry(ReverseItem item) {
		this.item = item;
		this.time = System.currentTimeMillis();
	}

	public ReverseItem getItem() {
		return item;
	}

	/** When the item was reversed, in milliseconds. */
	public long getTime() {
		return time;
	}
}
