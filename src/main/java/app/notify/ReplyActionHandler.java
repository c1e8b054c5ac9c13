/*
 * Handles results of the MessageCell task that ReplyListPanel.showSelectionDialog starts. A
 * selection highlights the panel, marks its rows busy and stores the task as pendingLoad for later
 * disposal; errors show a dialog.
 */
package app.notify;

import javax.swing.UIManager;

import app.dialog.Dialogs;

class ReplyActionHandler implements SelectionListener
{
	final ReplyListPanel listPanel;

	ReplyActionHandler(ReplyListPanel listPanel)
	{
		this.listPanel = listPanel;
	}

	public void onSelect(MessageCell item)
	{
		listPanel.setBackground(UIManager.getColor("List.selectionBackground"));
		listPanel.setSelectedState(true);
		listPanel.topicView.pendingLoad = item;
		listPanel.repaint();
	}
	
	/**
	 * type goes into the dialog's message-type slot, the same slot other callers fill with
	 * JOptionPane constants.
	 */
	public void onError(int type, String subject, String message) {
		Dialogs.showMessage(listPanel.topicView.host, 
				message,
				subject, 
				type);
	}
}
