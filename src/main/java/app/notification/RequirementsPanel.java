/*
 * Panel with a "REQUIREMENTS" title over a scrollable table. When the shown notification changes,
 * it starts a RequirementsLoader thread for the notification's model id, or empties the table when
 * there is no id. A loaded detail can also supply rows through onDetailLoaded. Both paths set the
 * table model through showRequirements, which defers the change to the event thread.
 */
package app.notification;

import com.vp.selritia.model.TWKNotificationDetail;
import com.vp.selritia.model.TWKRequirement;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.notify.NotificationItem;

class RequirementsPanel extends LabeledThumbnailPanel implements DetailListener {
	
	final JTable table;
	
	
	public RequirementsPanel(NotificationPanel context) {
		super(context);
		
		label.setText(LanguageManager.getInstance().translate("REQUIREMENTS"));
		table=new JTable();
		JScrollPane scrollPane=new JScrollPane(table);
		setContent(scrollPane);
		add(scrollPane);
	}
	
	@Override
	protected void onNotificationChanged(NotificationItem item) {
		super.onNotificationChanged(item);
		// A null item changes nothing beyond what the superclass does.
		if(item!=null){
			String id=item.getNotification().getModelId();
			if(id!=null&&id.length()>0){
				RequirementsLoader loader=new RequirementsLoader(this, id);
				loader.start();
			}
			else
				table.setModel(new RequirementTableModel(null));
		}
	}

	public void onDetailLoaded(TWKNotificationDetail detail) {
		TWKRequirement[] reqs=detail.getRequirements();
		// A null or empty requirement list leaves the current table as it is.
		if(reqs!=null&&reqs.length>0){
			int count=reqs.length;
			RequirementRow[] requirements=new RequirementRow[count];
			for(int i=0;i<count;i++){
				TWKRequirement requirement=reqs[i];
				requirements[i]=new RequirementRow(requirement.getName(), requirement.getRequirementId(), requirement.getKind());
			}
			showRequirements(requirements);

		}
		
	}
	
	void showRequirements(RequirementRow[] requirements){
		// Callers include the loader thread, so the model swap is queued on the Swing event
		// thread.
		SwingUtilities.invokeLater(new TableUpdater(this, requirements));
	}
}
