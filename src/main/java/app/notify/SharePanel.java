/*
 * Scroll pane around a ViewersPanel that acts as the sharing NotificationView. setTitle loads the
 * named content into the viewer and refresh reloads it. activate and deactivate switch the
 * NotificationPanel header's title and avatar on and off. The avatar appears only while the header
 * reports bulk mode enabled. activate also clears the list selection in the NotificationPanel2
 * first.
 */
package app.notify;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import app.i18n.LanguageManager;
import app.notifications.ui.NotificationPanel;
import app.notifications.ui.NotificationPanel2;
import app.notifications.ui.NotificationView;
import app.notifications.ui.ViewersPanel;

public class SharePanel extends JScrollPane implements NotificationView
{

	public SharePanel(ViewersPanel viewer, NotificationPanel head, NotificationPanel2 view)
	{
		super(viewer);
		editor = viewer;
		state = head;
		actions = view;
	}

	public JComponent getComponent()
	{
		return this;
	}

	public void setTitle(String fullName)
	{
		editor.load(fullName);
		state.setAvatarVisible(state.isBulkEnabled());
	}

	public void refresh()
	{
		editor.reload();
	}

	public void deactivate()
	{
		// Clearing the title and hiding the avatar marks sharing as off; activate undoes
		// both.
		state.setTitle((String)null);
		state.setAvatarVisible(false);
	}

	public void activate()
	{
		actions.clearListSelection();
		state.setTitle(LanguageManager.getInstance().translate("Sharing")); //$NON-NLS-1$
		state.setAvatarVisible(state.isBulkEnabled());
	}

	private final ViewersPanel editor;
	private final NotificationPanel state;
	private final NotificationPanel2 actions;

}
