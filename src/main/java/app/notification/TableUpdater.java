/*
 * Runnable posted to the event thread that gives the panel's table a new model over the rows; null
 * rows produce an empty table.
 */
package app.notification;

class TableUpdater implements Runnable {
	final RequirementRow[] requirements;
	final RequirementsPanel panel;
	TableUpdater(RequirementsPanel panel, RequirementRow[] requirements){
		this.panel=panel;
		this.requirements=requirements;
	}
	public void run() {
		panel.table.setModel(new RequirementTableModel(requirements));
	}
}
