/*
 * Callbacks for a page change, given a topic id, and for busy-state changes.
 */
package app.notify;

interface ReplyCallback
{
	public void onPageChanged(int topicId);

	public void onBusyChanged(boolean state);
}
