/*
 * Opens the presenter held by the ExplorerEvents singleton whenever an action fires, whatever the
 * event's source or command.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dependents.ExplorerEvents;

class ConfigActionListener implements ActionListener
{
    final NotificationMouseListener listener;
	
	ConfigActionListener(final NotificationMouseListener notificationActionAdapter) {
        super();
        this.listener = notificationActionAdapter;
    }
	
	@Override
    public void actionPerformed(ActionEvent ev) {
    	ExplorerEvents.getInstance().getPresenter().open();
    }	
}
