/*
 * Shows the procedure tree of a notification's model element under a translated "PROCEDURES"
 * label. On each notification change that carries both ids, a ProcedureLoader thread resolves the
 * element away from the event thread. It then calls loadProcedures, which builds the rows with the
 * given TreeNodeBuilder and passes them to the event thread through ProcedureListUpdate.
 */
package app.notification;

import com.vp.selritia.model.TWKNotification;

import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.notify.NotificationItem;
import app.util.UiScale;

class ProcedureListView extends LabeledThumbnailPanel {

	final JList procedureList;

	public ProcedureListView(NotificationPanel notificationPanel) { 
		super(notificationPanel);
		label.setText(LanguageManager.getInstance().translate("PROCEDURES"));

		JScrollPane sp = new JScrollPane(procedureList = new JList());
		procedureList.setBorder(UiScale.getInstance().createBorder(5, 0, 5, 0)); 
		procedureList.setCellRenderer(new TreeItemCellRenderer());
		add(sp);
		setContent(sp);
	}

	public void loadProcedures(String[] selectedModelIds, Object element, TreeNodeBuilder builder) {
		ArrayList<TreeItem> list = builder.buildFor(owner, element, selectedModelIds);
		// A null or empty build keeps the previous model. The model swap is queued on the event
		// thread because this method runs on the loader thread.
		if(list != null && !list.isEmpty())
			SwingUtilities.invokeLater(new ProcedureListUpdate(this, list));
	}

	@Override
	protected void onNotificationChanged(NotificationItem notification) {
		super.onNotificationChanged(notification);
		if(notification != null) {
			TWKNotification prop = notification.getNotification();
			String modelId = prop.getModelId();
			String compositeId = prop.getCompositeId();
			String[] selectedModelIds = prop.getSelectedModelIds();
			// Both ids must be non-empty. Otherwise no loader starts and the list keeps its
			// current rows.
			if(modelId != null && modelId.length()>0 && compositeId != null && compositeId.length()>0) {
				new ProcedureLoader(this, modelId, compositeId, selectedModelIds).start();
			}
		}
	}

}
