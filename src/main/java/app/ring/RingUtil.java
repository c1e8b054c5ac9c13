package app.ring;

/**
 * Helpers over ring items.
 */
public final class RingUtil {

	private RingUtil() {
	}

	/** The deepest item that both items lie under (an item lies under itself); null if none. */
	public static RingItem commonAncestor(RingItem first, RingItem second) {
		java.util.Set<RingItem> above = new java.util.HashSet<RingItem>();
		for (RingItem item = first; item != null; item = item.next())
			above.add(item);
		for (RingItem item = second; item != null; item = item.next())
			if (above.contains(item))
				return item;
		return null;
	}
}
