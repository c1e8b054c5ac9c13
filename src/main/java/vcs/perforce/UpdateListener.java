/*
 * Marks the updater's current project as updated through the provider's commit handler. It reads
 * the updater's package-private fields, so it relies on ProjectUpdater having stored the project
 * before the event fires.
 */
package vcs.perforce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateListener implements ActionListener{


	final ProjectUpdater updater;

	UpdateListener(ProjectUpdater updater){
		
		this.updater = updater;
	}
	
	
	public void actionPerformed(ActionEvent e) {
		updater.context.getCommitHandler().markUpdated(updater.project);
	}
	
}
