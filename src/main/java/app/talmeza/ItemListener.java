package app.talmeza;

/** Listener designed for collection change notification. */
public interface ItemListener {
	/** Notification that item was added. */
	void onAdded(GenerateItem item);
	/** Notification that item was removed. */
	void onRemoved(GenerateItem item);
}
