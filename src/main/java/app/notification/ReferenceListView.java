/*
 * Lists the external references of a notification's model element under a translated "REFERENCES"
 * label. The list, the scroll pane, its viewport and the renderer are all made non-opaque so the
 * panel background shows through, and the scroll pane has no border. Each notification change with
 * a non-empty model id starts a ReferenceLoader thread, which fills the list later from the event
 * thread.
 */
package app.notification;

import javax.swing.JList;
import javax.swing.JScrollPane;

import app.i18n.LanguageManager;
import app.notify.NotificationItem;
import app.tree.BaseNodeLabeler;
import app.util.UiScale;

class ReferenceListView extends LabeledThumbnailPanel { 

	final JList referenceList;

	public ReferenceListView(NotificationPanel notificationPanel) { 
		super(notificationPanel);
		label.setText(LanguageManager.getInstance().translate("REFERENCES"));

		JScrollPane sp = new JScrollPane(referenceList = new JList());
		sp.setBorder(null);
		add(sp);
		referenceList.setOpaque(false);
		sp.setOpaque(false);
		sp.getViewport().setOpaque(false);
		BaseNodeLabeler labeler = new ReferenceCellRenderer(this);
		referenceList.setCellRenderer(labeler);
		labeler.setOpaque(false);
		labeler.getLabel().setBorder(UiScale.getInstance().createBorder(0, 0, 0, 4));
		setContent(sp);
	}

	@Override
	protected void onNotificationChanged(NotificationItem notification) {
		super.onNotificationChanged(notification);
		if(notification != null) {
			String modelId = notification.getNotification().getModelId();
			if(modelId != null && modelId.length()>0) {
				new ReferenceLoader(this, modelId).start();
			}
		}
	}
}
