package app.notify;

/**
 * Interface for implementors wanting to know if a membership list changes.
 */
public interface MembersListener {
	/**
	 * Called from the member-loading thread, not the event thread.
	 */
	void onMembersChanged();
}
