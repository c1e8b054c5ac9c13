/*
 * Callbacks through which a MessageCell task reports a selection or a dialog-ready error.
 */
package app.notify;

public interface SelectionListener
{
	void onSelect(MessageCell item);
	
	void onError(int type, String subject, String message);
}
