/*
 * Runs from the mention picker's popup. If at least one author is selected, it shows the picker
 * field and hides Notify; a successful post in ReplyPanel undoes this.
 */
package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;

class NotifyRunnable implements Runnable
{
	final NotifyListener listener;

	NotifyRunnable(NotifyListener listener)
	{
		this.listener = listener;
	}

	public void run()
	{
		TWKAuthorLookup[] selectedValues = listener.replyPanel.mentionPicker.getSelectedAuthors();
		if(selectedValues != null && selectedValues.length > 0) {
			listener.replyPanel.mentionPicker.setVisible(true);
			listener.replyPanel.notifyButton.setVisible(false);
		}
	}
}
